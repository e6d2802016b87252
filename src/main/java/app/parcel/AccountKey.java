/*
 * Options object for a Play services Api whose only state is accountName, which the constructor
 * always sets to null. As a result every instance, including the shared EMPTY, compares equal and
 * has the same hash.
 */
package app.parcel;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class AccountKey implements Api.ApiOptions {
    public static final AccountKey EMPTY;
    public final String accountName;

    static {
        EMPTY = new AccountKey();
    }

    public AccountKey() {
        this.accountName = null;
    }

    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AccountKey)) {
            return false;
        }
        final AccountKey accountKey = (AccountKey)o;
        // Objects.equal treats two nulls as equal, so any two AccountKey instances match. hashCode
        // is built from the same single field, keeping equal keys hashing alike.
        return Objects.equal(this.accountName, accountKey.accountName);
    }

    public final int hashCode() {
        return Arrays.hashCode(new Object[] { this.accountName });
    }
}
