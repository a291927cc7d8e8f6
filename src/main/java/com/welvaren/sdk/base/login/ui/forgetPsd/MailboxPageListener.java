/*
 * Wraps the listener of the mailbox page. Completion always goes to LoginManager as result 13 with
 * the returned values and never reaches the delegate. Error, exception and cancel are forwarded to
 * the delegate only when it is non-null.
 */
package com.welvaren.sdk.base.login.ui.forgetPsd;

import android.os.Bundle;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.base.login.LoginManager;

public class MailboxPageListener
  implements WelvarenDialogListener
{
  private WelvarenDialogListener delegate;

  MailboxPageListener(WelvarenDialogListener delegate)
  {
    this.delegate = delegate;
  }

  public void onComplete(Bundle values)
  {
    LoginManager.getInstance().onLoginResult(13, null, values);
  }

  public void onError(DialogError e)
  {
    if (this.delegate != null){
      this.delegate.onError(e);
    }
  }

  public void onWelvarenException(WelvarenException e)
  {
    if (this.delegate != null)
      this.delegate.onWelvarenException(e);
  }

  public void onCancel()
  {
    if (this.delegate != null)
      this.delegate.onCancel();
  }
}
