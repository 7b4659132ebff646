/*
 * Built in code with a name and a starting mark. The name is fixed, and only setSel changes the
 * mark afterwards.
 */
package com.torrenix.ecopyright.model;

/**
 * A hobby of the pick list and whether the user has picked it.
 */
public class Hobby {

    private String name;
    private boolean sel;

    public Hobby(String name, boolean sel) {
        this.name = name;
        this.sel = sel;
    }

    public String getName() {
        return name;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
