/*
 * One news item whose message field is filled by name from JSON.
 */
package com.braderia.victers.common.models;

public class News {

   String message;

    public String getMessage() {
        return message;
    }
}
