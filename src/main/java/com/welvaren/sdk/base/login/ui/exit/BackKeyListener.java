/*
 * Records when Back is pressed, at most once per second, and always returns false so the dialog
 * still handles every key, letting Back cancel it.
 */
package com.welvaren.sdk.base.login.ui.exit;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener{

	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {


		// 处理返回消息
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// 记录返回键按下的时间
			if(System.currentTimeMillis() - ExitUi.lastKeyTime >= 1000)
			{
				ExitUi.lastKeyTime = System.currentTimeMillis();
			}
            return false;
		}


		
		return false;
	}

}
