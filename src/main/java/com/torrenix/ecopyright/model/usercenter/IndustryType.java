/*
 * Gson reads the list key as plain strings; the list is null when the key is absent.
 */
package com.torrenix.ecopyright.model.usercenter;

import java.util.List;

/**
 * The industry names a company can choose from.
 */
public class IndustryType {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
