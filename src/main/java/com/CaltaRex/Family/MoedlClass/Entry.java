/*
 * Bare holder of three public strings: name, value and extra.
 */
package com.CaltaRex.Family.MoedlClass;

public class Entry {
    public String name;
    public String value;
    public String extra;
}
