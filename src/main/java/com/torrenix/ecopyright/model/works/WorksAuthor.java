/*
 * Gson reads a saved author's record into eight strings named as the reply's keys.
 */
package com.torrenix.ecopyright.model.works;

/**
 * A saved author's details. typeid, card_type and situation are numbers sent as text, which the
 * caller parses.
 */
public class WorksAuthor {

    /**
     * Integer.parseInt throws NumberFormatException on null or non-numeric text, so a missing code
     * must be checked before parsing.
     */
    private String typeid;
    private String card_type;
    private String card_no;
    private String people_name;
    private String country;
    private String province;
    private String city;
    /**
     * situation is one of the numeric codes too, read as text.
     */
    private String situation;

    public String getTypeid() {
        return typeid;
    }

    public String getCard_type() {
        return card_type;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getPeople_name() {
        return people_name;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getSituation() {
        return situation;
    }
}
