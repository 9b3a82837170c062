/*
 * Holds a configuration reply: a live stream address, an integer read from the JSON key "android",
 * and a first-bell address.
 */
package com.braderia.victers.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigResponse extends BaseResponse {

    @Expose
    @SerializedName("liveurl")
    private String liveUrl;

    public String getLiveUrl() {
        return liveUrl;
    }

    /**
     * Gson leaves this 0 when the "android" key is absent from the reply.
     */
    @Expose
    @SerializedName("android")
    private int version;

    public int getVersion() {
        return version;
    }

    @Expose
    @SerializedName("firstbell_url")
    private String firstBellUrl;


    public String getFirstBellUrl(){return firstBellUrl;}




}
