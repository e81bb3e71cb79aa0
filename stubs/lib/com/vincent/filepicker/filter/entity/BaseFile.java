/*
 * Stand-in for the library com.vincent.filepicker, written for this app: what its two file types
 * share, the picked file's path (getPath, which the app calls), kept through a Parcel so the
 * pickers can return a list of them in their result Intent.
 */
package com.vincent.filepicker.filter.entity;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseFile implements Parcelable {

    private final String path;

    BaseFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }
}
