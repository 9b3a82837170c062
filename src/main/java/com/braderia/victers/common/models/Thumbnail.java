/*
 * Maps the JSON key "default", which is a Java keyword and cannot be a field name, onto
 * defaultThumbnail.
 */
package com.braderia.victers.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Thumbnail {

    @Expose
    @SerializedName("default")
    DefaultThumbnail defaultThumbnail;


    public DefaultThumbnail getDefaultThumbnail() {
        return defaultThumbnail;
    }
}
