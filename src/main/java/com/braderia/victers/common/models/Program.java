/*
 * One schedule entry; its id keys both the stored reminder and the alarm for that program.
 */
package com.braderia.victers.common.models;

public class Program {

    int id;
    String program;
    // Start time, "HH:mm".
    String time;

    public int getId() {
        return id;
    }

    public String getProgram() {
        return program;
    }

    public String getTime() {
        return time;
    }
}
