package com.CaltaRex.Family.MoedlClass;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable dialogue record; all fields are public and createFromParcel fills them directly.
 */
public class DialogModel implements Parcelable {
    public int diaId;
    public int movieId;
    public String movieName;
    public String movieType;
    public String dialoguesHindi;
    public String dialoguesEnglish;
    public String star;
    public String category;
    public String releaseDate;
    public String modifiedDate;

    public int getDiaId() {
        return diaId;
    }

    public int getMovieId() {
        return movieId;
    }

    public String getMovieName() {
        return movieName;
    }

    public String getHindiDialogue() {
        return dialoguesHindi;
    }

    public String getEnglishDialogue() {
        return dialoguesEnglish;
    }

    public String getActorName() {
        return star;
    }

    public String getCategory() {
        return category;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getUpdatedDate() {
        return modifiedDate;
    }

    /**
     * Nothing in the parcel is a file descriptor, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in createFromParcel field by field; moving or
     * adding a field on one side shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(diaId);
        out.writeInt(movieId);
        out.writeString(movieName);
        out.writeString(movieType);
        out.writeString(dialoguesHindi);
        out.writeString(dialoguesEnglish);
        out.writeString(star);
        out.writeString(category);
        out.writeString(releaseDate);
        out.writeString(modifiedDate);
    }

    public static final Parcelable.Creator<DialogModel> CREATOR
            = new Parcelable.Creator<DialogModel>() {
        public DialogModel createFromParcel(Parcel in) {
            DialogModel object = new DialogModel();
            object.diaId = in.readInt();
            object.movieId = in.readInt();
            object.movieName = in.readString();
            object.movieType = in.readString();
            object.dialoguesHindi = in.readString();
            object.dialoguesEnglish = in.readString();
            object.star = in.readString();
            object.category = in.readString();
            object.releaseDate = in.readString();
            object.modifiedDate = in.readString();
            return object;
        }

        public DialogModel[] newArray(int size) {
            return new DialogModel[size];
        }
    };

}
