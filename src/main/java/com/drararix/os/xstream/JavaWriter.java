/*
 * Turns XStream's stream of node events into Java statements that rebuild the serialized object.
 * Each typed node start gets a ClassWriter, which is pushed and at once writes its declaration.
 * Text goes to the writer on top. Each node end pops it and either hands it to the current parent,
 * which writes a setter or add call, or, for the root, writes the return statement. The stack and
 * depth are only unwound by endNode, so every start needs a matching end.
 */
package com.drararix.os.xstream;

import com.drararix.os.xstream.writer.ClassWriter;
import com.thoughtworks.xstream.io.ExtendedHierarchicalStreamWriter;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.io.Writer;
import java.util.Stack;

public class JavaWriter implements ExtendedHierarchicalStreamWriter {
    private final Writer writer;
    private Stack<ClassWriter> stack;

    private int currentDepth = 0;
    /**
     * Advances on every typed start, and by two for the root, so variable suffixes do not repeat:
     * the root gets 0, its first typed child 2, and the next child 3.
     */
    private int paramNameIndex = 0;
    private ClassWriter currentParent = null;
    private ClassWriterFactory classWriterFactory;

    public JavaWriter(Writer writer, ClassWriterFactory classWriterFactory) {
        this.writer = writer;
        this.stack = new Stack<ClassWriter>();
        this.classWriterFactory = classWriterFactory;
    }

    public JavaWriter(Writer writer) {
        this(writer, new ClassWriterFactory());
    }

    @Override
    public void startNode(String name) {
        // The node's parent is the top of the stack; a name-only start before a typed root node
        // throws EmptyStackException.
        ClassWriter childWriter = stack.peek().createChildWriter(name, currentDepth++);
        stack.add(childWriter);
    }

    @Override
    public void addAttribute(String name, String value) {
        System.out.println("addAttribute - name: " + name + " value: " + value);
    }

    @Override
    public void setValue(String text) {
        stack.peek().setValue(text);
    }

    @Override
    public void endNode() {
        currentDepth--;

        ClassWriter poppedElement = stack.pop();
        if (stack.isEmpty()) {
            currentParent = null;
            poppedElement.writeReturnStatement(writer);
        } else {
            // The parent is refreshed from the stack top only when the popped writer's depth
            // differs from the top's; otherwise the previously chosen parent receives it.
            if (poppedElement.depthIndex() != stack.peek().depthIndex()) {
                currentParent = stack.peek();
            }

            currentParent.add(poppedElement, writer);
        }
    }

    public void flush() {
    }

    public void close() {
    }

    public HierarchicalStreamWriter underlyingWriter() {
        return null;
    }

    @Override
    public void startNode(String name, Class clazz) {
        ClassWriter classWriter;

        if (stack.isEmpty()) {
            classWriter = classWriterFactory.create(name, clazz, currentDepth, paramNameIndex++);
            currentParent = classWriter;
        } else {
            classWriter = stack.peek().createChildWriter(name, clazz, currentDepth, paramNameIndex);
        }

        stack.push(classWriter);
        currentDepth++;
        paramNameIndex++;

        classWriter.create(writer);
    }

}
