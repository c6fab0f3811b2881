/*
 * Wraps a single User and exposes it through a getter.
 */
package com.valralin.v1.model;

public class Profile {
    private User user;

    public User getUser() {
        return user;
    }
}
