/*
 * Shows a short toast telling the user whether a bind request was sent, based on the result code
 * the host receives. Creating it only logs the launching intent.
 */
package com.welvaren.sdk.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.welvaren.sdk.SdkLogger;

public class BindActivity extends BaseActivity {

	public BindActivity(Activity activity) {
		super(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		SdkLogger.log("sdk", "onCreate, getIntent() = " + getActivity().getIntent());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		SdkLogger.log("sdk", "onActivityResult, " + requestCode + ", " + resultCode + ", " + data);
		String message = null;
		// RESULT_OK shows the success message, codes 1 to 3 show the failure message, and any
		// other code shows nothing.
		switch (resultCode) {
		case Activity.RESULT_OK:
			message = "已发送绑定申请！";
			break;
		case 1:
		case 2:
		case 3:
			message = "发送绑定申请失败！";
			break;
		default:
			break;
		}
		if (message != null) {
			Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
		}
	}

}
