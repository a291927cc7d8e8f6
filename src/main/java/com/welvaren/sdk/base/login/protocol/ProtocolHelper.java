/*
 * Gates login on the user agreement using a stored boolean under "has_show" in the "ssjj_protocol"
 * preferences, which reads false when absent. checkProtocol answers at once if the flag is set.
 * Otherwise it opens the agreement dialog in mode 2 with a wrapper that stores the user's choice.
 */
package com.welvaren.sdk.base.login.protocol;

import android.content.Context;

import com.welvaren.sdk.base.login.ui.agreement.AgreementCallback;
import com.welvaren.sdk.base.login.ui.agreement.AgreementDialog;
import com.welvaren.sdk.storage.SharedPrefsReader;
import com.welvaren.sdk.storage.SharedPrefsWriter;

/**
 * 用户协议逻辑处理
 *
 */
public class ProtocolHelper {

	public static void checkProtocol(Context context, AgreementCallback callback) {
		if(isAgreed(context)) {
			if(callback != null)
				callback.onAgree();
			// The flag was already true on this path, so this write leaves it unchanged.
			saveAgreed(context, true);
			return;
		}

		ProtocolCallbackWrapper wrapper = new ProtocolCallbackWrapper(callback, context);
		showProtocol(context, 2, wrapper);
	}

	public static void showProtocol(Context context, int mode, AgreementCallback callback) {
		AgreementDialog dialog = new AgreementDialog(context, mode);
		dialog.setCallback(callback);
		dialog.show();
	}
	
	private static boolean isAgreed(Context context) {
		return SharedPrefsReader.getBoolean(context, "ssjj_protocol", "has_show", false);
	}
	
	static void saveAgreed(Context context, boolean agree) {
		SharedPrefsWriter.putBoolean(context, "ssjj_protocol", "has_show", agree);
	}

}
