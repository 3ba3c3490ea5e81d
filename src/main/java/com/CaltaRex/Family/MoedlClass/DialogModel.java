package com.CaltaRex.Family.MoedlClass;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable dialogue record; all fields are public and createFromParcel fills them directly.
 */
public class DialogModel implements Parcelable {
    public int id;
    public int categoryId;
    public String dialogue;
    public String actorName;
    public String movieName;
    public String category;
    public String translation;
    public String image;
    public String hint;
    public String note;
    public String source;
    public String audioUrl;

    public String getHint() {
        return hint;
    }

    public String getTranslation() {
        return translation;
    }

    public String getCategory() {
        return category;
    }

    public int getId() {
        return id;
    }

    /**
     * Nothing in the parcel is a file descriptor, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getDialogue() {
        return dialogue;
    }

    public String getNote() {
        return note;
    }

    public String getImage() {
        return image;
    }


    /**
     * The write order must match the read order in createFromParcel field by field; moving or
     * adding a field on one side shifts every later value. actorName, movieName and source have no
     * getters but still go into the parcel.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeInt(categoryId);
        out.writeString(dialogue);
        out.writeString(actorName);
        out.writeString(movieName);
        out.writeString(category);
        out.writeString(translation);
        out.writeString(image);
        out.writeString(hint);
        out.writeString(note);
        out.writeString(source);
        out.writeString(audioUrl);
    }

    public static final Parcelable.Creator<DialogModel> CREATOR
            = new Parcelable.Creator<DialogModel>() {
        public DialogModel createFromParcel(Parcel in) {
            DialogModel object = new DialogModel();
            object.id = in.readInt();
            object.categoryId = in.readInt();
            object.dialogue = in.readString();
            object.actorName = in.readString();
            object.movieName = in.readString();
            object.category = in.readString();
            object.translation = in.readString();
            object.image = in.readString();
            object.hint = in.readString();
            object.note = in.readString();
            object.source = in.readString();
            object.audioUrl = in.readString();
            return object;
        }

        public DialogModel[] newArray(int size) {
            return new DialogModel[size];
        }
    };

}
