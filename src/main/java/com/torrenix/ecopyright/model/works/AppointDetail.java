/*
 * Gson reads the appoint key into the nested class, whose field names are the reply's own keys.
 */
package com.torrenix.ecopyright.model.works;

/**
 * Wrapper for the "appoint" object of a user-appoint/detail reply, the same reply RPAppoint reads.
 */
public class AppointDetail {

    /**
     * Null when the reply has no appoint key.
     */
    private Appoint appoint;

    public Appoint getAppoint() {
        return appoint;
    }

    /**
     * Every field is a public String and is null when unset; tel is the service phone.
     */
    public static class Appoint {
        public String app_sn;
        public String title;
        public String content;
        public String contact;
        public String mobile;
        public String addtime;
        public String tel;
    }
}
