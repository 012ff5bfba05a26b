/*
 * Parcelable holder of three strings, so it can be written to and rebuilt from a Parcel.
 */
package com.eldanex.finance.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AlbumInfoDate implements Parcelable {

    public String courseInfo;
    public String coursePic;
    public String lecturerInfo;

    public AlbumInfoDate() {
    }

    @Override
    public int describeContents() {
        // Holds no file descriptors, so 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Must write in the same order the Parcel constructor reads: courseInfo, coursePic,
        // lecturerInfo; changing one side alone silently shifts values between fields.
        parcel.writeString(this.courseInfo);
        parcel.writeString(this.coursePic);
        parcel.writeString(this.lecturerInfo);
    }

    protected AlbumInfoDate(Parcel source) {
        this.courseInfo = source.readString();
        this.coursePic = source.readString();
        this.lecturerInfo = source.readString();
    }

    /**
     * The framework looks up this static CREATOR field by name to rebuild instances; newArray only
     * allocates, leaving each slot null.
     */
    public static final Creator<AlbumInfoDate> CREATOR = new Creator<AlbumInfoDate>() {
        @Override
        public AlbumInfoDate createFromParcel(Parcel source) {
            return new AlbumInfoDate(source);
        }

        @Override
        public AlbumInfoDate[] newArray(int size) {
            return new AlbumInfoDate[size];
        }
    };
}
