/*
 * Gives the expandable list a section title and its child rows. The list returned is the caller's
 * own, handed back as is, and every section starts collapsed.
 */
package com.CaltaRex.Family.CustomClass.groups;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.List;

/**
 * One month of the upcoming-birthday list: its title and the profiles born in that month.
 */
public class SectionHeader implements ParentListItem {
    private String title;
    /**
     * The wildcard type lets subclasses such as SingerSection hold their own models.
     */
    private List<?> items;

    public SectionHeader(String title, List<?> items) {
        this.title = title;
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<?> getChildItemList() {
        return items;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
