package com.drararix.os.xstream.example;

/**
 * Root bean of the example graph: one field for each kind of node the writers handle.
 */
public class Person {
    private String name;
    private int age;
    private long savings;
    /**
     * Field isActive is set through setActive, which the test expects; Point covers the case where
     * only setIsVisible exists.
     */
    private boolean isActive;
    private Color color;
    private Address address;
    private Tags tags;

    public void setName(String name) {
        this.name = name;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setSavings(long savings) {
        this.savings = savings;
    }

    public void setActive(boolean active) {
        this.isActive = active;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setTags(Tags tags) {
        this.tags = tags;
    }
}
