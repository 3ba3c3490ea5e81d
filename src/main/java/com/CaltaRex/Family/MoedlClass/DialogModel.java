/*
 * Carries one dialogue record, with Hindi and English text, its movie, category and media links,
 * and can be passed between Android components as a Parcelable. writeToParcel flattens the fields
 * in a fixed order, and CREATOR.createFromParcel rebuilds a new object by reading them back in
 * that same order.
 */
package com.CaltaRex.Family.MoedlClass;

import android.os.Parcel;
import android.os.Parcelable;

public class DialogModel implements Parcelable {
    public int diaId;
    public int categoryId;
    public String dialoguesHindi;
    public String star;
    public String movieName;
    public String category;
    public String dialoguesEnglish;
    public String image;
    public String hint;
    public String note;
    public String source;
    public String audioUrl;
    public int movieId;
    /**
     * Not written to or read from the parcel, so a copy rebuilt by CREATOR has it null.
     */
    public String movieType;
    public String releaseDate;
    public String modifiedDate;

    public String getHint() {
        return hint;
    }

    public String getEnglishDialogue() {
        return dialoguesEnglish;
    }

    public String getCategory() {
        return category;
    }

    public int getDiaId() {
        return diaId;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getHindiDialogue() {
        return dialoguesHindi;
    }

    public String getNote() {
        return note;
    }

    public String getImage() {
        return image;
    }

    public int getMovieId() {
        return movieId;
    }

    public String getMovieName() {
        return movieName;
    }

    /**
     * Returns star; there is no separate actor field.
     */
    public String getActorName() {
        return star;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    /**
     * Returns modifiedDate under another name.
     */
    public String getUpdatedDate() {
        return modifiedDate;
    }


    /**
     * The write order must match the read order in createFromParcel field by field; moving or
     * adding a field on one side shifts every later value. source has no getter but still goes
     * into the parcel.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(diaId);
        out.writeInt(categoryId);
        // writeString accepts null and readString returns it as null, so missing texts survive the
        // round trip.
        out.writeString(dialoguesHindi);
        out.writeString(star);
        out.writeString(movieName);
        out.writeString(category);
        out.writeString(dialoguesEnglish);
        out.writeString(image);
        out.writeString(hint);
        out.writeString(note);
        out.writeString(source);
        out.writeString(audioUrl);
        out.writeInt(movieId);
        out.writeString(releaseDate);
        out.writeString(modifiedDate);
    }

    /**
     * Android looks up this static CREATOR field by name to unparcel the class, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<DialogModel> CREATOR
            = new Parcelable.Creator<DialogModel>() {
        public DialogModel createFromParcel(Parcel in) {
            // Built with the default constructor, so any field absent from the parcel keeps its
            // default value.
            DialogModel object = new DialogModel();
            object.diaId = in.readInt();
            object.categoryId = in.readInt();
            object.dialoguesHindi = in.readString();
            object.star = in.readString();
            object.movieName = in.readString();
            object.category = in.readString();
            object.dialoguesEnglish = in.readString();
            object.image = in.readString();
            object.hint = in.readString();
            object.note = in.readString();
            object.source = in.readString();
            object.audioUrl = in.readString();
            object.movieId = in.readInt();
            object.releaseDate = in.readString();
            object.modifiedDate = in.readString();
            return object;
        }

        // Used when reading a typed array; it only allocates, and elements stay null until filled.
        public DialogModel[] newArray(int size) {
            return new DialogModel[size];
        }
    };

}
