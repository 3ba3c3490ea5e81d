/*
 * Holds one singer's profile as public fields with pass-through getters; no value is checked or
 * converted. Compared with ActorModel, the birth place, spouse, wiki link and image fields carry
 * different names. roleName, biography, songCount and tagline have no getter here.
 */
package com.CaltaRex.Family.MoedlClass;

public class SingerModel {
    public int id;
    public String roleName;
    public String name;
    public String awards;
    public String rating;
    public String biography;
    /**
     * SingerBirthdayListFragment takes the first two characters as the month and orders records by
     * plain string comparison. For example, "11/05/1990" is grouped under month 11 and placed
     * before "11/20/1980".
     */
    public String dateOfBirth;
    public String height;
    public String profileImage;
    public String birthPlace;
    public String nationality;
    public String occupation;
    public String spouse;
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
    public String wikiUrl;
    public String photoUrl;
    public String songCount;
    public String tagline;
    public String movieCount;
    public String description;

    /**
     * Free-text height; no unit is fixed here.
     */
    public String getHeight() {
        return height;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthPlace() {
        return birthPlace;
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
     * Returns dateOfBirth unparsed; null makes substring in the birthday list throw.
     */
    public String getBirthDate() {
        return dateOfBirth;
    }

    /**
     * Counts stay strings; parse before any arithmetic.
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

    public String getSpouse() {
        return spouse;
    }

    public String getNotes() {
        return notes;
    }

    public String getCity() {
        return city;
    }

    /**
     * Reads profileImage, a field separate from photoUrl.
     */
    public String getProfileImage() {
        return profileImage;
    }

    public String getFacebook() {
        return facebook;
    }

    /**
     * Returns wikiUrl; the actor model's equivalent is wikiLink.
     */
    public String getWikiUrl() {
        return wikiUrl;
    }

    public String getHobbies() {
        return hobbies;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
