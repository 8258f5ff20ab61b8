package com.drararix.os.xstream.writer;

import com.drararix.os.xstream.ClassWriterFactory;

import java.io.Writer;

public class StringValueWriter extends ClassWriter {


    public StringValueWriter(String name, Class<?> clazz, int depthIndex, ClassWriterFactory classWriterFactory) {
        super(name, clazz, depthIndex, classWriterFactory);
    }

    public void create(Writer writer) {
        //do nothing
    }


    public String getValue() {
        // escape backslashes and quotes so the value stays a valid Java string literal
        String escaped = value.replace("\\", "\\\\").replace("\"", "\\\"");
        // Carriage returns and newlines are escaped as \r and \n, so multi-line text stays one
        // literal that rebuilds the same value.
        return String.format("\"%s\"", escaped.replace("\r", "\\r").replace("\n", "\\n"));
    }
}
