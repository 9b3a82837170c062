/*
 * Maps the JSON "data" field to a list of lists of Program, keeping the server's two-level nesting
 * instead of flattening it.
 */
package com.braderia.victers.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FullProgramResponse extends BaseResponse {

    @Expose
    @SerializedName("data")
    private ArrayList<ArrayList<Program>> fullPrograms;

    public ArrayList<ArrayList<Program>> getfullPrograms() {
        return fullPrograms;
    }
}
