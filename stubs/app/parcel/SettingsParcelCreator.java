// Stand-in for the play-services creator of the safe-parcelable that SettingsParcel copies (its class is not in
// the shrunk code): reads back the fields SettingsParcel.writeToParcel writes under ids 1 to 5.
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SettingsParcelCreator implements Parcelable.Creator<SettingsParcel> {

    public SettingsParcel createFromParcel(final Parcel parcel) {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        int level = 0;
        boolean active = false;
        boolean hidden = false;
        int start = 0;
        int last = 0;
        while (parcel.dataPosition() < end) {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: level = SafeParcelReader.readInt(parcel, header); break;
                case 2: active = SafeParcelReader.readBoolean(parcel, header); break;
                case 3: hidden = SafeParcelReader.readBoolean(parcel, header); break;
                case 4: start = SafeParcelReader.readInt(parcel, header); break;
                case 5: last = SafeParcelReader.readInt(parcel, header); break;
                default: SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new SettingsParcel(level, start, last, active, hidden);
    }

    public SettingsParcel[] newArray(final int n) {
        return new SettingsParcel[n];
    }
}
