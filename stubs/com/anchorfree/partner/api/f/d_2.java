// Stand-in for the partner backend's server of one country.
package com.anchorfree.partner.api.f;

import android.os.Parcel;
import android.os.Parcelable;

public final class d_2 implements Parcelable {
    private final String country;

    public d_2(String country) {
        this.country = country;
    }

    // Its country code
    public String a() {
        return country;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(country);
    }

    public static final Creator<d_2> CREATOR = new Creator<d_2>() {
        @Override
        public d_2 createFromParcel(Parcel source) {
            return new d_2(source.readString());
        }

        @Override
        public d_2[] newArray(int size) {
            return new d_2[size];
        }
    };
}
