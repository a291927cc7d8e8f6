/*
 * Opens a store page: the address in the Play Store app when it is installed, else in whatever
 * opens the address. It may be called with the application context, so it starts a new task.
 */
package com.welvaren.sdk.base.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.welvaren.sdk.ManifestMetaData;
import com.welvaren.util.Ut;

public class MarketUtil {

    static final String PLAY_STORE = "com.android.vending";

    public static void openMarket(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (ManifestMetaData.isPackageInstalled(context, PLAY_STORE)) {
            intent.setPackage(PLAY_STORE);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Ut.base_e("MarketUtil", "no app opens " + url + ": " + e);
        }
    }
}
