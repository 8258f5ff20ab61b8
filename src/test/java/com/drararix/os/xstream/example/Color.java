/*
 * Enum whose constant the writer must print fully qualified, as in Color.RED.
 */
package com.drararix.os.xstream.example;

public enum Color {
    RED, GREEN
}
