/*
 * SafeParcelable with three ints and two booleans, written as fields 1 to 5 inside one object
 * header. Its CREATOR is a SettingsParcelCreator.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SettingsParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<SettingsParcel> CREATOR = new SettingsParcelCreator();

    public final boolean active;
    public final boolean hidden;
    public final int level;
    public final int end;
    public final int start;

    /**
     * The constructor takes level, start, end, active, hidden, but the parcel fields are numbered
     * 1 level, 2 active, 3 hidden, 4 start, 5 end. A reader must therefore map values by field id,
     * not by argument position.
     */
    public SettingsParcel(final int level, final int start, final int end, final boolean active, final boolean hidden) {
        this.level = level;
        this.active = active;
        this.hidden = hidden;
        this.start = start;
        this.end = end;
    }

    public void writeToParcel(final Parcel parcel, final int n) {
        final int a = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, this.level);
        SafeParcelWriter.writeBoolean(parcel, 2, this.active);
        SafeParcelWriter.writeBoolean(parcel, 3, this.hidden);
        SafeParcelWriter.writeInt(parcel, 4, this.start);
        SafeParcelWriter.writeInt(parcel, 5, this.end);
        // finishObjectHeader writes the total size back at position a, so readers can bound or
        // skip the whole object.
        SafeParcelWriter.finishObjectHeader(parcel, a);
    }
}
