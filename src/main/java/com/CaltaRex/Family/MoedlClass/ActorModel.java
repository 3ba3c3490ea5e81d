package com.CaltaRex.Family.MoedlClass;

/**
 * Plain holder for one actor's profile, one field per column of TBL_ACTOR_PROFILE; every field is
 * public, so callers assign fields directly. family is kept in the EDUCATION column.
 */
public class ActorModel {
    public int id;
    public String name;
    public String actorImage;
    public String actorType;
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

    public String getBiography() {
        return biography;
    }

    public String getWikiLink() {
        return wikiLink;
    }

    public String getBirthName() {
        return birthName;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * The birthday list reads the first two characters as a month number and sorts by the whole
     * string, so "03..." lands in the third month's section. A null or one-character value makes
     * that row fail there.
     */
    public String getBirthDate() {
        return dateOfBirth;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getZodiacSign() {
        return zodiacSign;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public String getSisterName() {
        return sisterName;
    }

    public String getBrotherName() {
        return brotherName;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getNationality() {
        return nationality;
    }

    public String getDebutMovie() {
        return debutMovie;
    }

    public String getResidence() {
        return residence;
    }

    public String getHairColor() {
        return hairColor;
    }

    public String getEyeColor() {
        return eyeColor;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public String getReligion() {
        return religion;
    }

    public String getEducation() {
        return family;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public String getChildren() {
        return children;
    }

    public String getOther() {
        return other;
    }

    public String getDescription() {
        return description;
    }

    public String getDeathDate() {
        return deathDate;
    }
}
