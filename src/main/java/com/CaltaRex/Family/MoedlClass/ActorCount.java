/*
 * Plain record with public fields and getters that only return them.
 */
package com.CaltaRex.Family.MoedlClass;

/**
 * One row of TBL_ALL_NAME: a name with its dialogue, movie and song counts; every field is public,
 * so callers assign fields directly. parentId is kept in the SONG_COUNT column.
 */
public class ActorCount {
    public int id;
    public String name;
    public int parentId;
    public int dialogueCount;
    public int movieCount;
    public String imageUrl;
    public String description;
    public String entryDate;
    public String modifiedDate;
    public String type;

    public String getName() {
        return name;
    }

    public int getDialogueCount() {
        return dialogueCount;
    }

    public int getMovieCount() {
        return movieCount;
    }

    /**
     * Returns parentId, which the class comment ties to the SONG_COUNT column, so song count and
     * parentId are the same value.
     */
    public int getSongCount() {
        return parentId;
    }
}
