package com.drararix.os.xstream.example;

import java.util.ArrayList;

/**
 * A List subclass, so XStream writes it through its custom serialization and ListWriter takes it.
 */
public class Tags extends ArrayList<String> {
}
