/*
 * Closes the exit dialog without calling the logout listener, and reports a cancel event tagged
 * with ExitUi's region and test type.
 */
package com.welvaren.sdk.base.login.ui.exit;

import android.view.View;

import com.welvaren.sdk.base.social.SocialLog;

import java.util.HashMap;

final class CancelClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		ExitUi.dialog.dismiss();

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("region",ExitUi.region);
		params.put("test_type",ExitUi.abTest);
		params.put("operation","cancel");
		SocialLog.getInstance().sendSocialLog(ExitUi.appContext, "sdk_exit", params);//話題日誌上報
	}
	
}
