/*
 * Holds one video's title, subject, class number, embed code and URL, read by field name, plus a
 * local isShowing flag.
 */
package com.braderia.victers.common.models;

import java.io.Serializable;

public class Video implements Serializable {

    /**
     * Field names, including the capital T in Title, must match the data's keys exactly for
     * reflective parsing to fill them.
     */
    String Title;
    String subject;
    int class_no;
    String embed_code;
    String url;

    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean showing) {
        isShowing = showing;
    }

    /**
     * Starts false for each new Video; in this class only setShowing changes it.
     */
    boolean isShowing = false;


    public int getClass_no() {
        return class_no;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle() {
        return Title;
    }

    public String getUrl() {
        return url;
    }

    public String getEmbed_code() {
        return embed_code;
    }
}
