/*
 * Describes one image by label, name, file path and Uri, with a selection flag; each field is set
 * independently, so path and uri need not agree.
 */
package com.CaltaRex.Family.MoedlClass;

import android.net.Uri;

public class ImageItem {
    String label;
    String name;
    String path;
    /**
     * Null until setUri runs.
     */
    Uri uri;
    /**
     * False until setSelected is called.
     */
    boolean selected;

    public String getName() {
        return name;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isSelected() {
        return selected;
    }
}
