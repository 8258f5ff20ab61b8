package com.drararix.os.xstream.writer;

import com.drararix.os.xstream.ClassWriterFactory;

import java.io.Writer;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Values are written as literals that match the setter's type: long gets an L suffix so values
 * above int range still compile, e.g. 5000000000L, float an F suffix, short and byte a cast, char
 * quotes, and BigDecimal and BigInteger a constructor call on the text.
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
        } else if (Float.class.isAssignableFrom(clazz) || float.class.isAssignableFrom(clazz)) {
            return String.format("%sF", value);
        } else if (Short.class.isAssignableFrom(clazz) || short.class.isAssignableFrom(clazz)) {
            return String.format("(short) %s", value);
        } else if (Byte.class.isAssignableFrom(clazz) || byte.class.isAssignableFrom(clazz)) {
            return String.format("(byte) %s", value);
        } else if (char.class.isAssignableFrom(clazz)) {
            return String.format("'%s'", value.replace("\\", "\\\\").replace("'", "\\'"));
        } else if (BigDecimal.class.isAssignableFrom(clazz) || BigInteger.class.isAssignableFrom(clazz)) {
            return String.format("new %s(\"%s\")", clazz.getName(), value);
        } else {
            return value;
        }
    }
}
