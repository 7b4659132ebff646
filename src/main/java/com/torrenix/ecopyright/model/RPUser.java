/*
 * Gson reads the reply's user key into the usercenter User model.
 */
package com.torrenix.ecopyright.model;

import com.torrenix.ecopyright.model.usercenter.User;

/**
 * Wrapper for the "user" object of a response; null when the key is absent.
 */
public class RPUser {

    private User user;

    public User getUser() {
        return user;
    }
}
