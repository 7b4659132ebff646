/*
 * Gson fills money and show as text.
 */
package com.torrenix.ecopyright.model;

/**
 * A recharge plan: the amount to pay and the text shown for it. sel is the screen's own choice
 * mark and does not come from the server.
 */
public class RechargeData {

    private String money;
    private String show;
    /**
     * Gson leaves this at false on each object it builds, so every plan starts unmarked until
     * setSel runs.
     */
    private boolean sel;

    public String getMoney() {
        return money;
    }

    public String getShow() {
        return show;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
