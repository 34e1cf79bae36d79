/*
 * Carries cloud-related flags for a candidate and is Parcelable so it can travel in an Android
 * Parcel. toString(candidate) gives a readable dump of the fields.
 */
package com.sohu.inputmethod.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * debug 相关信息
 * 
 * 
 */
public class ExtraCloudInfo implements Parcelable {
    // int,0 为本地字词；1...为各种类型的云字词
    public int cloudDictType;
    // boolean 是否为云纠错
    public boolean cloudCorrect;
    // int ,表示与本地索引一致的云索引（正数，从0开始），如果不存在则为-1
    public int localIndexSameAsCloud;

    // whether the cloud word should show with a icon on the candidate panel
    public int cloudWordShowWithIcon;

    public ExtraCloudInfo() {
        cloudDictType = 0;
        cloudCorrect = false;
        localIndexSameAsCloud = -1;
        cloudWordShowWithIcon = 0;
    }

    public ExtraCloudInfo(Parcel in) {
        cloudDictType = in.readInt();
        // Fields are read in exactly the order writeToParcel writes them. The boolean travels as
        // one byte, and any non-zero byte reads as true.
        cloudCorrect = in.readByte() != 0;
        localIndexSameAsCloud = in.readInt();
        cloudWordShowWithIcon = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding or reordering a field means changing this method and the Parcel constructor
        // together. Otherwise later fields are read from the wrong positions.
        dest.writeInt(cloudDictType);
        dest.writeByte((byte)(cloudCorrect ? 1 : 0));
        dest.writeInt(localIndexSameAsCloud);
        dest.writeInt(cloudWordShowWithIcon);
    }

    /**
     * Android's Parcelable machinery looks up this static CREATOR field to rebuild instances and
     * typed arrays from a Parcel.
     */
    public static final Parcelable.Creator<ExtraCloudInfo> CREATOR = new Parcelable.Creator<ExtraCloudInfo>() {
        @Override
        public ExtraCloudInfo createFromParcel(Parcel in) {
            return new ExtraCloudInfo(in);
        }

        @Override
        public ExtraCloudInfo[] newArray(int size) {
            return new ExtraCloudInfo[size];
        }
    };

    public String toString(String candidate) {
        StringBuilder sb = new StringBuilder();
        sb.setLength(0);
        sb.append("Candidate : ").append(candidate).append("\n");
        sb.append("cloudDictType : ").append(cloudDictType).append("\n");
        sb.append("cloudCorrect : ").append(cloudCorrect).append("\n");
        sb.append("localIndexSameAsCloud : ").append(localIndexSameAsCloud).append("\n");
        sb.append("cloudWordShowWithIcon : ").append(cloudWordShowWithIcon).append("\n");
        return sb.toString();
    }
}
