/*
 * Opens the system image chooser as soon as the host creates this wrapper. When a result comes
 * back, it hands the picked image's Uri, or null, to the stored WebView file callback and then
 * closes the host.
 */
package com.welvaren.sdk.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

public class ImagePickerActivity extends BaseActivity {

    /**
     * Static, so it is shared by all instances. It is cleared after one delivery, so a value is
     * handed over only once.
     */
    private static ValueCallback filePathCallback = null;

    /**
     * Called by the page that asked for a file, before it opens this screen.
     */
    public static void setFilePathCallback(ValueCallback callback) {
        filePathCallback = callback;
    }

    public ImagePickerActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent selectorIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        selectorIntent = Intent.createChooser(selectorIntent, "Select Image");
        getActivity().startActivityForResult(selectorIntent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (filePathCallback != null) {
            // A null result intent gives a null Uri, which the callback still receives.
            Uri uri = data == null ? null : data.getData();
            filePathCallback.onReceiveValue(uri);
            filePathCallback = null;
        }

        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
