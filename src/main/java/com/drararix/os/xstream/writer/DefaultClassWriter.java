/*
 * Suffixes the variable name with the parameter index, so "order" with index 2 becomes "order2",
 * giving same-typed objects distinct variables.
 */
package com.drararix.os.xstream.writer;

import com.drararix.os.xstream.ClassWriterFactory;

public class DefaultClassWriter extends ClassWriter {
    private String paramName;

    public DefaultClassWriter(String name, Class<?> clazz, int depthIndex, int paramNameIndex, ClassWriterFactory classWriterFactory) {
        super(name, clazz, depthIndex, classWriterFactory);
        this.paramName = this.name + paramNameIndex;
    }

    @Override
    protected String paramName() {
        return paramName;
    }
}
