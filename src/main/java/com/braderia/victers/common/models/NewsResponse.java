/*
 * Reads the JSON "data" array into a list of News objects, alongside whatever BaseResponse
 * carries.
 */
package com.braderia.victers.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private ArrayList<News> news;

    public ArrayList<News> getNews() {
        return news;
    }
}
