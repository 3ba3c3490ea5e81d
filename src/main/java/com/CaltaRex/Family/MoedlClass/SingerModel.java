package com.CaltaRex.Family.MoedlClass;

/**
 * Plain holder for one singer's profile, one field per column of TBL_SINGER_PROFILE; every field
 * is public, so callers assign fields directly. family is kept in the EDUCATION column.
 */
public class SingerModel {
    public int id;
    public String name;
    public String singerImage;
    public String singerType;
    public String gender;
    public String biography;
    public String wikiLink;
    public String birthName;
    public String nickName;
    public String dateOfBirth;
    public String placeOfBirth;
    public String height;
    public String weight;
    public String zodiacSign;
    public String fatherName;
    public String motherName;
    public String sisterName;
    public String brotherName;
    public String occupation;
    public String nationality;
    public String debutMovie;
    public String residence;
    public String hairColor;
    public String eyeColor;
    public String maritalStatus;
    public String religion;
    public String family;
    public String spouseName;
    public String children;
    public String other;
    public String description;
    public String deathDate;
    public String modifyDate;
    public String entryDate;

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
