/*
 * Gson reads the phone and a list of types, each with an id and a name.
 */
package com.torrenix.ecopyright.model.works;

import java.util.List;

/**
 * What the rights-claim form loads: the service phone and the claim types.
 */
public class PreRights {

    private String tel;
    private List<RightsType> type;

    public String getTel() {
        return tel;
    }

    public List<RightsType> getType() {
        return type;
    }

    /**
     * A claim type: the id sent with a claim and the name shown for it.
     */
    public static class RightsType {
        /**
         * Integer, not int, so a missing id stays null rather than 0.
         */
        public Integer id;
        public String value;
    }
}
