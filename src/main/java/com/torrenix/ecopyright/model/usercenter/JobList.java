/*
 * Both fields must serialize for the Intent. Gson builds the list as an ArrayList, which does
 * serialize.
 */
package com.torrenix.ecopyright.model.usercenter;

import java.io.Serializable;
import java.util.List;

/**
 * A group of jobs under its name. Serializable, as the groups travel to JobListActivity in an
 * Intent extra.
 */
public class JobList implements Serializable {

    private String name;
    private List<String> list;

    public String getName() {
        return name;
    }

    public List<String> getList() {
        return list;
    }
}
