package com.example.zxwzl.entity.classification;

/**
 * A row of a class list; show marks the chosen one.
 */
public class ManyClass {

    private String name;
    private boolean show;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
