/*
 * Fills the shared section header with singer profiles: a month title plus that month's
 * SingerModel list, passed on unchanged.
 */
package com.CaltaRex.Family.CustomClass;

import com.CaltaRex.Family.CustomClass.groups.SectionHeader;
import com.CaltaRex.Family.MoedlClass.SingerModel;

import java.util.List;

/**
 * One month of the singers' upcoming-birthday list.
 */
public class SingerSection extends SectionHeader {

    public SingerSection(String title, List<SingerModel> items) {
        super(title, items);
    }
}
