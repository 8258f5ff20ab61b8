/*
 * Bean with a single string field, nested under Person in the graph.
 */
package com.drararix.os.xstream.example;

public class Address {
    private String street;

    public void setStreet(String street) {
        this.street = street;
    }
}
