/*
 * View saved state that carries, besides the superclass state, a map from string keys to Bundles.
 * writeToParcel writes the superclass part, then the entry count, a string array of keys and a
 * typed array of Bundles in index order. The Parcel constructor reads them back in the same order
 * and pairs keys[i] with bundles[i]. CREATOR calls that constructor with either a null class
 * loader or the one it is given.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public final class ExtendableSavedState extends AbsSavedState {

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR;
    public final SimpleArrayMap<String, Bundle> states;

    static {
        // ClassLoaderCreator lets the framework pass a class loader through to AbsSavedState when
        // reading the superclass state; the one-argument variant passes null.
        CREATOR = (Parcelable.Creator) new Parcelable.ClassLoaderCreator() {
            public Object createFromParcel(final Parcel parcel) {
                return new ExtendableSavedState(parcel, null);
            }

            public Object createFromParcel(final Parcel parcel, final ClassLoader classLoader) {
                return new ExtendableSavedState(parcel, classLoader);
            }

            public Object[] newArray(final int n) {
                return new ExtendableSavedState[n];
            }
        };
    }

    public ExtendableSavedState(final Parcel parcel, final ClassLoader classLoader) {
        super(parcel, classLoader);
        // The read order must mirror writeToParcel exactly (count, keys, then bundles); changing
        // one side without the other misaligns the parcel.
        final int count = parcel.readInt();
        final String[] keys = new String[count];
        parcel.readStringArray(keys);
        final Bundle[] bundles = new Bundle[count];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        // The map is sized to count up front and is empty when count is 0. If a key appears twice,
        // put keeps the later bundle.
        this.states = new SimpleArrayMap<String, Bundle>(count);
        for (int i = 0; i < count; ++i) {
            this.states.put(keys[i], bundles[i]);
        }
    }

    public final String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states=" + this.states + "}";
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        super.writeToParcel(parcel, n);
        final SimpleArrayMap<String, Bundle> states = this.states;
        final int size = states.size();
        parcel.writeInt(size);
        final String[] keys = new String[size];
        final Bundle[] bundles = new Bundle[size];
        // keyAt and valueAt with the same index keep each key aligned with its Bundle; for
        // example, entry 1 goes to keys[1] and bundles[1].
        for (int i = 0; i < size; ++i) {
            keys[i] = states.keyAt(i);
            bundles[i] = states.valueAt(i);
        }
        parcel.writeStringArray(keys);
        // Flag 0 writes the bundles with no extra parcelable write flags.
        parcel.writeTypedArray(bundles, 0);
    }
}
