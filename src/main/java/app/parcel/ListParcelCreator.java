/*
 * Parcelable.Creator that rebuilds a ListParcel by reading fields inside the object header until
 * the recorded end position. It matches field numbers 1 and 2, as written by
 * ListParcel.writeToParcel. Fields that are absent keep the defaults 0 and null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ListParcelCreator implements Parcelable.Creator {

    public Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        int n = 0;
        ArrayList items = null;

        while (parcel.dataPosition() < end) {
            final int readInt = parcel.readInt();
            // Casting the header int to char keeps its low 16 bits, which hold the field id. For
            // example, header 0x00040001 is field 1 with a 4-byte size.
            switch ((char)readInt) {
                case 1: {
                    n = SafeParcelReader.readInt(parcel, readInt);
                    continue;
                }
                case 2: {
                    // Items are read with MethodInvocation.CREATOR, so the list that was written
                    // must hold that type for the round trip to match.
                    items = SafeParcelReader.createTypedList(parcel, readInt, MethodInvocation.CREATOR);
                    continue;
                }
                default: {
                    // An unrecognized id is skipped by its declared size, so extra fields do not
                    // break parsing.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    continue;
                }
            }
        }

        // ensureAtEnd throws if reading did not stop exactly at end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ListParcel(n, items);
    }

    public Object[] newArray(final int n) {
        return new ListParcel[n];
    }
}
