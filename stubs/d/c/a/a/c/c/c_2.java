// Stand-in for Play services' parcel helper.
package d.c.a.a.c.c;

import android.os.Parcel;
import android.os.Parcelable;

public final class c_2 {
    // Writes 1 and the parcelable, or 0 for null
    public static void b(Parcel parcel, Parcelable parcelable) {
        if (parcelable == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
        }
    }
}
