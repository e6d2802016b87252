package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcelio.ParcelWriter;
import app.safeparcel.SafeParcelableBase;

public final class SettingsParcel extends SafeParcelableBase {

    public static final Parcelable.Creator<SettingsParcel> CREATOR = new SettingsParcelCreator();

    public final boolean active;
    public final boolean hidden;
    public final int level;
    public final int end;
    public final int start;

    public SettingsParcel(final int level, final int start, final int end, final boolean active, final boolean hidden) {
        this.level = level;
        this.active = active;
        this.hidden = hidden;
        this.start = start;
        this.end = end;
    }

    public void writeToParcel(final Parcel parcel, final int n) {
        // Fields are written under ids 1 to 5 in this order, and the reading creator must use the
        // same ids. The header position is kept so the finished object length can be written back.
        final int a = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, this.level);
        ParcelWriter.writeBoolean(parcel, 2, this.active);
        ParcelWriter.writeBoolean(parcel, 3, this.hidden);
        ParcelWriter.writeInt(parcel, 4, this.start);
        ParcelWriter.writeInt(parcel, 5, this.end);
        ParcelWriter.finishObjectHeader(parcel, a);
    }
}
