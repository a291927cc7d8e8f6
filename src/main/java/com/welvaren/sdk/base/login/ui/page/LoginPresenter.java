/*
 * Turns login-screen actions into work. onClick matches the action code from LoginActions and
 * calls one private handler. That handler checks the agreement box and the input fields on the
 * view held by the LoginController loader, then hands off to the LoginManager singleton. Password
 * logins pass a fixed chain of checks, and only the last branch calls doLogin; a stored-account
 * login (type 3) skips the password checks. The presenter keeps two pieces of state of its own: a
 * back-press counter that reveals device details on every fifth press, and the SdkConfig captured
 * once at construction.
 */
package com.welvaren.sdk.base.login.ui.page;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.login.LoginManager;
import com.welvaren.sdk.base.login.UserStore;
import com.welvaren.sdk.base.login.action.LoginActions;
import com.welvaren.sdk.base.login.protocol.ProtocolHelper;
import com.welvaren.sdk.base.login.ui.base.BaseLoginView;
import com.welvaren.sdk.base.config.SdkConfig;
import com.welvaren.sdk.base.model.UserAccount;
import com.welvaren.util.common.StringUtil;
import com.welvaren.util.common.toast.ToastUtil;
import com.welvaren.util.Ut;

/**
 * 界面跳转逻辑等归此类管
 */
class LoginPresenter extends BaseLoginView {

    /**
     * Counts back presses for the whole life of this presenter; nothing resets it.
     */
    int backClickCount = 0;
    private SdkConfig config;

    public LoginPresenter(Context context, LoginController loader) {
        super(context, loader);
        // Reads the static LoginManager.deviceInfo once, so a later replacement of that field is
        // not seen here. A null makes logDeviceInfo do nothing.
        config = LoginManager.deviceInfo;
    }

    /**
     * Only clickCategory events are handled; any other category, or an action code with no branch,
     * is ignored. The login and remove branches check parameters for null, while the branches that
     * read nothing from it accept null.
     */
    @Override
    public void onClick(int category, int action, SsjjHaiWaiParams parameters) {
        if(category == LoginActions.clickCategory()){
            if(action == LoginActions.backAction()){
                countBackClicks();
            }else if(action == LoginActions.loginAction()){
                // The login tab sends this action without login data, which is no login.
                if(parameters != null && parameters.getObj("loginType") instanceof Integer){
                    // submitLogin stores loginType with addObj as a boxed Integer, so the cast
                    // unboxes it; the two strings are read with get.
                    int loginType = (Integer)parameters.getObj("loginType");
                    String userName = parameters.get("userName");
                    String userPassword = parameters.get("userPassword");
                    login(loginType, userName, userPassword);
                }
            }else if(action == LoginActions.registerAction()){
                startRegister();
            }else if(action == LoginActions.cancelAction()){
                // The listener comes from LoginViewFactory.handleClick, which always adds this
                // key, though its value may be null.
                WelvarenDialogListener l = (WelvarenDialogListener) parameters.getObj("listener");
                cancelLogin(l);
            }else if(action == LoginActions.removeAccountAction()){
                if(parameters != null){
                    Object o = parameters.getObj("deleteUser");
                    if(o instanceof UserAccount){
                        UserAccount deleteUser = (UserAccount)o;
                        removeAccount(deleteUser);
                    }
                }
            }else if(action == LoginActions.googleLoginAction()){
                googleSignIn();
            }else if(action == LoginActions.facebookLoginAction()){
                facebookSignIn();
            }else if(action == LoginActions.twitterLoginAction()){
                twitterSignIn();
            }else if(action == LoginActions.appleLoginAction()){
                appleSignIn();
            }else if(action == LoginActions.guestAccountAction()){
                openGuestLogin();
            }else if(action == LoginActions.agreementAction()){
                showAgreement();
            }else if(action == LoginActions.resendEmailAction()){
                resendEmail();
            }
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and stops: agreement box,
     * empty user name, stored-account login for type 3, empty password, already-saved name on view
     * type 4, password length, then doLogin. Example: type 1 with user "abc" and password "12345"
     * passes the early checks but fails the length rule, so focus moves to the password field.
     */
    private void login(int loginType, String userName, String userPassword) {
        // Recorded before any check, so even a rejected attempt updates it.
        LoginManager.getInstance().lastLoginType = loginType;
        if (!(((LoginController) loader).getView().isAgreementChecked())) {
            ToastUtil.show(context, LocaleStrings.get("請先閱讀會員規章和隱私協議，並將其選中"));
        } else if (StringUtil.isEmpty(userName)) {
            ToastUtil.show(context, LocaleStrings.get("請輸入用戶名或郵箱"));
            ((LoginController) loader).getView().accountField.editText.requestFocus();
        } else if (loginType == 3) {
            // submitLogin sends type 3 when neither field was edited after a saved account was
            // filled in. It logs in with the stored UserAccount and never reads the typed
            // password, so the masked placeholder is never sent.
            UserAccount user = UserStore.findUser(LoginManager.getInstance().getUserList(), userName);
            if (user == null) {
                // The name matches no saved account, so both fields are cleared and the user must
                // type credentials again.
                ToastUtil.show(context, LocaleStrings.get("請重新登入"));
                ((LoginController) loader).getView().accountField.editText.setText("");
                ((LoginController) loader).getView().passwordField.editText.setText("");
            } else {
                LoginManager.getInstance().autoLogin(user, false);
            }
        } else if (StringUtil.isEmpty(userPassword)) {
            ToastUtil.show(context, LocaleStrings.get("請輸入密碼"));
            ((LoginController) loader).getView().passwordField.editText.requestFocus();
        }else if(LoginManager.currentViewType == 4 && UserStore.findUser(LoginManager.getInstance().getUserList(), userName) != null){
            // 注册的时候账号已存在
            Ut.toastInMainThread(context, LocaleStrings.get("该账号已被注册"));
        } else if (!isPasswordLengthValid(userPassword)) { // 密码长度
            // Example: a 5-character password fails and a 32-character one passes. submitLogin
            // already trimmed the input, so leading and trailing spaces do not count.
            ToastUtil.show(context, LocaleStrings.get("請輸入6-32位密碼（不包含空格）"));
            ((LoginController) loader).getView().passwordField.editText.requestFocus();
        } else {
            // Reached only when every check above passed.
            LoginManager.getInstance().doLogin(((LoginController) loader).getView(), loginType, userName, userPassword);
        }
    }

    private void facebookSignIn() {
        // Hands straight to the Facebook login in LoginManager; no view state is read.
        LoginManager.getInstance().loginWithFacebook();
    }
    private void googleSignIn(){
        if(!(((LoginController) loader).getView().isAgreementChecked())){
            ToastUtil.show(context, LocaleStrings.get("請先閱讀會員規章和隱私協議，並將其選中"));
        } else {
            // The request code is stored on LoginManager before sign-in starts, and the context
            // must be an Activity or the cast fails.
            LoginManager.googleRequestCode = 15;
            WelvarenSDK.getInstance().googleSignInAccount((Activity)context);
        }
    }
    private void twitterSignIn(){
        // Passes the context and request code 17 to the Twitter login; the agreement box is not
        // read here.
        LoginManager.getInstance().loginWithTwitter(context, 17);
    }
    private  void appleSignIn(){
        if(!(((LoginController) loader).getView().isAgreementChecked())){
            ToastUtil.show(context, LocaleStrings.get("請先閱讀會員規章和隱私協議，並將其選中"));
        }else{
            // Starts the Apple login with request code 18, but only once the agreement box is
            // checked.
            LoginManager.getInstance().loginWithApple(context, 18);
        }
    }

    private void openGuestLogin(){
        if(!(((LoginController) loader).getView().isAgreementChecked())){

            ToastUtil.show(context, LocaleStrings.get("請先閱讀會員規章和隱私協議，並將其選中"));
        } else {
            LoginManager.getInstance().startTempLogin();
        }
    }

    // every fifth click shows the device info
    private void countBackClicks() {
        backClickCount++;
        // Example: presses 5, 10 and 15 show the details, while presses 1 to 4 and 6 to 9 do
        // nothing.
        if((backClickCount % 5)==0){
            logDeviceInfo();
        }
    }

    /**
     * Deletes the account from the UserStore. If the history entry holds the same uid, that entry
     * is cleared too so it is not offered again. A null user only resets the loaded flag.
     */
    private void removeAccount(UserAccount user) {
        // 删除对应账号
        LoginManager.getInstance().setUserListLoaded(false);
        UserStore manager = LoginManager.getInstance().getUserStore();
        if (user != null) {
            manager.removeUser(user);
            // 比对历史记录账号
            UserAccount temp = manager.getUser(UserStore.HISTORY_KEY);
            if (temp != null) {
                // "" + user.uid turns the uid into a String whatever its declared type, so it can
                // be compared case-insensitively with the history entry's uid.
                if (("" + user.uid).equalsIgnoreCase(temp.uid)) {
                    // 清除历史记录
                    manager.saveUser(null, UserStore.HISTORY_KEY);
                }
            }
        }
    }

    private void startRegister() {
        // The register action only calls goBack on LoginManager; nothing is read from the view.
        LoginManager.getInstance().goBack();
    }

    private void cancelLogin(WelvarenDialogListener loginListener) {
        // The dialog is dismissed before the caller hears about the cancel; a null listener just
        // skips the notice.
        LoginManager.getInstance().dismissDialog();
        if (loginListener != null) {
            loginListener.onCancel();
        }
    }

    /**
     * Needs a non-null string; login calls it only after the empty-password check.
     */
    private boolean isPasswordLengthValid(String userPassword) {
        int length = userPassword.length();
        return (length >= 6 && length <= 32);
    }

    private void showAgreement(){
        // Shows protocol page 1. Accepting ticks the agreement box through AgreeCallback, and
        // declining changes nothing.
        ProtocolHelper.showProtocol(context, 1, new AgreeCallback(this));
    }

    private void resendEmail(){
        LoginManager.getInstance().showLoading(LocaleStrings.get("正在重發信件"));
        // Shows a loading message, then resends the sign-in request for the account in the static
        // LoginManager.inputAccount rather than anything from the click parameters.
        LoginManager.getInstance().resendSignInMail(LoginManager.inputAccount);
    }

    /**
     * Builds one multi-line text from the captured config, then both logs it and shows it in a
     * toast. String concatenation prints null fields as "null" rather than failing.
     */
    private void logDeviceInfo(){
        if(config != null){
            String title = ""+config.title;
            String content = "base: "+ WelvarenSDK.SDK_VERSION;
            content += "\nclientId: "+config.clientId;
            content += "\nserverId: "+config.serverId;
            content += "\nchannel_id: "+config.channelId;
            content += "\ndid: "+config.did;
            content += "\nregister: "+config.registerInfo;
            content += "\nnetworkType: "+config.networkType;
            content += "\nappVersion: "+config.appVersion;
            content += "\nosVersion: "+config.osVersion;
            content += "\n"+": "+config.extraInfo;
            content +="\n"+config.extraNote;

            Log.i("", ""+title+"\n"+content);
            ToastUtil.show(context, title, content);
        }
    }


}
