/*
 * One sticker image with its emoji tags and byte size, made Parcelable so it can be passed in an
 * Intent or Bundle; writeToParcel and the private Parcel constructor mirror each other field by
 * field.
 */
package com.cyvaria.signalstickers.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Sticker implements Parcelable {
    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {

        @Override
        public Sticker createFromParcel(Parcel parcel) {
            return new Sticker(parcel);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };
    public final List<String> emojis;
    public final String image_file;
    public long size;

    /**
     * Reads in the exact order writeToParcel writes: image name, emoji list, then size. Reordering
     * either side would misread the parcel.
     */
    private Sticker(Parcel parcel) {
        this.image_file = parcel.readString();
        this.emojis = parcel.createStringArrayList();
        this.size = parcel.readLong();
    }

    /**
     * size is left at 0 by this constructor until setSize is called.
     */
    public Sticker(String image_file, List<String> emojis) {
        this.image_file = image_file;
        this.emojis = emojis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.image_file);
        parcel.writeStringList(this.emojis);
        parcel.writeLong(this.size);
    }
}
