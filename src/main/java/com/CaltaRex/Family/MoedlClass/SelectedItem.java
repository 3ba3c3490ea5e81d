/*
 * Holds a string value and an int index, starting as an empty string and -1 until set.
 */
package com.CaltaRex.Family.MoedlClass;

public class SelectedItem {
    String value = "";
    int index = -1;

    public String getValue() {
        return value;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getIndex() {
        return index;
    }
}
