/*
 * Represents nodes started without a type: it declares nothing, ignores children, and its parent's
 * add skips it when popped.
 */
package com.drararix.os.xstream.writer;

import com.drararix.os.xstream.ClassWriterFactory;

import java.io.Writer;

public class EmptyWriter extends ClassWriter {


    public EmptyWriter(String name, Class<?> clazz, int depthIndex, ClassWriterFactory classWriterFactory) {
        super(name, clazz, depthIndex, classWriterFactory);
    }

    @Override
    public void create(Writer writer) {
    }

    @Override
    public void add(ClassWriter childAttribute, Writer writer) {
    }
}
