package com.dalmenia.ordermanager.Data.Models;

/**
 * Three untagged strings: a key, a value and a type, each null until set. CustomerData holds a
 * list of them, filled through the setters.
 */
public class CustomerPersonalDetails {
    private String person_key;
    private String person_value;
    private String person_type;

    public String getPerson_key() {
        return person_key;
    }

    public void setPerson_key(String person_key) {
        this.person_key = person_key;
    }

    public String getPerson_value() {
        return person_value;
    }

    public void setPerson_value(String person_value) {
        this.person_value = person_value;
    }

    public String getPerson_type() {
        return person_type;
    }

    public void setPerson_type(String person_type) {
        this.person_type = person_type;
    }
}
