/*
 * Reads the JSON "items" array into YoutubeList entries.
 */
package com.braderia.victers.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class YoutubeListResponse extends BaseResponse{


    @Expose
    @SerializedName("items")
    private ArrayList<YoutubeList> youtubeLists;


    public ArrayList<YoutubeList> getYoutubeLists() {
        return youtubeLists;
    }

    /**
     * Unlike the other response classes, this list can be replaced after parsing, so
     * getYoutubeLists returns whatever was last set.
     */
    public void setYoutubeLists(ArrayList<YoutubeList> youtubeLists) {
        this.youtubeLists = youtubeLists;
    }
}
