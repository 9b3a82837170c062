/*
 * One list item pairing the JSON "id" object, read as VideoId, with a snippet object read by field
 * name.
 */
package com.braderia.victers.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class YoutubeList {

    @Expose
    @SerializedName("id")
    VideoId videoId;

    Snippet snippet;

    public VideoId getVideoId() {
        return videoId;
    }

    public Snippet getSnippet() {
        return snippet;
    }
}
