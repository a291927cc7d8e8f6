/*
 * Hears how an SDK dialog ended: completed with its values, failed, or closed by the player.
 */
package com.welvaren.net;

import android.os.Bundle;

public interface WelvarenDialogListener {
    void onComplete(Bundle values);

    void onError(DialogError e);

    void onWelvarenException(WelvarenException e);

    void onCancel();
}
