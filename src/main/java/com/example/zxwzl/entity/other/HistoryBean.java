/*
 * Pairs a type string with a name string; both read null until set and are returned unchanged.
 */
package com.example.zxwzl.entity.other;

/**
 * A search history entry.
 */
public class HistoryBean {

    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
