/*
 * Holds one platform's name and its share, both as strings. It can be written to an Android Parcel
 * and rebuilt from one.
 */
package com.jalmeren.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DataAnalysisEntity implements Parcelable {
    private String platformProportion;//平台占比
    private String platformName;//平台名称

    public void setPlatformProportion(String platformProportion) {
        this.platformProportion = platformProportion;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformProportion() {
        return platformProportion;
    }

    public String getPlatformName() {
        return platformName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, proportion and then name, must match the read order in the Parcel
        // constructor; swapping one side would swap the two values.
        dest.writeString(this.platformProportion);
        dest.writeString(this.platformName);
    }

    public DataAnalysisEntity() {
    }

    protected DataAnalysisEntity(Parcel in) {
        this.platformProportion = in.readString();
        this.platformName = in.readString();
    }

    /**
     * Parcel reads use CREATOR to rebuild instances and arrays. newArray returns an array of the
     * given size whose elements are all null.
     */
    public static final Creator<DataAnalysisEntity> CREATOR = new Creator<DataAnalysisEntity>() {
        @Override
        public DataAnalysisEntity createFromParcel(Parcel source) {
            return new DataAnalysisEntity(source);
        }

        @Override
        public DataAnalysisEntity[] newArray(int size) {
            return new DataAnalysisEntity[size];
        }
    };
}
