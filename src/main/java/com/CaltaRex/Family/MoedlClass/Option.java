/*
 * Holds a single public label string, returned unchanged by getLabel.
 */
package com.CaltaRex.Family.MoedlClass;

public class Option {

    public String label;

    public String getLabel() {
        return label;
    }
}
