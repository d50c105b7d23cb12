/*
 * Holds one user type; only its name is read, to build the identity choices.
 */
package com.example.zxwzl.entity.user;

/**
 * A user type.
 */
public class UserType {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
