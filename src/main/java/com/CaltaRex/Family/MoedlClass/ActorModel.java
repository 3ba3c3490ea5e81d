/*
 * Holds one actor's profile as public fields, read directly or through getters that return a field
 * unchanged; nothing here validates or formats values. Several fields, including roleName,
 * songCount, tagline, actorType, modifyDate and entryDate, have no getter and are reached only as
 * fields. ActorBirthdayListFragment reads the birth date through getBirthDate to group and sort
 * records by month.
 */
package com.CaltaRex.Family.MoedlClass;

public class ActorModel {
    public int id;
    public String roleName;
    public String name;
    public String actorImage;
    public String awards;
    public String movieCount;
    public String songCount;
    public String tagline;
    public String rating;
    public String biography;
    /**
     * The birthday list reads the first two characters as a zero-padded month number and compares
     * whole strings with compareTo, so dates must start with two month digits for grouping and
     * ordering to work. Example: "07/21/1985" falls under month 7 and sorts before "07/30/1970"
     * because the comparison is by text, not by year.
     */
    public String dateOfBirth;
    public String height;
    public String placeOfBirth;
    public String nationality;
    public String occupation;
    public String spouseName;
    public String imdbId;
    public String children;
    public String hobbies;
    public String gender;
    public String website;
    public String twitter;
    public String facebook;
    public String instagram;
    public String email;
    public String phone;
    public String address;
    public String city;
    public String state;
    public String zip;
    public String country;
    public String notes;
    public String wikiLink;
    public String photoUrl;
    public String actorType;
    public String birthName;
    public String nickName;
    public String weight;
    public String zodiacSign;
    public String fatherName;
    public String motherName;
    public String sisterName;
    public String brotherName;
    public String debutMovie;
    public String residence;
    public String hairColor;
    public String eyeColor;
    public String maritalStatus;
    public String religion;
    public String family;
    public String other;
    public String description;
    public String deathDate;
    public String modifyDate;
    public String entryDate;

    /**
     * Height and weight are free text; no unit is fixed here.
     */
    public String getHeight() {
        return height;
    }

    public String getGender() {
        return gender;
    }
    /**
     * Returns actorImage, not photoUrl; the two image fields are independent and photoUrl has its
     * own getter.
     */
    public String getProfileImage() {
        return actorImage;
    }

    public String getPlaceOfBirth() {
        return placeOfBirth;
    }

    public String getNationality() {
        return nationality;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getImdbId() {
        return imdbId;
    }

    /**
     * Returns the raw dateOfBirth string with no parsing; a null value makes the birthday
     * fragments' substring call throw.
     */
    public String getBirthDate() {
        return dateOfBirth;
    }

    /**
     * Counts are held as strings, so any arithmetic needs parsing first.
     */
    public String getMovieCount() {
        return movieCount;
    }

    public String getAddress() {
        return address;
    }

    public String getAwards() {
        return awards;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getZip() {
        return zip;
    }

    public String getWebsite() {
        return website;
    }

    public String getState() {
        return state;
    }

    public String getChildren() {
        return children;
    }

    public String getCountry() {
        return country;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getPhone() {
        return phone;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getEmail() {
        return email;
    }

    public String getRating() {
        return rating;
    }

    public String getSpouseName() {
        return spouseName;
    }

    public String getNotes() {
        return notes;
    }

    public String getCity() {
        return city;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getWikiLink() {
        return wikiLink;
    }

    public String getHobbies() {
        return hobbies;
    }

    public String getName() {
        return name;
    }

    public String getBiography() {
        return biography;
    }

    public String getBirthName() {
        return birthName;
    }

    public String getNickName() {
        return nickName;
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

    /**
     * The education text is kept in family (the EDUCATION column).
     */
    public String getEducation() {
        return family;
    }

    public String getOther() {
        return other;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Kept as text like every other date in this class; nothing here compares or parses it.
     */
    public String getDeathDate() {
        return deathDate;
    }
}
