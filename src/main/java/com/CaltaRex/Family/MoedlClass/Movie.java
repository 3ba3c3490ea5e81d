/*
 * Holds one movie's metadata in public fields and lets Android pass it between components inside a
 * Parcel. writeToParcel and CREATOR.createFromParcel form a pair that must list the same twenty
 * fields in the same order and with the same types. The int movieId comes first and the nineteen
 * strings follow it. A new field has to be added at the same position in both methods.
 */
package com.CaltaRex.Family.MoedlClass;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable movie record; MovieParser.parseMovie fills it from JSON. getUpdatedDate is the date
 * the movie's dialogues were last updated.
 */
public class Movie implements Parcelable {
    public int movieId;
    public String movieName;
    public String releaseDate;
    public String actors;
    public String updateSongDate;
    public String modifiedDate;
    public String plot;
    public String director;
    public String language;
    public String country;
    public String awards;
    public String writer;
    public String rated;
    public String runtime;
    public String genre;
    public String metascore;
    public String imdbRating;
    public String imdbVotes;
    public String wikiLink;
    public String updateDialoguesDate;

    public int getMovieId() {
        return movieId;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getActors() {
        return actors;
    }

    /**
     * Returns plot, because the class has no separate overview field.
     */
    public String getOverview() {
        return plot;
    }

    public String getRuntime() {
        return runtime;
    }

    public String getDirector() {
        return director;
    }

    public String getLanguage() {
        return language;
    }

    public String getCountry() {
        return country;
    }

    public String getAwards() {
        return awards;
    }

    public String getWriter() {
        return writer;
    }

    public String getGenre() {
        return genre;
    }

    public String getMetascore() {
        return metascore;
    }

    public String getImdbRating() {
        return imdbRating;
    }

    public String getImdbVotes() {
        return imdbVotes;
    }

    public String getWikiLink() {
        return wikiLink;
    }

    /**
     * Returns updateDialoguesDate, not updateSongDate or modifiedDate, neither of which has a
     * getter.
     */
    public String getUpdatedDate() {
        return updateDialoguesDate;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only an int and strings are written, with no file descriptors.
        return 0;
    }

    /**
     * This order must match createFromParcel exactly.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // flags is not read here; writeString accepts null, so unset string fields come back as
        // null.
        out.writeInt(movieId);
        out.writeString(movieName);
        out.writeString(releaseDate);
        out.writeString(actors);
        out.writeString(updateSongDate);
        out.writeString(modifiedDate);
        out.writeString(plot);
        out.writeString(director);
        out.writeString(language);
        out.writeString(country);
        out.writeString(awards);
        out.writeString(writer);
        out.writeString(rated);
        out.writeString(runtime);
        out.writeString(genre);
        out.writeString(metascore);
        out.writeString(imdbRating);
        out.writeString(imdbVotes);
        out.writeString(wikiLink);
        out.writeString(updateDialoguesDate);
    }

    /**
     * Parcelable needs this public static field named CREATOR, which Android finds by name to
     * rebuild a Movie.
     */
    public static final Parcelable.Creator<Movie> CREATOR
            = new Parcelable.Creator<Movie>() {
        public Movie createFromParcel(Parcel in) {
            // Fields are read back in written order; a mismatch puts every later value into the
            // wrong field instead of raising an error.
            Movie object = new Movie();
            object.movieId = in.readInt();
            object.movieName = in.readString();
            object.releaseDate = in.readString();
            object.actors = in.readString();
            object.updateSongDate = in.readString();
            object.modifiedDate = in.readString();
            object.plot = in.readString();
            object.director = in.readString();
            object.language = in.readString();
            object.country = in.readString();
            object.awards = in.readString();
            object.writer = in.readString();
            object.rated = in.readString();
            object.runtime = in.readString();
            object.genre = in.readString();
            object.metascore = in.readString();
            object.imdbRating = in.readString();
            object.imdbVotes = in.readString();
            object.wikiLink = in.readString();
            object.updateDialoguesDate = in.readString();
            return object;
        }

        // Used when a Parcel holds an array of Movie; the new slots start as null.
        public Movie[] newArray(int size) {
            return new Movie[size];
        }
    };
}
