package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import javax.annotation.Nullable;

import app.parcelio.ParcelWriter;
import app.safeparcel.SafeParcelableBase;

public final class ListParcel extends SafeParcelableBase {

    public static final Parcelable.Creator<ListParcel> CREATOR = new ListParcelCreator();

    public final int code;
    @Nullable
    public List items;

    public ListParcel(final int n, @Nullable final List list) {
        this.code = n;
        this.items = list;
    }

    public void writeToParcel(final Parcel parcel, final int n) {
        // Fixed header tag for this object. Field 1 is written by hand as a header declaring 4
        // bytes, followed by one int.
        final int objectHeader = 20293;
        final int start = ParcelWriter.beginVariableData(parcel, objectHeader);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.code);
        // Field 2 is the typed list, which may be null. The creator reads it back under the same
        // id.
        ParcelWriter.writeTypedList(parcel, 2, this.items);
        ParcelWriter.finishVariableData(parcel, start);
    }
}
