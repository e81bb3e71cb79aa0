/*
 * Stand-in for the library com.vincent.filepicker (NormalFile), written for this app, with only the
 * members the app calls (getPath) and those its picker needs (setPath, getName). The path of
 * a document picked with NormalFilePickActivity; Parcelable so the picker can return a list of them in its result Intent.
 */
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class NormalFile implements Parcelable {

    private String path;

    public NormalFile() {
    }

    protected NormalFile(Parcel in) {
        path = in.readString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The last part of the path, or null when there is no path. */
    public String getName() {
        return path == null ? null : new File(path).getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    public static final Creator<NormalFile> CREATOR = new Creator<NormalFile>() {
        @Override
        public NormalFile createFromParcel(Parcel in) {
            return new NormalFile(in);
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };
}
