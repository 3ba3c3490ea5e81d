/*
 * Stores one public string, name, which getDate returns unchanged.
 */
package com.CaltaRex.Family.MoedlClass;

public class Tag {
    public String name;

    public String getDate() {
        return name;
    }
}
