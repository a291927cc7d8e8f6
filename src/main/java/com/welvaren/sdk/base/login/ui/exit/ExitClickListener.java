/*
 * Confirms the exit: it closes the dialog, calls the listener given to show, then reports an exit
 * event with the stored region and test type.
 */
package com.welvaren.sdk.base.login.ui.exit;

import android.view.View;

import com.welvaren.sdk.base.social.SocialLog;

import java.util.HashMap;

final class ExitClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		ExitUi.dialog.dismiss();
		ExitUi.logoutListener.onLogout();

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("region",ExitUi.region);
		params.put("test_type",ExitUi.abTest);
		params.put("operation","exit");
		SocialLog.getInstance().sendSocialLog(ExitUi.appContext, "sdk_exit", params);//話題日誌上報
	}
}
