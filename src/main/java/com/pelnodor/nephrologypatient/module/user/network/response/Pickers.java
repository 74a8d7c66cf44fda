/*
 * Pairs a display text with an id. Both are set once in the constructor and there are no setters,
 * so an instance never changes after it is created.
 */
package com.pelnodor.nephrologypatient.module.user.network.response;

/**
 * 滚动选择器的一项
 */
public class Pickers {
    private String showConetnt;
    private String showId;

    public Pickers(String showConetnt, String showId) {
        this.showConetnt = showConetnt;
        this.showId = showId;
    }

    public String getShowConetnt() {
        return showConetnt;
    }

    public String getShowId() {
        return showId;
    }
}
