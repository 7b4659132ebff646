/*
 * Gson reads one history row: the text, an int of points and the time as a string.
 */
package com.torrenix.ecopyright.model;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the score history: what it was for, the points and when.
 */
public class Score {

    /**
     * Maps the reply key score_desc onto the camel-case field.
     */
    @SerializedName("score_desc")
    private String scoreDesc;
    private int score;
    private String addtime;

    public String getScoreDesc() {
        return scoreDesc;
    }

    public int getScore() {
        return score;
    }

    public String getAddtime() {
        return addtime;
    }
}
