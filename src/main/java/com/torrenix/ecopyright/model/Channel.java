/*
 * Gson reads a reply whose channel key holds an array of objects, each with a name.
 */
package com.torrenix.ecopyright.model;

import java.util.List;

/**
 * The registration channels a new user can pick from.
 */
public class Channel {

    /**
     * Null when the reply has no channel key.
     */
    private List<ChannelBean> channel;

    public List<ChannelBean> getChannel() {
        return channel;
    }

    public static class ChannelBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
