/*
 * Wraps one subject name given to the constructor, as a Serializable object with no setter.
 */
package com.braderia.victers.common.models;

import java.io.Serializable;

public class Subject implements Serializable {

    String subject;

    public Subject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }
}
