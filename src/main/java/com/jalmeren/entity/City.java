package com.jalmeren.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Reply of /bus/getCity: the areas (provinces, cities or districts) under one parent id. The
 * area picker returns its choices as a SparseArray of CitysEntity, so the entries are Parcelable.
 */
public class City {
    private List<CitysEntity> citys;

    public List<CitysEntity> getCitys() {
        return citys;
    }

    public void setCitys(List<CitysEntity> citys) {
        this.citys = citys;
    }

    /**
     * One area: its id (the parentId of the next level) and its name. An area taken from the
     * location fix has id 0.
     */
    public static class CitysEntity implements Parcelable {
        private int id;//地区id
        private String name;//地区名称

        public CitysEntity() {
        }

        public CitysEntity(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The same name under the accessor the older withdrawal forms read.
         */
        public String getCityName() {
            return name;
        }

        /**
         * The same id under the accessor the older withdrawal forms read.
         */
        public int getCityId() {
            return id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the reads in the Parcel constructor.
            dest.writeInt(this.id);
            dest.writeString(this.name);
        }

        protected CitysEntity(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
        }

        public static final Creator<CitysEntity> CREATOR = new Creator<CitysEntity>() {
            @Override
            public CitysEntity createFromParcel(Parcel source) {
                return new CitysEntity(source);
            }

            @Override
            public CitysEntity[] newArray(int size) {
                return new CitysEntity[size];
            }
        };
    }
}
