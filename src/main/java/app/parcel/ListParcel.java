/*
 * SafeParcelable holding an int code and a nullable list of parcelable items, written as field 1
 * and field 2 inside one object header. ListParcelCreator reads the same field numbers back.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import javax.annotation.Nullable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ListParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ListParcel> CREATOR = new ListParcelCreator();

    public final int code;
    @Nullable
    public List items;

    public ListParcel(final int n, @Nullable final List list) {
        this.code = n;
        this.items = list;
    }

    public void writeToParcel(final Parcel parcel, final int n) {
        // The object header starts this object. Field 1 is a header declaring 4 bytes, followed by
        // one int.
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.code);
        // With false, a null list is not written at all, so the reader leaves items null.
        SafeParcelWriter.writeTypedList(parcel, 2, this.items, false);
        // finishObjectHeader must come last: it fills in the total size reserved by
        // beginObjectHeader, which the reader uses as its end bound.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
