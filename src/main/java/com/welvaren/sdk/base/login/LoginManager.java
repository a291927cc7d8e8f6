/*
 * Runs the sign-in dialog and talks to the account server. init takes the game's activity and
 * listener; each screen is built from its loader and holder, its listener joined to the holder's
 * dispatch with the game's listener, and shown in the one SDK dialog, which remembers the screens
 * before it for goBack. A sign-in that succeeds saves the account, closes the dialog and gives the
 * game the user; a failure shows the server's message, and an unknown account opens the region
 * dialog. Google, Facebook, Twitter and Apple accounts sign in or bind through onProviderAccount.
 */
package com.welvaren.sdk.base.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.ServerConfig;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.config.SdkConfig;
import com.welvaren.sdk.base.dialog.LoadingDialog;
import com.welvaren.sdk.base.login.chRegion.view.RegionDialog;
import com.welvaren.sdk.base.login.listener.LoginViewListener;
import com.welvaren.sdk.base.login.ui.bind.LoginViewHolder;
import com.welvaren.sdk.base.login.ui.bind.LoginViewLoader;
import com.welvaren.sdk.base.login.ui.forgetPsd.ForgetPsdController;
import com.welvaren.sdk.base.login.ui.forgetPsd.ForgetPsdPage;
import com.welvaren.sdk.base.login.ui.page.LoginController;
import com.welvaren.sdk.base.login.ui.page.LoginViewFactory;
import com.welvaren.sdk.base.login.ui.page.view.AbstractLoginView;
import com.welvaren.sdk.base.login.ui.view.tabs.LoginPanel;
import com.welvaren.sdk.base.model.UserAccount;
import com.welvaren.sdk.base.ui.DialogFactory;
import com.welvaren.sdk.base.ui.WebPageDialog;
import com.welvaren.sdk.storage.SharedPrefsWriter;
import com.welvaren.util.Ut;
import com.welvaren.util.common.toast.ToastUtil;
import com.welvaren.xutils.HttpUtils;
import com.welvaren.xutils.http.RequestParams;
import com.welvaren.xutils.http.callback.RequestCallBack;
import com.welvaren.xutils.http.client.HttpRequest;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

public class LoginManager {

    private static LoginManager instance;

    public static SdkConfig deviceInfo;
    public static RequestHelper requestHelper = new RequestHelper();
    /**
     * The account last typed for a sign-in or a password mail; the resend buttons mail it.
     */
    public static String inputAccount = "";
    public static int currentViewType = 1;
    public static int googleRequestCode;
    public static int facebookRequestCode;
    public static int twitterRequestCode;

    public int pageType;
    public int lastLoginType;

    private Activity activity;
    private WelvarenDialogListener listener;
    private Dialog dialog;
    private FrameLayout frame;
    LoginBaseView current;
    private final Deque<LoginBaseView> previous = new ArrayDeque<>();
    private UserStore userStore;
    private ArrayList<UserAccount> userList;
    private boolean userListLoaded;
    private UserAccount currentUser;
    private ForgetPsdPage forgetPage;
    private TwitterAuthClient twitterClient;
    private boolean welcomePending;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * Starts a sign-in session for the game's activity; the listener hears how it ends.
     */
    public void init(Activity activity, WelvarenDialogListener listener) {
        dismissDialog();
        this.activity = activity;
        this.listener = listener;
        deviceInfo = SdkConfig.getInstance(activity);
        userStore = new UserStore(activity);
        userListLoaded = false;
        LoadingDialog.getInstance().init(activity);
        dialog = DialogFactory.create(activity);
        dialog.setCancelable(false);
        frame = new FrameLayout(activity);
        dialog.setContentView(frame);
    }

    /**
     * The login screen, where the player begins: no screen before it is kept for goBack.
     */
    public void showLoginView() {
        previous.clear();
        current = null;
        LoginController loader = new LoginController(activity);
        final LoginViewFactory holder = new LoginViewFactory(activity, loader);
        loader.setLoginData(new LoginViewListener() {
            @Override
            public void onClick(int type, int action, SsjjHaiWaiParams params) {
                holder.handleClick(type, action, params, listener);
            }
        });
        loader.setLoginType(loader.getView() instanceof LoginPanel ? 1004 : 1);
        loader.restoreLastAccount(true);
        loader.refresh();
        show(loader.getView());
    }

    /**
     * Shows a screen in the SDK dialog; the screen shown before it is kept for goBack.
     */
    void show(LoginBaseView screen) {
        if (current != null && current != screen) {
            previous.push(current);
        }
        current = screen;
        Ut.sdk_i("LoginManager", "screen: " + screen.getClass().getSimpleName());
        frame.removeAllViews();
        frame.addView(screen.getView());
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void goBack() {
        if (!previous.isEmpty()) {
            current = previous.pop();
            frame.removeAllViews();
            frame.addView(current.getView());
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        previous.clear();
        current = null;
    }

    public void showLoading(String message) {
        LoadingDialog.getInstance().showWithMessage(message);
    }

    public UserAccount getCurrentUser() {
        return currentUser;
    }

    public UserStore getUserStore() {
        return userStore;
    }

    public ArrayList getUserList() {
        if (!userListLoaded) {
            userList = userStore.getUsers();
            userListLoaded = true;
        }
        return userList;
    }

    public void setUserListLoaded(boolean loaded) {
        userListLoaded = loaded;
    }

    /**
     * Signs in with a name and password, or registers them for loginType 4.
     */
    public void doLogin(AbstractLoginView view, int loginType, String userName, String password) {
        inputAccount = userName;
        String md5 = Ut.md5(password);
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_name", userName);
        params.addBodyParameter("password", md5);
        showLoading(LocaleStrings.get(loginType == 4 ? "正在註冊..." : "正在登入..."));
        post(loginType == 4 ? "api/user/register" : "api/user/login", params, new UserRequestCallback(md5));
    }

    /**
     * Signs a saved account in again with its token.
     */
    public void autoLogin(UserAccount user, boolean welcome) {
        welcomePending = welcome;
        RequestParams params = new RequestParams();
        params.addBodyParameter("uid", user.uid);
        params.addBodyParameter("oauth_token", user.oauthToken);
        showLoading(LocaleStrings.get("正在登入..."));
        post("api/user/token_login", params, new UserRequestCallback(user.password));
    }

    /**
     * Makes a temporary account for this device and signs it in.
     */
    public void startTempLogin() {
        RequestParams params = new RequestParams();
        params.addBodyParameter("did", deviceInfo.did);
        showLoading(LocaleStrings.get("正在登入..."));
        post("api/user/tmp_login", params, new UserRequestCallback(null));
    }

    /**
     * Asks the server to mail the account its sign-in letter again.
     */
    public void resendSignInMail(String account) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_name", account);
        post("api/user/send_mail", params, new MessageRequestCallback(null));
    }

    /**
     * The bind screen, where a temporary account takes a name and password.
     */
    public void showRegisterView() {
        LoginViewLoader loader = new LoginViewLoader(activity);
        final LoginViewHolder holder = new LoginViewHolder(activity, loader);
        loader.setListener(new LoginViewListener() {
            @Override
            public void onClick(int type, int action, SsjjHaiWaiParams params) {
                holder.dispatchClick(type, action, params);
            }
        });
        show(loader.getView());
    }

    /**
     * Turns the signed-in temporary account into an account of that name and password.
     */
    public void doRegisterBind(LoginViewLoader loader, String userName, String password) {
        inputAccount = userName;
        String md5 = Ut.md5(password);
        RequestParams params = new RequestParams();
        params.addBodyParameter("oauth_token", currentUser == null ? "" : currentUser.oauthToken);
        params.addBodyParameter("user_name", userName);
        params.addBodyParameter("password", md5);
        showLoading(LocaleStrings.get("正在綁定..."));
        post("api/user/bind", params, new UserRequestCallback(md5));
    }

    /**
     * The forgot-password page, asking for the account (page 9).
     */
    public void showResetPassword() {
        final ForgetPsdPage page = new ForgetPsdPage(activity);
        final ForgetPsdController holder = new ForgetPsdController(activity, page);
        page.setCallback(new LoginViewListener() {
            @Override
            public void onClick(int type, int action, SsjjHaiWaiParams params) {
                holder.dispatchClick(type, action, params, listener);
            }
        });
        forgetPage = page;
        pageType = 9;
        page.setMode(9);
        show(page.getView());
    }

    /**
     * Mails the account a password reset; once sent, the forgot-password page says so (page 10).
     */
    public void sendResetEmail(String userName) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("user_name", userName);
        post("api/user/reset_password", params, new MessageRequestCallback(new Runnable() {
            @Override
            public void run() {
                if (forgetPage != null) {
                    pageType = 10;
                    forgetPage.setMode(10);
                }
            }
        }));
    }

    /**
     * A page opened from the sign-in dialog has finished. Code 13, the mailbox page: the player
     * has reset the password, so the login screen comes back with the account filled in.
     */
    public void onLoginResult(int code, WelvarenException error, Bundle values) {
        Ut.sdk_i("LoginManager", "page result " + code + " " + values);
        if (code == 13) {
            while (current != null && !(current instanceof AbstractLoginView) && !previous.isEmpty()) {
                goBack();
            }
            if (current instanceof AbstractLoginView) {
                ((AbstractLoginView) current).accountField.editText.setText(inputAccount);
            }
        }
    }

    /**
     * The welcome-back panel for the account signed in again: its name, and for a temporary
     * account the bind choices (state 8); a lasting one is state 2, which the panel keeps as 1000.
     */
    public void showWelcomeBack() {
        com.welvaren.sdk.base.login.ui.panel.LoginPanel panel = new com.welvaren.sdk.base.login.ui.panel.LoginPanel(activity);
        final com.welvaren.sdk.base.login.ui.panel.LoginController holder =
                new com.welvaren.sdk.base.login.ui.panel.LoginController(activity, panel);
        panel.setListener(new LoginViewListener() {
            @Override
            public void onClick(int type, int action, SsjjHaiWaiParams params) {
                holder.dispatchClick(type, action, params, listener);
            }
        });
        panel.setState(1);
        panel.setState(currentUser.isTemporary() ? 8 : 2);
        show(panel.getLoginView());
    }

    public void loginWithFacebook() {
        facebookRequestCode = 16;
        WelvarenSDK.getInstance().facebookSignIn(activity, facebookRequestCode);
    }

    public void loginWithTwitter(Context context, int requestCode) {
        twitterRequestCode = requestCode;
        twitterClient = new TwitterAuthClient();
        twitterClient.authorize((Activity) context, new TwitterSignInCallback(requestCode));
    }

    /**
     * Sign in with Apple runs as a web page of the account server, which comes back to the SDK's
     * callback address with the Apple user id.
     */
    public void loginWithApple(Context context, int requestCode) {
        new WebPageDialog(context, ServerConfig.host + "apple/auth?did=" + deviceInfo.did,
                new AppleSignInListener(requestCode)).show("apple", LocaleStrings.get("Apple 登入"));
    }

    /**
     * The game's activity results that a provider answers through, handed on by WelvarenSDK.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (twitterClient != null) {
            twitterClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A provider's account: request code 7 binds it to the signed-in temporary account, any other
     * signs in with it (a new account on first use).
     */
    public void onProviderAccount(String platform, String thirdId, int requestCode) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("platform", platform);
        params.addBodyParameter("third_id", thirdId);
        showLoading(LocaleStrings.get("正在登入..."));
        if (requestCode == 7) {
            params.addBodyParameter("oauth_token", currentUser == null ? "" : currentUser.oauthToken);
            post("api/user/third_bind", params, new UserRequestCallback(null));
        } else {
            post("api/user/third_login", params, new UserRequestCallback(null));
        }
    }

    void post(String path, RequestParams params, RequestCallBack<String> callback) {
        requestHelper.addCommonParams(params);
        new HttpUtils().send(HttpRequest.HttpMethod.POST, ServerConfig.host + path, params, callback);
    }

    void onSignedIn(UserAccount user) {
        UserAccount saved = UserStore.findUser(userStore.getUsers(), user.userName);
        if (user.password == null) {
            user.password = saved == null ? "" : saved.password;
        }
        currentUser = user;
        if ("1".equals(user.isNewUser)) {
            // a new account's first role creation is sent to AppsFlyer (SdkEventTracker)
            SharedPrefsWriter.putBoolean(activity, "create_role", user.suid, true);
        }
        userStore.addUser(user);
        userStore.saveUser(user, UserStore.HISTORY_KEY);
        userListLoaded = false;
        LoadingDialog.getInstance().dismiss();
        dismissDialog();
        Ut.sdk_i("LoginManager", "signed in: " + user.userName);
        if (listener != null) {
            listener.onComplete(user.toBundle());
        }
        if (welcomePending) {
            welcomePending = false;
            showWelcomeBack();
        }
    }

    /**
     * Code 2 means the account is not in this region: the region dialog offers another.
     */
    public void onRequestFailed(int code, String msg) {
        LoadingDialog.getInstance().dismiss();
        Ut.sdk_e("LoginManager", "request failed: " + code + " " + msg);
        if (welcomePending) {
            welcomePending = false;
            showLoginView();
        }
        if (code == 2) {
            new RegionDialog(activity).show();
        } else {
            ToastUtil.show(activity, msg);
        }
    }

    void showMessage(String msg) {
        LoadingDialog.getInstance().dismiss();
        ToastUtil.show(activity, msg);
    }

    Context getActivity() {
        return activity;
    }
}
