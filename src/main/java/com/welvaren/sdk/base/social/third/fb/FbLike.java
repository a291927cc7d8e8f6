/*
 * Opens the Facebook page to like: the page in the Facebook app when it is installed, else the
 * page's web address in the SDK's web page dialog. reason only goes to the log.
 */
package com.welvaren.sdk.base.social.third.fb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.ManifestMetaData;
import com.welvaren.sdk.base.ui.WebPageDialog;
import com.welvaren.sdk.common.util.LogUtil;

public class FbLike {

    public static void showFbLikeView(Activity activity, String pageId, String pageUrl, String reason) {
        LogUtil.logInfo("FbLike", "like page " + pageId + " (" + reason + ")");
        if (ManifestMetaData.isPackageInstalled(activity, "com.facebook.katana")) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + pageId)));
                return;
            } catch (Exception e) {
                LogUtil.logError("FbLike", "the Facebook app did not open: " + e);
            }
        }
        new WebPageDialog(activity, pageUrl, null).showPage("fbLike", LocaleStrings.localize("Facebook點讚"));
    }
}
