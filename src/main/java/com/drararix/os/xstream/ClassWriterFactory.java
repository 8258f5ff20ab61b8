/*
 * Picks the code generator for one serialized node from its Java type, testing in a fixed order
 * where the first match wins. Booleans, other primitives and every Number subclass, BigDecimal
 * included, share the primitive writer; String, enums and List implementations get their own
 * writers; any other type falls back to the default object writer.
 */
package com.drararix.os.xstream;

import com.drararix.os.xstream.writer.ClassWriter;
import com.drararix.os.xstream.writer.DefaultClassWriter;
import com.drararix.os.xstream.writer.EnumValueWriter;
import com.drararix.os.xstream.writer.ListWriter;
import com.drararix.os.xstream.writer.PrimitiveValueWriter;
import com.drararix.os.xstream.writer.StringValueWriter;

import java.util.List;

public class ClassWriterFactory {

    /**
     * Only the list and default writers receive paramNameIndex, since only they declare a variable
     * whose name must not clash; the other writers yield an inline value expression.
     */
    public ClassWriter create(String name, Class<?> clazz, int currentDepth, int paramNameIndex) {
        if (boolean.class.isAssignableFrom(clazz) || Boolean.class.isAssignableFrom(clazz)) {
            return new PrimitiveValueWriter(name, clazz, currentDepth, this);
        }

        if (clazz.isPrimitive()) {
            return new PrimitiveValueWriter(name, clazz, currentDepth, this);
        }

        if (Number.class.isAssignableFrom(clazz)) {
            return new PrimitiveValueWriter(name, clazz, currentDepth, this);
        }

        if (clazz.equals(String.class)) {
            return new StringValueWriter(name, clazz, currentDepth, this);
        }

        if (clazz.isEnum()) {
            return new EnumValueWriter(name, clazz, currentDepth, this);
        }

        if (List.class.isAssignableFrom(clazz)) {
            return new ListWriter(name, clazz, currentDepth, paramNameIndex, this);
        }

        return new DefaultClassWriter(name, clazz, currentDepth, paramNameIndex, this);
    }
}
