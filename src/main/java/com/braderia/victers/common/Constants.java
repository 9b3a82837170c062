/*
 * Holds a fixed base URL string that is shared across the app.
 */
package com.braderia.victers.common;

public class Constants {
    public static final String FIRST_BELL_URL = "http://apps.example/firstbell/";
}
