/*
 * Gson fills subjects by field name from the "subjects" key, as plain strings.
 */
package com.braderia.victers.common.models;

import java.util.ArrayList;

public class SubjectResponse extends BaseResponse{

    private ArrayList<String> subjects;

    public ArrayList<String> getSubjects() {
        return subjects;
    }
}
