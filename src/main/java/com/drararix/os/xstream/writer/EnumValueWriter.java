/*
 * Declares nothing and yields a qualified constant reference; type "com.x.Color" with text "RED"
 * gives "com.x.Color.RED" as the setter argument.
 */
package com.drararix.os.xstream.writer;

import com.drararix.os.xstream.ClassWriterFactory;

import java.io.Writer;

public class EnumValueWriter extends ClassWriter {


    public EnumValueWriter(String name, Class<?> clazz, int depthIndex, ClassWriterFactory classWriterFactory) {
        super(name, clazz, depthIndex, classWriterFactory);
    }

    @Override
    public void create(Writer writer) {
        //do nothing
    }

    public String getValue() {
        return String.format("%s.%s", clazz.getCanonicalName(), value);
    }
}
