/*
 * Declares the list like any default object, but a name-only child called "list" becomes a
 * ListContainerWriter. That container receives the typed elements popped below it and writes one
 * "list0.add(value);" call per element instead of a setter.
 */
package com.drararix.os.xstream.writer;

import com.drararix.os.xstream.ClassWriterFactory;

import java.io.Writer;
import java.util.Arrays;
import java.util.List;

public class ListWriter extends DefaultClassWriter {

    /**
     * Elements with these names are skipped rather than added.
     */
    private static final List<String> IGNORED_ATTRIBUTE_NAMES = Arrays.asList("default", "int");

    public ListWriter(String name, Class<?> clazz, int depthIndex, int paramNameIndex, ClassWriterFactory classWriterFactory) {
        super(name, clazz, depthIndex, paramNameIndex, classWriterFactory);
    }

    @Override
    public void add(ClassWriter childAttribute, Writer writer) {
        // The "list" container has already written its add calls, so no setter is attempted for
        // it.
        if (childAttribute.name().equalsIgnoreCase("list")) {
            return;
        }

        super.add(childAttribute, writer);
    }

    @Override
    public ClassWriter createChildWriter(String childName, int childDepthIndex) {
        if (childName.equalsIgnoreCase("list")) {
            return new ListContainerWriter(childName, Void.class, childDepthIndex, this);
        }

        return super.createChildWriter(childName, childDepthIndex);
    }

    public class ListContainerWriter extends ClassWriter {
        private final ListWriter listWriter;

        public ListContainerWriter(String name, Class<?> clazz, int depthIndex, ListWriter listWriter) {
            super(name, clazz, depthIndex, listWriter.classWriterFactory);
            this.listWriter = listWriter;
        }

        @Override
        public void create(Writer writer) {
            //do nothing
        }

        @Override
        public void add(ClassWriter childAttribute, Writer writer) {
            if (IGNORED_ATTRIBUTE_NAMES.contains(childAttribute.name)) {
                return;
            }

            try {
                // List's add erases to add(Object), so any List class passes this check before the
                // call is written.
                listWriter.clazz.getMethod("add", Object.class);

                writer.write(String.format("%s.add(%s);\n", listWriter.paramName(), childAttribute.getValue()));
            } catch (Exception e) {
                System.err.println("unable to add element for: " + childAttribute.name);
            }

        }
    }
}
