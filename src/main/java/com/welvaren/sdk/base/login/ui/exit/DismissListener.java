/*
 * Dismiss handler that does nothing, attached to every exit dialog by show.
 */
package com.welvaren.sdk.base.login.ui.exit;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener{

	@Override
	public void onDismiss(DialogInterface dialogInterface) {
		// 关闭时无需处理
	}

}
