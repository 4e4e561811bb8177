// Stand-in for Google Maps' PatternItem: one step of a stroke pattern (its kind, e.g. dash, dot or
// gap, as an int, and its length in pixels). Only maps/model/delegate uses it, sending and
// rebuilding pattern lists through parcels.
package com.google.android.gms.maps.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PatternItem implements Parcelable {
    public final int type;
    public final float length;

    public PatternItem(int type, float length) {
        this.type = type;
        this.length = length;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Parcel form: the kind as an int, then the length as a float.
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeFloat(length);
    }

    public static final Parcelable.Creator<PatternItem> CREATOR = new Parcelable.Creator<PatternItem>() {
        @Override
        public PatternItem createFromParcel(Parcel in) {
            int type = in.readInt();
            return new PatternItem(type, in.readFloat());
        }

        @Override
        public PatternItem[] newArray(int size) {
            return new PatternItem[size];
        }
    };

    @Override
    public String toString() {
        return "PatternItem{type=" + type + ", length=" + length + "}";
    }
}
