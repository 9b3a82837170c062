/*
 * Reads the JSON "data" array into a flat list of Program objects, unlike FullProgramResponse's
 * nested lists.
 */
package com.braderia.victers.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProgramResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private ArrayList<Program> programs;

    public ArrayList<Program> getPrograms() {
        return programs;
    }
}
