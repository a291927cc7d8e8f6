/*
 * The game's listener for the exit dialog: onLogout is called when the player confirms the exit.
 */
package com.welvaren.net;

public interface WelvarenLogoutListener {
    void onLogout();
}
