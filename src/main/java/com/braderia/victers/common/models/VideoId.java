/*
 * Wraps a video identifier read from the videoId key and returned by getId.
 */
package com.braderia.victers.common.models;

public class VideoId {

    String videoId;

    public String getId() {
        return videoId;
    }
}
