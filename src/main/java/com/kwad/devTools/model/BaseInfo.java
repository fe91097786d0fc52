/*
 * Holds a named entry that carries either a string value or a boolean flag, depending on the
 * constructor used.
 */
package com.kwad.devTools.model;

public final class BaseInfo {
    public String name;
    public String value;
    public boolean flag;

    /**
     * flag stays false with this constructor.
     */
    public BaseInfo(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * value stays null with this constructor.
     */
    public BaseInfo(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }
}
