/*
 * Base code generator for one serialized node, holding its simple name, type, text value and
 * depth. create writes a no-argument construction such as "com.x.Order order = new
 * com.x.Order();", add writes a setter call that passes the child's value expression, and
 * writeReturnStatement ends the root. Subclasses change the variable name, the value expression or
 * suppress the declaration.
 */
package com.drararix.os.xstream.writer;

import com.drararix.os.xstream.ClassWriterFactory;

import java.io.IOException;
import java.io.Writer;

import org.apache.commons.lang.WordUtils;

public abstract class ClassWriter {

    protected final String name;
    protected final Class<?> clazz;
    protected String value;
    private final int depthIndex;
    protected final ClassWriterFactory classWriterFactory;

    public ClassWriter(String name, Class<?> clazz, int depthIndex, ClassWriterFactory classWriterFactory) {
        super();
        this.depthIndex = depthIndex;
        this.classWriterFactory = classWriterFactory;
        this.name = createName(name);
        this.clazz = clazz;
    }

    /**
     * Nothing is written when the type lacks a public no-argument constructor, so later setter
     * calls would refer to an undeclared variable.
     */
    public void create(Writer writer) {
        if (hasEmptyConstructor()) {
            try {
                writer.write(String.format("%s %s = new %s();\n", clazz.getCanonicalName(), paramName(), clazz.getCanonicalName()));
            } catch (IOException e) {
                handleException(e);
            }
        }
    }

    public void writeReturnStatement(Writer writer) {
        try {
            writer.write(String.format("return %s;\n", paramName()));
        } catch (IOException e) {
            handleException(e);
        }
    }

    /**
     * Only a public no-argument constructor counts; failure logs a message and stack trace instead
     * of throwing.
     */
    protected boolean hasEmptyConstructor() {
        try {
            clazz.getConstructor();
            return true;
        } catch (Exception e) {
            System.err.println(String.format("Provided class: %s does not have a default constructor, need to provide a special writer for this", clazz.getName()));
            handleException(e);
            return false;
        }
    }


    protected String paramName() {
        return name;
    }

    public Class<?> theClass() {
        return this.clazz;
    }

    public String name() {
        return this.name;
    }


    protected void handleException(Exception e) {
        e.printStackTrace();
    }

    /**
     * Keeps the text after the last dot, uncapitalized, so "com.acme.Order" becomes "order"; names
     * without a dot are kept unchanged.
     */
    private String createName(String name) {
        String result = name;

        if (name.contains(".")) {
            String substring = name.substring(name.lastIndexOf(".") + 1);
            result = WordUtils.uncapitalize(substring);
        }

        return result;
    }


    public void setValue(String text) {
        this.value = text;
    }

    /**
     * Name-only children are skipped. The setter lookup uses the child's exact class, so a setter
     * taking int does not match an Integer child. Any failed lookup or write only logs and emits
     * nothing. Example: parent variable "order2" with child "total" of int class and text 5 gives
     * "order2.setTotal(5);".
     */
    public void add(ClassWriter childAttribute, Writer writer) {
        if (childAttribute instanceof EmptyWriter) {
            return;
        }

        String methodName = deduceSetMethod(childAttribute);
        try {
            clazz.getMethod(methodName, childAttribute.clazz);

            writer.write(String.format("%s.%s(%s);\n", paramName(), methodName, childAttribute.getValue()));
        } catch (Exception e) {
            System.err.println("unable to set element for: " + childAttribute.name);
        }
    }

    /**
     * A boolean child named "isActive" uses "setActive" when this class declares it; otherwise,
     * and for all other children, the name is capitalized, giving "setIsActive".
     */
    private String deduceSetMethod(ClassWriter childAttribute) {
        boolean booleanAttribute =
                boolean.class.isAssignableFrom(childAttribute.theClass())
                        || Boolean.class.isAssignableFrom(childAttribute.theClass());

        if (booleanAttribute && childAttribute.name().startsWith("is")) {
            String attributeCore = childAttribute.name().substring(2);
            String methodName = String.format("set%s", attributeCore);
            try {
                clazz.getMethod(methodName, childAttribute.clazz);
                return methodName;
            } catch (Exception e) {
                System.err.println("Unable to find convensional boolean set method. Using default set");
            }
        }

        return String.format("set%s", WordUtils.capitalize(childAttribute.name));
    }

    public int depthIndex() {
        return depthIndex;
    }

    public String getValue() {
        return paramName();
    }

    /**
     * Nodes started without a type get an EmptyWriter, which add ignores when it is later popped.
     */
    public ClassWriter createChildWriter(String childName, int childDepthIndex) {
        return new EmptyWriter(childName, Void.class, childDepthIndex, classWriterFactory);
    }

    public ClassWriter createChildWriter(String childName, Class<?> childClass, int childDepth, int childParamNameIndex) {
        return classWriterFactory.create(childName, childClass, childDepth, childParamNameIndex);
    }
}
