package com.CaltaRex.Family.MoedlClass;

/**
 * Holds one date text, set through the public field.
 */
public class Tag {
    public String date;

    public String getDate() {
        return date;
    }
}
