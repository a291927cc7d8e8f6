/*
 * A signed-in or saved account as the account server gives it. password is the MD5 the SDK sent,
 * never the plain text; tmpUserName is set only while the account is temporary. toJson and fromJson
 * keep it in the SDK's preferences; toBundle is what the game's listener gets.
 */
package com.welvaren.sdk.base.model;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAccount {
    public String uid;
    public String userName;
    public String password;
    public String oauthToken;
    public String suid;
    public String isNewUser;
    public String tmpUserName;

    /**
     * Reads the server's user object; a missing field is empty.
     */
    public static UserAccount fromJson(JSONObject json) {
        UserAccount user = new UserAccount();
        user.uid = json.optString("uid");
        user.userName = json.optString("user_name");
        user.password = json.optString("password");
        user.oauthToken = json.optString("oauth_token");
        user.suid = json.optString("suid");
        user.isNewUser = json.optString("is_new_user");
        user.tmpUserName = json.optString("tmp_user_name");
        return user;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("uid", uid).put("user_name", userName).put("password", password)
                    .put("oauth_token", oauthToken).put("suid", suid).put("is_new_user", isNewUser)
                    .put("tmp_user_name", tmpUserName);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    public boolean isTemporary() {
        return tmpUserName != null && tmpUserName.length() > 0;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("user_name", userName);
        bundle.putString("oauth_token", oauthToken);
        bundle.putString("suid", suid);
        bundle.putString("is_new_user", isNewUser);
        bundle.putString("tmp_user_name", tmpUserName);
        return bundle;
    }
}
