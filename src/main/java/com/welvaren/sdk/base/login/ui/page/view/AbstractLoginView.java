/*
 * Base for the login screens. It holds the widgets, the saved-account list and the login state,
 * and turns user actions into presenter.onClick calls with LoginActions codes. accountField and
 * passwordField carry edited flags: fillAccount clears them, PasswordMaskListener sets them again,
 * and submitLogin reads them to choose the stored-account login. Each listener field is given this
 * view and is shared by the widgets that subclasses and AccountItemHolder build. Subclasses supply
 * reset, setLoginType and release.
 */
package com.welvaren.sdk.base.login.ui.page.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.sdk.base.login.LoginBaseView;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.action.LoginActions;
import com.welvaren.sdk.base.model.UserAccount;
import com.welvaren.util.common.StringUtil;

import java.util.ArrayList;

public abstract class AbstractLoginView extends LoginBaseView {
    /**
     * Static, so every view and every AccountItemHolder shares the same delete-icon drawables for
     * the normal and pressed states.
     */
    protected static Drawable normalIcon = null;
    protected static Drawable pressedIcon = null;
    protected RelativeLayout dropdownLayout;
    public ImageView submitButton;
    public ImageView facebookButton;
    public ImageView googleButton;
    public ImageView twitterButton;
    public ImageView appleButton;
    public ImageView guestButton;
    public ImageView loginTabImage;
    protected LinearLayout loginTabLayout;
    public ImageView registerTabImage;
    protected LinearLayout registerTabLayout;
    public TextView registerText;
    protected ListView accountListView;
    protected View listDivider;
    public ImageView agreementCheckBox;
    protected TextView tipText;
    protected LinearLayout footerLayout;
    public com.welvaren.sdk.base.ui.widget.input.AccountInputField accountField;
    public com.welvaren.sdk.base.ui.widget.input.PasswordInputField passwordField;
    public TextView agreementText;
    protected com.welvaren.sdk.base.login.callback.LoginCallback pendingLogin = null;
    /**
     * Raw list of UserAccount objects from LoginManager. Null or empty means no saved accounts;
     * index 0 is the one restoreLastAccount fills in.
     */
    protected ArrayList accounts = null;
    /**
     * Stays 1 unless a subclass changes it. submitLogin keeps 4 as is, and turns any other value
     * into 3 when both fields are untouched.
     */
    public int loginType = 1;
    protected Context context;

    /**
     * All listeners are built during field initialisation, each holding a reference to this view,
     * before the constructor body sets context.
     */
    protected View.OnClickListener backClickListener = new BackClickListener(this);

    protected View.OnLongClickListener longClickListener = new ConsumeLongClickListener(this);
    protected View.OnClickListener toggleClickListener = new AccountListToggleListener(this);
    protected com.welvaren.sdk.base.ui.widget.input.InputListener passwordListener = new PasswordMaskListener(this);

    protected TextView.OnEditorActionListener editorActionListener = new EditorActionListener(this);

    protected View.OnClickListener accountClickListener = new AccountItemClickListener(this);

    protected View.OnClickListener deleteClickListener = new AccountDeleteClickListener(this);

    protected AbstractLoginView(Context context){
        super(context);
        this.context = context;
    }

    public boolean isAgreementChecked() {
        return enabled;
    }
    /**
     * Needs dropdownLayout and accountField to be built by the subclass before it is called.
     */
    public void hideAccountList() {
        dropdownLayout.setVisibility(View.GONE);
        accountField.arrowView.setImageDrawable(accountField.collapsedDrawable);
    }

    /**
     * Reloads the saved accounts and shows the dropdown arrow only when at least one exists. With
     * none, the arrow is hidden and an open list is closed so it cannot show stale rows.
     */
    public void refreshAccountList() {
        loadAccounts();
        if (accounts != null && accounts.size() != 0) {
           accountField.arrowView.setVisibility(View.VISIBLE);
        } else {
            accountField.arrowView.setVisibility(View.GONE);
            if (isAccountPanelVisible()) {
                hideAccountList();
            }
        }
    }


    // 初始化显示最近一次输入的账号密码
    public void restoreLastAccount(boolean showLast) {
        // Example: with saved accounts [A, B], true fills in A; false or an empty list leaves the
        // fields unchanged.
        if(showLast){
            loadAccounts();
            if(accounts != null && accounts.size() > 0){
                fillAccount((UserAccount) accounts.get(0));
            }
        }
    }

    public void submitLogin(){
        if(callback != null){
            // Example: loginType 1 with a saved account filled in and neither field touched is
            // sent as 3. Typing in either field sets the edited flags, and the real type 1 is
            // sent.
            int loginType = this.loginType;
            // untouched saved credentials log in with the stored account
            if(loginType != 4 && !accountField.edited && !passwordField.edited){
                loginType = 3;
            }
            SsjjHaiWaiParams parameters = new SsjjHaiWaiParams();
            parameters.addObj("loginType", loginType);
            // Both values are trimmed, so surrounding spaces never reach the presenter's checks.
            parameters.add("userName", accountField.editText.getText().toString().trim());
            parameters.add("userPassword", passwordField.editText.getText().toString().trim());
            callback.onClick(LoginActions.clickCategory(), LoginActions.loginAction(), parameters);
        }
    }
    public void startFacebookLogin(){
        if(callback != null){
            // The start methods send null parameters; the matching presenter branches read nothing
            // from them.
            callback.onClick(LoginActions.clickCategory(), LoginActions.facebookLoginAction(), null);
        }
    }
    public void startGoogleLogin(){
        if(callback != null){
            callback.onClick(LoginActions.clickCategory(), LoginActions.googleLoginAction(), null);
        }
    }
    public void startTwitterLogin(){
        if(callback != null){
            callback.onClick(LoginActions.clickCategory(), LoginActions.twitterLoginAction(), null);
        }
    }
    public void startAppleLogin(){
        if(callback != null){
            callback.onClick(LoginActions.clickCategory(), LoginActions.appleLoginAction(), null);
        }
    }
    public void setAgreementChecked(boolean checked) {
        setEnabled(checked);
    }
    protected void loadAccounts() {
        accounts = LoginManager.getInstance().getUserList();
    }

    /**
     * A null user clears only the password. An encrypted stored password is shown as a fixed
     * asterisk placeholder, and both edited flags are cleared so the next submit uses the stored
     * account; this placeholder must match the string PasswordMaskListener checks. A plain stored
     * password is never shown, and the field is emptied.
     */
    protected void fillAccount(UserAccount user) {
        if (user == null) {
            passwordField.editText.setText("");
        } else {
            accountField.editText.setText(user.userName);
            if (StringUtil.isEncrypted(user.password)) {
                passwordField.editText.setText("*****************");
                accountField.edited = false;
                passwordField.edited = false;
            } else {
                passwordField.editText.setText("");
            }
        }
    }

    void showAccountPanel() {
        // Reloads the list before opening, so the rows reflect the latest saved accounts.
        loadAccounts();
        dropdownLayout.setVisibility(View.VISIBLE);
        accountField.arrowView.setImageDrawable(accountField.expandedDrawable);
        focusView(accountField.editText); // 弹列表时获取焦点处理
    }

    boolean isAccountPanelVisible() {
        return dropdownLayout.getVisibility() == View.VISIBLE;
    }

    public abstract void reset();

    public abstract void setLoginType(int type);
    public abstract void release();
}
