/*
 * Gson reads the right key into the nested class, whose field names are the reply's keys.
 */
package com.torrenix.ecopyright.model.works;

/**
 * Wrapper for the "right" object of a rights-claim detail reply.
 */
public class RightsDetail {

    private Right right;

    public Right getRight() {
        return right;
    }

    /**
     * Every field is a public String, state included, and is null when unset.
     */
    public static class Right {
        public String right_sn;
        public String title;
        public String typename;
        public String content;
        /**
         * Text here, unlike the int state of UserAppoint and VerifyInfo, so compare it as a
         * string.
         */
        public String state;
        public String state_name;
        public String tel;
        public String realname;
        public String mobile;
    }
}
