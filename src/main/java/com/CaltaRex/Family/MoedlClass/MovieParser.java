/*
 * Builds Movie and Song objects from JSON records by copying keyed values into fields. Names,
 * credits, plot, genre and similar text pass through Html.fromHtml and are kept as plain text.
 * Others, including dates, ratings, links, lyrics and the song's language and music, are copied
 * raw.
 */
package com.CaltaRex.Family.MoedlClass;

import android.text.Html;

import org.json.JSONObject;

public class MovieParser {

    public static Movie parseMovie(JSONObject res) {
        Movie m = new Movie();
        // optInt yields 0 and optString an empty string when a key is missing, so absent data
        // never throws but cannot be told apart from a real 0 or empty value.
        m.movieId = res.optInt("MovieId");
        // Html.fromHtml turns markup such as "&amp;" into "&", and toString drops the span
        // styling.
        m.movieName = Html.fromHtml(res.optString("MovieName")).toString();
        m.releaseDate = res.optString("ReleaseDate");
        m.actors = Html.fromHtml(res.optString("Actors_Actresses")).toString();
        m.updateSongDate = res.optString("UpdateSongDate");
        m.modifiedDate = res.optString("ModifiedDate");
        m.plot = Html.fromHtml(res.optString("Plot")).toString();
        m.director = Html.fromHtml(res.optString("Director")).toString();
        m.language = Html.fromHtml(res.optString("Language")).toString();
        m.country = Html.fromHtml(res.optString("Country")).toString();
        m.awards = res.optString("Awards");
        m.writer = Html.fromHtml(res.optString("Writer")).toString();
        m.rated = res.optString("Rated");
        m.runtime = res.optString("Runtime");
        m.genre = Html.fromHtml(res.optString("Genre")).toString();
        m.metascore = res.optString("Metascore");
        m.imdbRating = res.optString("ImdbRating");
        m.imdbVotes = res.optString("ImdbVotes");
        m.wikiLink = res.optString("Wiki_Link");
        m.updateDialoguesDate = res.optString("UpdateDialoguesDate");
        return m;
    }


    public static Song parseSong(JSONObject res) {
        Song s = new Song();
        s.songId = res.optInt("SongId");
        s.movieId = res.optInt("MovieId");
        s.songName = Html.fromHtml(res.optString("SongName")).toString();
        s.lyrics = res.optString("Lyrics");
        s.artist = Html.fromHtml(res.optString("Artist")).toString();
        s.releaseDate = res.optString("ReleaseDate");
        s.modifiedDate = res.optString("ModifiedDate");
        s.updateSongDate = res.optString("UpdateSongDate");
        // Reads the same ModifiedDate key as modifiedDate, so both fields start equal.
        s.lastModified = res.optString("ModifiedDate");
        s.actors = Html.fromHtml(res.optString("Actors_Actresses")).toString();
        s.movieName = Html.fromHtml(res.optString("MovieName")).toString();
        s.language = res.optString("Language");
        s.music = res.optString("Music");
        return s;
    }


}
