/*
 * Plain record whose getters only return the matching public fields, without checking or
 * converting them.
 */
package com.CaltaRex.Family.MoedlClass;

/**
 * One of the maker's other apps; every field is public, so callers assign fields directly.
 */
public class MoreAppModel {
    /**
     * assignAppId, assignAppPackage, appLink, priorityId and entryDate have no getters and are
     * read as fields.
     */
    public int assignAppId;
    public String assignAppPackage;
    public String appName;
    public String appPackage;
    public String appLink;
    public String appIcon;
    public String priorityId;
    public String description;
    public String entryDate;

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    /**
     * The icon's file name, both on the server and in the app folder.
     */
    public String getAppIcon() {
        return appIcon;
    }

    public String getDescription() {
        return description;
    }
}
