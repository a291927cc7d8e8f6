/*
 * The example game: an Activity that embeds the SDK the way a game does. Its buttons start the
 * SDK's sign-in, log the game's events, show the exit dialog and the share-and-like dialog; it
 * hands its activity results on to the SDK, and reports what the SDK tells it in its log and on
 * screen. The SDK's settings (client id, region, server) come from the game's manifest meta-data.
 */
package com.welvaren.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.welvaren.net.DialogError;
import com.welvaren.net.SsjjHaiWaiListener;
import com.welvaren.net.SsjjHaiWaiParams;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.net.WelvarenException;
import com.welvaren.net.WelvarenLogoutListener;
import com.welvaren.sdk.WelvarenSDK;
import com.welvaren.sdk.base.login.ui.exit.ExitUi;
import com.welvaren.sdk.base.social.ShareAndLike;
import com.welvaren.sdk.event.EventManager;
import com.welvaren.social.FBLikeDoc;
import com.welvaren.social.FBShareDoc;

/**
 * Builds a vertical screen of a status line and four buttons whose labels all go through press,
 * which starts the SDK's sign-in, logs sample events, opens the share-and-like dialog or opens the
 * exit dialog. The activity is itself the listener for each of these calls, so sign-in outcomes,
 * SDK results and the exit confirmation all arrive at its own methods and end in report, which
 * writes the line to the log and to status. onComplete keeps the signed-in Bundle in user, and
 * every activity result is relayed to both the local callbackManager and the SDK.
 */
public class ExampleGameActivity extends Activity implements WelvarenDialogListener, SsjjHaiWaiListener, WelvarenLogoutListener {

    /**
     * Created with the field, so it already exists when the share dialog is opened or a result
     * comes back.
     */
    final CallbackManager callbackManager = CallbackManager.Factory.create();
    TextView status;
    /**
     * Null until the first onComplete, then the latest signed-in user's values.
     */
    Bundle user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        status = new TextView(this);
        screen.addView(status);
        screen.addView(button("Sign in"));
        screen.addView(button("Play"));
        screen.addView(button("Share and like"));
        screen.addView(button("Quit"));
        setContentView(screen);
        // Registered before any button can be pressed, so results the SDK sends outside a dialog
        // reach onCallback from the start.
        WelvarenSDK.getInstance().setCallback(this);
        // These run on every onCreate, so a recreated activity logs install and open again.
        EventManager.getInstance().init(this, "9");
        EventManager.getInstance().logInstall(this);
        EventManager.getInstance().logOpen(this);
    }

    /**
     * The label is both the text shown and the key press compares, so a renamed label must match
     * its branch in press.
     */
    private Button button(final String text) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                press(text);
            }
        });
        return button;
    }

    /**
     * An unmatched label is only reported and starts nothing.
     */
    void press(String button) {
        report("player pressed " + button);
        if (button.equals("Sign in")) {
            WelvarenSDK.getInstance().login(this, this);
        } else if (button.equals("Play")) {
            EventManager.getInstance().logServerSelect(this, "s1");
            EventManager.getInstance().logCreateRole(this, "hero-1");
            EventManager.getInstance().logRoleLogin(this, "hero-1", "Hero");
            EventManager.getInstance().logRoleUpgrade(this, "10");
            EventManager.getInstance().logPurchase(this, "4.99", "order-1");
        } else if (button.equals("Share and like")) {
            // The same like object goes into params under fb_like for init and into the dialog
            // call, with callbackManager so the Facebook screens' results can be routed back
            // through onActivityResult.
            SsjjHaiWaiParams params = new SsjjHaiWaiParams();
            FBLikeDoc like = new FBLikeDoc("4242", "https://www.facebook.com/4242");
            params.addObj("fb_like", like);
            ShareAndLike.init(this, params);
            FBShareDoc share = new FBShareDoc();
            share.link = "https://example.com/game";
            ShareAndLike.showShareAndLikeDialog(this, share, like, callbackManager, 0, "hero-1", "s1", this);
        } else if (button.equals("Quit")) {
            // The exit dialog is set up and its config fetched before show; this activity is its
            // logout listener, so confirming the exit calls onLogout.
            ExitUi.init(this);
            ExitUi.fetchConfig();
            ExitUi.show(this, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both receivers get every result, since either may own the request code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        WelvarenSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    void report(String line) {
        Log.i("ExampleGame", line);
        // status is created in onCreate, so a report before then would throw.
        status.setText(line);
    }

    @Override
    public void onComplete(Bundle values) {
        user = values;
        // A missing key gives null, which prints as the word null.
        report("signed in: " + values.getString("user_name") + " (uid " + values.getString("uid") + ")");
        EventManager.getInstance().logLogin(this);
    }

    @Override
    public void onError(DialogError e) {
        report("sign-in error: " + e.getMessage());
    }

    @Override
    public void onWelvarenException(WelvarenException e) {
        report("sign-in failed: " + e.getMessage());
    }

    @Override
    public void onCancel() {
        report("sign-in dialog closed");
    }

    @Override
    public void onCallback(int code, String msg, SsjjHaiWaiParams params) {
        report("SDK result " + code + ": " + msg + " " + params);
    }

    @Override
    public void onLogout() {
        report("player quits the game");
        // The status line is set first, then the game's activity closes.
        finish();
    }
}
