/*
 * Builds the Person graph shared by JavaWriterTest. Its values cover quotes in strings, an int, a
 * long beyond int range, a boolean, an enum, a nested bean and a list subclass.
 */
package com.drararix.os.xstream.example;

import com.drararix.os.xstream.JavaWriter;
import com.thoughtworks.xstream.XStream;

import java.io.StringWriter;

/**
 * Marshals a small object graph and prints the Java statements that rebuild it.
 */
public class Example {

    public static Person graph() {
        Address address = new Address();
        address.setStreet("1 Main St");

        Tags tags = new Tags();
        tags.add("friend");
        // Quotes inside a list element check that add calls escape their literal too.
        tags.add("say \"hi\"");

        Person person = new Person();
        person.setName("Ann \"Nan\" Lee");
        person.setAge(30);
        person.setSavings(5000000000L);
        person.setActive(true);
        person.setColor(Color.RED);
        person.setAddress(address);
        person.setTags(tags);
        return person;
    }

    public static void main(String[] args) {
        StringWriter writer = new StringWriter();
        // Uses JavaWriter's constructor without a factory.
        new XStream().marshal(graph(), new JavaWriter(writer));
        System.out.print(writer);
    }
}
