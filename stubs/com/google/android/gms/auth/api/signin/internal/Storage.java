// Stand-in for the account store of play-services-auth: keeps the last signed-in account in the app's
// private preferences until sign-out.
package com.google.android.gms.auth.api.signin.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Storage {
    private Storage() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
    }

    public static GoogleSignInAccount load(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("id", null);
        return id == null ? null : new GoogleSignInAccount(id, prefs.getString("email", null), prefs.getString("displayName", null));
    }

    static void save(Context context, GoogleSignInAccount account) {
        prefs(context).edit().putString("id", account.getId()).putString("email", account.getEmail())
                .putString("displayName", account.getDisplayName()).apply();
    }

    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
