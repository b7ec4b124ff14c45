// Stand-in for Play services' signed-in account, read from its JSON.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public final class GoogleSignInAccount {
    private final String id;
    private final String email;

    private GoogleSignInAccount(String id, String email) {
        this.id = id;
        this.email = email;
    }

    // Throws JSONException for text that is not an account's JSON
    public static GoogleSignInAccount zaa(String json) throws JSONException {
        JSONObject account = new JSONObject(json);
        return new GoogleSignInAccount(account.optString("id", null), account.getString("email"));
    }

    public String getEmail() {
        return email;
    }
}
