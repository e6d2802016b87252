/*
 * Parcelable.Creator that builds a SimpleParcel from an int in field 1 and a string in field 2,
 * both read from inside a SafeParcel object header. Fields that are absent leave 0 and null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SimpleParcelCreator implements Parcelable.Creator {

    public Object createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        int n = 0;
        String text = null;

        while (parcel.dataPosition() < end) {
            final int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits, which are the field id; the readers and
            // skipUnknownField take the size from the rest of readInt.
            switch ((char)readInt) {
                case 1: {
                    n = SafeParcelReader.readInt(parcel, readInt);
                    continue;
                }
                case 2: {
                    text = SafeParcelReader.createString(parcel, readInt);
                    continue;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    continue;
                }
            }
        }

        // ensureAtEnd throws unless the read position is exactly at end, so a size mismatch is
        // reported rather than silently misread.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SimpleParcel(n, text);
    }

    public Object[] newArray(final int n) {
        return new SimpleParcel[n];
    }
}
