// Stand-in for com.google.android.gms.auth.api.signin.internal.SignInHubActivity (play-services-auth): answers the
// sign-in intent with the device's first AccountManager account of type com.google (e-mail = account name,
// display name = its part before '@', id = a number derived from the name) and keeps it as the signed-in account;
// with no such account it answers RESULT_CANCELED. It grants nothing beyond naming the account.
package com.google.android.gms.auth.api.signin.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class SignInHubActivity extends Activity {
    public static final String EXTRA_EMAIL_REQUESTED = "emailRequested";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        if (accounts.length == 0) {
            setResult(RESULT_CANCELED);
        } else {
            // The first account is taken without asking, unlike the real account chooser, and the
            // id derived below is not the account's Google id.
            String name = accounts[0].name;
            String id = Long.toString(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).getMostSignificantBits() & Long.MAX_VALUE);
            String email = getIntent().getBooleanExtra(EXTRA_EMAIL_REQUESTED, false) ? name : null;
            GoogleSignInAccount account = new GoogleSignInAccount(id, email, name.contains("@") ? name.substring(0, name.indexOf('@')) : name);
            Storage.save(this, account);
            setResult(RESULT_OK, new Intent().putExtra("id", id).putExtra("email", email).putExtra("displayName", account.getDisplayName()));
        }
        finish();
    }

    public static GoogleSignInAccount accountFrom(Intent data) {
        if (data == null || data.getStringExtra("id") == null) {
            return null;
        }
        return new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("email"), data.getStringExtra("displayName"));
    }
}
