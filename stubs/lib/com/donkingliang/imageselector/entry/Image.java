package com.donkingliang.imageselector.entry;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Stand-in for the image selector library's image bean (the library is not served): a picked
 * local file, or an image already on the server with its id. Callers use both the real getter
 * name and the obfuscated ones: c() is the path, b() the server id, a() whether it came from the server.
 * The picker hands the chosen images back as a parcelable list ("select_result").
 */
public class Image implements Serializable, Parcelable {

    private final String path;
    private final String id;
    private final boolean remote;

    public Image(String path) {
        this(path, null, false);
    }

    public Image(String path, String id, boolean remote) {
        this.path = path;
        this.id = id;
        this.remote = remote;
    }

    public String getPath() {
        return path;
    }

    public String c() {
        return path;
    }

    public String b() {
        return id;
    }

    public boolean a() {
        return remote;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(id);
        dest.writeByte((byte) (remote ? 1 : 0));
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source.readString(), source.readString(), source.readByte() != 0);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
