/*
 * Callback pair that an AgreementView reports to, one method per outcome.
 */
package com.welvaren.sdk.base.login.ui.agreement;

public interface AgreementCallback {
	public void onAgree();

	public void onDisagree();
}
