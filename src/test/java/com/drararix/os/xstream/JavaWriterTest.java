/*
 * Tests JavaWriter, which receives XStream's marshalling events and writes Java statements that
 * rebuild the graph: a declaration per object, a setter call per field, add calls for list
 * elements, and a closing return of the root. Every test goes through the write helper. That
 * helper also captures System.err, so the assertions can check the messages logged when a node is
 * skipped instead of failing the marshal.
 */
package com.drararix.os.xstream;

import com.drararix.os.xstream.example.Example;
import com.drararix.os.xstream.example.Person;
import com.drararix.os.xstream.example.Tags;
import com.drararix.os.xstream.writer.ClassWriter;
import com.drararix.os.xstream.writer.DefaultClassWriter;
import com.thoughtworks.xstream.XStream;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class JavaWriterTest {
    /**
     * Trailing dot lets a simple class name be appended to form the fully qualified name the
     * writer prints.
     */
    private static final String PKG = "com.drararix.os.xstream.example.";

    /**
     * Text sent to System.err during the latest successful write call; each call replaces it.
     */
    private String errors;

    /**
     * Nested enum, so the expected constant must be printed through the enclosing test class name.
     */
    public enum Unit {
        KG
    }

    /**
     * A nested bean whose values each need their own literal form.
     */
    public static class Measure {
        /**
         * Each initial value is what valuesAreWrittenAsLiterals expects, so a change here must be
         * matched in that expected string.
         */
        private BigDecimal amount = new BigDecimal("12.50");
        private float ratio = 1.5F;
        private short count = -7;
        private byte tiny = 1;
        /**
         * A single quote must come out escaped as '\'' inside the char literal.
         */
        private char mark = '\'';
        private Unit unit = Unit.KG;

        /**
         * These setters exist so the writer finds one per field; the tests never call them.
         */
        public void setAmount(BigDecimal amount) {
            this.amount = amount;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }

        public void setCount(short count) {
            this.count = count;
        }

        public void setTiny(byte tiny) {
            this.tiny = tiny;
        }

        public void setMark(char mark) {
            this.mark = mark;
        }

        public void setUnit(Unit unit) {
            this.unit = unit;
        }
    }

    /**
     * Swaps System.err for an in-memory stream around the marshal, so nothing from the writer
     * reaches the console. The finally block restores the real stream even if marshal throws; in
     * that case errors keeps its previous value.
     */
    private String write(Object graph, ClassWriterFactory factory) {
        StringWriter writer = new StringWriter();
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush makes each println land in the buffer before it is read.
        System.setErr(new PrintStream(captured, true));
        try {
            new XStream().marshal(graph, new JavaWriter(writer, factory));
        } finally {
            System.setErr(err);
        }
        errors = captured.toString();
        return writer.toString();
    }

    @Test
    public void objectsAreDeclaredBeforeTheirSetterAndTheRootIsReturned() {
        // The root declaration must come first and the return last, with each child declared
        // before the setter that passes it.
        String java = write(Example.graph(), new ClassWriterFactory());

        assertTrue(java.startsWith(PKG + "Person person0 = new " + PKG + "Person();\n"));
        int declared = java.indexOf(PKG + "Address address7 = new " + PKG + "Address();\n");
        assertTrue(declared >= 0);
        assertTrue(declared < java.indexOf("person0.setAddress(address7);\n"));
        assertTrue(java.endsWith("person0.setTags(tags9);\nreturn person0;\n"));
    }

    @Test
    public void valuesAreWrittenAsLiterals() {
        Person person = Example.graph();
        // Holds a quote, a backslash and CR LF, which must appear as \", \\, \r and \n inside the
        // string literal.
        person.setName("a \"b\" c\\d\r\ne");

        String java = write(person, new ClassWriterFactory());

        // Setters follow Person's field order. 5000000000 is beyond int range, so it needs the L
        // suffix.
        assertTrue(java.contains("person0.setName(\"a \\\"b\\\" c\\\\d\\r\\ne\");\n"
                + "person0.setAge(30);\n"
                + "person0.setSavings(5000000000L);\n"
                + "person0.setActive(true);\n"
                + "person0.setColor(" + PKG + "Color.RED);\n"));

        // The declared type uses the dotted name, while the variable name keeps the $ of the
        // binary class name.
        String measure = JavaWriterTest.class.getName() + ".Measure";
        // Float gets an F suffix, and short and byte get casts. BigDecimal is rebuilt from its
        // string, so the scale 12.50 survives.
        assertEquals(measure + " javaWriterTest$Measure0 = new " + measure + "();\n"
                + "javaWriterTest$Measure0.setAmount(new java.math.BigDecimal(\"12.50\"));\n"
                + "javaWriterTest$Measure0.setRatio(1.5F);\n"
                + "javaWriterTest$Measure0.setCount((short) -7);\n"
                + "javaWriterTest$Measure0.setTiny((byte) 1);\n"
                + "javaWriterTest$Measure0.setMark('\\'');\n"
                + "javaWriterTest$Measure0.setUnit(" + JavaWriterTest.class.getName() + ".Unit.KG);\n"
                + "return javaWriterTest$Measure0;\n", write(new Measure(), new ClassWriterFactory()));
    }

    @Test
    public void listElementsBecomeAddCallsWithoutSizeMarkers() {
        String java = write(Example.graph(), new ClassWriterFactory());

        assertTrue(java.contains(PKG + "Tags tags9 = new " + PKG + "Tags();\n"
                + "tags9.add(\"friend\");\n"
                + "tags9.add(\"say \\\"hi\\\"\");\n"
                + "person0.setTags(tags9);\n"));
        // List and size nodes must pass without logged errors.
        assertEquals("", errors);

        // A list node that comes first under its list still takes the elements.
        StringWriter writer = new StringWriter();
        // Drives the writer by hand, with no XStream, to check that a list node started first
        // under its parent still routes the string into add calls.
        JavaWriter javaWriter = new JavaWriter(writer);
        javaWriter.startNode("person", Person.class);
        javaWriter.startNode("tags", Tags.class);
        javaWriter.startNode("list");
        javaWriter.startNode("string", String.class);
        javaWriter.setValue("x");
        // Four endNode calls close string, list, tags and person in turn.
        for (int i = 0; i < 4; i++) {
            javaWriter.endNode();
        }
        assertTrue(writer.toString().contains("tags2.add(\"x\");\n"));
    }

    @Test
    public void callersFactoryIsAskedForEveryNodeAndItsWriterIsUsed() {
        // Records the class passed for each node, in the order the writer asks.
        final List<Class<?>> asked = new ArrayList<Class<?>>();
        ClassWriterFactory factory = new ClassWriterFactory() {
            @Override
            public ClassWriter create(String name, Class<?> clazz, int currentDepth, int paramNameIndex) {
                asked.add(clazz);
                // Only Point gets the custom writer; every other class falls back to the default.
                if (clazz != Point.class) {
                    return super.create(name, clazz, currentDepth, paramNameIndex);
                }
                return new DefaultClassWriter(name, clazz, currentDepth, paramNameIndex, this) {
                    @Override
                    public void create(Writer writer) {
                        try {
                            writer.write(String.format("Point %s = new Point(0, 0);\n", paramName()));
                        } catch (IOException e) {
                            handleException(e);
                        }
                    }
                };
            }
        };

        String java = write(new Point(3, 4), factory);

        // x is asked for even though Point has no setX, so the factory is consulted before any
        // setter check.
        assertEquals(Arrays.<Class<?>>asList(Point.class, int.class, int.class, boolean.class), asked);
        // The custom create output replaces the default declaration, and y is still set through
        // the default writer's setter logic.
        assertTrue(java.startsWith("Point point0 = new Point(0, 0);\npoint0.setY(4);\n"));
    }

    @Test
    public void checkedMistakesAreSkippedAndTheRestIsWritten() {
        String java = write(new Point(3, 4), new ClassWriterFactory());

        // No setter for x: skipped, while y after it is still set.
        assertFalse(java.contains("setX"));
        assertTrue(java.contains("point0.setY(4);\n"));
        assertTrue(errors.contains("unable to set element for: x"));
        // No public no-arg constructor: no declaration.
        assertFalse(java.contains("new "));
        assertTrue(errors.contains("Provided class: " + Point.class.getName() + " does not have a default constructor"));
        // isVisible has no setVisible, so setIsVisible is used.
        assertTrue(java.contains("point0.setIsVisible(false);\n"));
    }
}
