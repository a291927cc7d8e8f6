/*
 * Stand-in for the Facebook SDK's CallbackManager in this project (the real library is not
 * served here). The game hands its activity results to it, and it passes each one to the
 * Facebook screen that asked with that request code.
 */
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
