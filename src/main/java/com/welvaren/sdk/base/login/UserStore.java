/*
 * The saved accounts, kept as JSON in the SDK's preferences: the list the login screen offers,
 * newest first, and single accounts under a key, such as the last one signed in (HISTORY_KEY).
 */
package com.welvaren.sdk.base.login;

import android.content.Context;

import com.welvaren.sdk.base.model.UserAccount;
import com.welvaren.sdk.storage.SharedPrefsReader;
import com.welvaren.sdk.storage.SharedPrefsWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class UserStore {

    public static final String HISTORY_KEY = "history";
    private static final String FILE = "welvaren_users";
    private static final String LIST_KEY = "users";

    private final Context context;

    public UserStore(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The saved account with that name, or null.
     */
    public static UserAccount findUser(List list, String userName) {
        if (list != null && userName != null) {
            for (Object o : list) {
                if (o instanceof UserAccount && userName.equals(((UserAccount) o).userName)) {
                    return (UserAccount) o;
                }
            }
        }
        return null;
    }

    public UserAccount getUser(String key) {
        String json = SharedPrefsReader.getString(context, FILE, key, "");
        try {
            return json.length() == 0 ? null : UserAccount.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A null user clears the key.
     */
    public void saveUser(UserAccount user, String key) {
        SharedPrefsWriter.putString(context, FILE, key, user == null ? "" : user.toJson().toString());
    }

    public ArrayList<UserAccount> getUsers() {
        ArrayList<UserAccount> users = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(SharedPrefsReader.getString(context, FILE, LIST_KEY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                users.add(UserAccount.fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // a damaged list reads as empty
        }
        return users;
    }

    /**
     * Puts the account first in the list, in place of an earlier entry of the same uid.
     */
    public void addUser(UserAccount user) {
        ArrayList<UserAccount> users = without(user);
        users.add(0, user);
        saveUsers(users);
    }

    public void removeUser(UserAccount user) {
        saveUsers(without(user));
    }

    private ArrayList<UserAccount> without(UserAccount user) {
        ArrayList<UserAccount> users = getUsers();
        for (int i = users.size() - 1; i >= 0; i--) {
            if (users.get(i).uid.equals(user.uid)) {
                users.remove(i);
            }
        }
        return users;
    }

    private void saveUsers(List<UserAccount> users) {
        JSONArray array = new JSONArray();
        for (UserAccount user : users) {
            array.put(user.toJson());
        }
        SharedPrefsWriter.putString(context, FILE, LIST_KEY, array.toString());
    }
}
