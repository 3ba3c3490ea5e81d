/*
 * Carries one song with its movie link, credits, lyrics and dates, and crosses Android component
 * boundaries as a Parcelable. MovieParser.parseSong fills it from JSON. writeToParcel writes every
 * field in declaration order and CREATOR reads them back in that order, so the two lists must
 * change together.
 */
package com.CaltaRex.Family.MoedlClass;

import android.os.Parcel;
import android.os.Parcelable;

public class Song implements Parcelable {
    public String songName;
    public String lyrics;
    public String releaseDate;
    public String artist;
    public int songId;
    public int movieId;
    public String modifiedDate;
    public String updateSongDate;
    /**
     * parseSong fills this from ModifiedDate as well, the same key as modifiedDate.
     */
    public String lastModified;
    public String actors;
    public String movieName;
    public String language;
    public String music;

    public String getActors() {
        return actors;
    }

    public String getArtist() {
        return artist;
    }

    public String getLanguage() {
        return language;
    }

    public String getLyrics() {
        return lyrics;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public String getSongName() {
        return songName;
    }

    public int getSongId() {
        return songId;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(songName);
        out.writeString(lyrics);
        out.writeString(releaseDate);
        out.writeString(artist);
        // Ints are written with writeInt and strings with writeString; swapping two entries of
        // different types, such as songId and artist, would misread every later field.
        out.writeInt(songId);
        out.writeInt(movieId);
        out.writeString(modifiedDate);
        out.writeString(updateSongDate);
        out.writeString(lastModified);
        out.writeString(actors);
        out.writeString(movieName);
        out.writeString(language);
        out.writeString(music);
    }

    /**
     * Android finds this field by its exact name when unparceling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<Song> CREATOR
            = new Parcelable.Creator<Song>() {
        public Song createFromParcel(Parcel in) {
            Song object = new Song();
            object.songName = in.readString();
            object.lyrics = in.readString();
            object.releaseDate = in.readString();
            object.artist = in.readString();
            object.songId = in.readInt();
            object.movieId = in.readInt();
            object.modifiedDate = in.readString();
            object.updateSongDate = in.readString();
            object.lastModified = in.readString();
            object.actors = in.readString();
            object.movieName = in.readString();
            object.language = in.readString();
            object.music = in.readString();
            return object;
        }

        // Allocates only; Parcel fills the elements.
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };

}
