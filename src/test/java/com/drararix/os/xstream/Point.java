package com.drararix.os.xstream;

/**
 * A bean with no public no-arg constructor, no setter for x, and only setIsVisible for isVisible.
 */
public class Point {
    /**
     * Each field exercises one checked case, and their order fixes the sequence asked of the
     * factory.
     */
    private int x;
    private int y;
    private boolean isVisible;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }
}
