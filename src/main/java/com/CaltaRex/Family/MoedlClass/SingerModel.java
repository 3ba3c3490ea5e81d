package com.CaltaRex.Family.MoedlClass;

/**
 * One singer of the name and birthday lists; every field is public, so callers assign fields
 * directly. The whole profile is read as an ActorModel (DialogueDatabase.getSinger).
 */
public class SingerModel {
    public int id;
    public String name;
    public String dateOfBirth;
    public String description;

    public String getName() {
        return name;
    }

    /**
     * The birthday list reads the first two characters as a month number and sorts by the whole
     * string, so "03..." lands in the third month's section. A null or one-character value makes
     * that row fail there.
     */
    public String getBirthDate() {
        return dateOfBirth;
    }

    public String getDescription() {
        return description;
    }
}
