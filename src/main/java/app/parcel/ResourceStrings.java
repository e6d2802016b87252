/*
 * Looks up string resources by name at run time, within the package that owns a fixed string
 * resource id.
 */
package app.parcel;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.internal.Preconditions;

public final class ResourceStrings {
    public final Resources resources;
    public final String packageName;

    public ResourceStrings(final Context context) {
        Preconditions.checkNotNull(context);
        this.resources = context.getResources();
        this.packageName = this.resources.getResourcePackageName(2131886219);
    }

    public final String findStringByName(final String s) {
        final int identifier = this.resources.getIdentifier(s, "string", this.packageName);
        // getIdentifier returns 0 when no string of that name exists, so an unknown name yields
        // null rather than throwing Resources.NotFoundException.
        if (identifier == 0) {
            return null;
        }
        return this.resources.getString(identifier);
    }
}
