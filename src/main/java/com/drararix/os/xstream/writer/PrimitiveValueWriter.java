package com.drararix.os.xstream.writer;

import com.drararix.os.xstream.ClassWriterFactory;

import java.io.Writer;

/**
 * Values are written as raw literals; long gets an L suffix so values above int range still
 * compile, e.g. 5000000000L.
 */
public class PrimitiveValueWriter extends ClassWriter {


    public PrimitiveValueWriter(String name, Class<?> clazz, int depthIndex, ClassWriterFactory classWriterFactory) {
        super(name, clazz, depthIndex, classWriterFactory);
    }

    @Override
    public void create(Writer writer) {
        //do nothing
    }


    @Override
    public String getValue() {
        if (Long.class.isAssignableFrom(clazz) || long.class.isAssignableFrom(clazz)) {
            return String.format("%sL", value);
        } else {
            return value;
        }
    }
}
