/*
 * Handles a tap on the promo content: it first reports a click event, then acts on
 * ExitUi.itemClick using the values ConfigCallback stored. The exit dialog stays open.
 */
package com.welvaren.sdk.base.login.ui.exit;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvaren.net.WelvarenParameters;
import com.welvaren.sdk.ManifestMetaData;
import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.base.util.MarketUtil;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.social.SocialLog;
import com.welvaren.sdk.base.ui.WebPageDialog;

import java.util.HashMap;

final class ItemClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("region",ExitUi.region);
		params.put("test_type",ExitUi.abTest);
		params.put("operation","click");
		SocialLog.getInstance().sendSocialLog(ExitUi.appContext, "sdk_exit", params);//話題日誌上報
		// open_fb applies only when the Facebook app is installed; without it the tap falls
		// through to the web branch, and an empty itemExtra does nothing.
		if("open_fb".equals(ExitUi.itemClick) && ManifestMetaData.isPackageInstalled(ExitUi.appContext,"com.facebook.katana")){
			if(!"".equals(ExitUi.itemExtra)){
				try{
				ExitUi.appContext.startActivity(new Intent("android.intent.action.VIEW",
						Uri.parse("fb://page/" + ExitUi.itemExtra)));}catch (Exception e){

				}
			}

		}else if("open_gp".equals(ExitUi.itemClick)){
			if(!"".equals(ExitUi.itemUrl)){
				MarketUtil.openMarket(ExitUi.appContext,ExitUi.itemUrl);
			}
		}else{
			if(!"".equals(ExitUi.itemUrl)) {
				// Trimming writes back to ExitUi.itemUrl; the page then gets the device info,
				// OAuth token and client id as a query, so a logged-in user is needed.
				ExitUi.itemUrl = ExitUi.itemUrl.trim();
				WelvarenParameters parameters = new WelvarenParameters();
				LoginManager.getInstance().deviceInfo.addDeviceInfo(parameters);
				parameters.add("oauth_token", LoginManager.getInstance().getCurrentUser().oauthToken);
				parameters.add("client_id",ExitUi.sdkConfig.clientId);
				String url = ExitUi.itemUrl + "?" + ExitUi.buildQuery(parameters);
				new WebPageDialog(ExitUi.appContext,url,null).show("logout", LocaleStrings.get("活動中心"));
			}
		}

	}
}
