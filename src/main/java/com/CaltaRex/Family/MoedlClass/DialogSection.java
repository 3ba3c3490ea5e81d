/*
 * Mutable holder for a section's title, subtitle, body and footer text plus an int position, all
 * set and read through plain accessors.
 */
package com.CaltaRex.Family.MoedlClass;

public class DialogSection {

    /**
     * Fields are package-private, so other classes in this package can bypass the setters.
     */
    String title;
    String subtitle;
    String body;
    String footer;
    /**
     * Defaults to 0 until setPosition runs.
     */
    int position;

    public String getFooter() {
        return footer;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    // Does nothing; the value is not stored.
    public void setText(String text) {
    }
}
