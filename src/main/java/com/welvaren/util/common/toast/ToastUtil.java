/*
 * Short toasts for the SDK, shown on the main thread whatever thread calls. show with a title
 * puts the title on the first line and the content under it.
 */
package com.welvaren.util.common.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(final Context context, final String message) {
        if (context == null || message == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void show(Context context, String message) {
        showToast(context, message);
    }

    public static void show(Context context, String title, String content) {
        showToast(context, title + "\n" + content);
    }
}
