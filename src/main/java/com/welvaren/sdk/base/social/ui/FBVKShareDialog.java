/*
 * The social dialog: a card with a Facebook tab (share, like) and a Twitter tab (follow, share),
 * opening on the tab that initialTab names (1: Twitter, else Facebook). A Facebook share goes
 * through FBShareInformation with the game's doc and CallbackManager, and its result reaches the
 * Facebook share listener; the like and the two Twitter buttons report onSuccess to their own
 * listener. The close button only dismisses. Each button says what it is in its content
 * description.
 */
package com.welvaren.sdk.base.social.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.welvaren.sdk.LocaleStrings;
import com.welvaren.sdk.base.social.third.fb.FBShareInformation;
import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DialogFactory;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.util.ViewLayoutUtil;
import com.welvaren.social.FBShareDoc;
import com.welvaren.social.WelvarenSocialCallback;

public class FBVKShareDialog {

    /**
     * Tab numbers accepted by selectTab; any value other than TAB_TWITTER is treated as Facebook.
     */
    static final int TAB_FACEBOOK = 0;
    static final int TAB_TWITTER = 1;
    /**
     * Action codes carried by each button's ActionClickListener; perform sends ACTION_CLOSE and
     * any unknown code to dismiss.
     */
    static final int ACTION_CLOSE = 0;
    static final int ACTION_FB_SHARE = 1;
    static final int ACTION_FB_LIKE = 2;
    static final int ACTION_TW_FOLLOW = 3;
    static final int ACTION_TW_SHARE = 4;

    private final Activity activity;
    private final FBShareDoc shareDoc;
    private final CallbackManager callbackManager;
    private final Dialog dialog;
    /**
     * The four listeners stay null until their setters run. They are read only when a button is
     * tapped, so a setter called after show still applies to the next tap.
     */
    private WelvarenSocialCallback fbShareListener;
    private WelvarenSocialCallback fbLikeListener;
    private WelvarenSocialCallback twFollowListener;
    private WelvarenSocialCallback twShareListener;
    /**
     * The tab views and pages are assigned in buildCard, and selectTab needs them, so the card
     * must be built before the first selectTab.
     */
    private ImageView fbTab;
    private ImageView twTab;
    private LinearLayout fbPage;
    private LinearLayout twPage;

    public FBVKShareDialog(Activity activity, FBShareDoc shareDoc, int initialTab, CallbackManager callbackManager) {
        this.activity = activity;
        this.shareDoc = shareDoc;
        this.callbackManager = callbackManager;
        // DialogFactory.create refreshes DensityUtil from this activity, so the dp sizes in
        // buildCard use the current screen density.
        dialog = DialogFactory.create(activity);
        // A tap outside the card leaves it open. Cancelable is not changed here, so the back key
        // can still close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(buildCard());
        // An initialTab of 1 opens on Twitter; 0, 2 or -1 all open on Facebook.
        selectTab(initialTab == TAB_TWITTER ? TAB_TWITTER : TAB_FACEBOOK);
    }

    private FrameLayout buildCard() {
        FrameLayout root = new FrameLayout(activity);
        LinearLayout card = new LinearLayout(activity);
        card.setOrientation(LinearLayout.VERTICAL);
        ViewLayoutUtil.setRoundedBackground(card, "#FFFFFF", 4);
        // The card is a fixed 320 by 250 dp, centred in the root frame; at density 2.0 that is 640
        // by 500 pixels.
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(DensityUtil.dp(320), DensityUtil.dp(250));
        cardParams.gravity = Gravity.CENTER;
        root.addView(card, cardParams);

        RelativeLayout header = new RelativeLayout(activity);
        TextView title = new TextView(activity);
        title.setText(LocaleStrings.get("社群活動"));
        title.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        header.addView(title, titleParams);
        // The close button has no pressed art, so button() gives it a plain drawable instead of a
        // selector.
        ImageView close = button("base_btn_close_portrait.png", null, "Close", ACTION_CLOSE);
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(DensityUtil.dp(32), DensityUtil.dp(32));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        header.addView(close, closeParams);
        card.addView(header, new LinearLayout.LayoutParams(-1, DensityUtil.dp(44)));

        LinearLayout tabs = new LinearLayout(activity);
        fbTab = tab("Facebook", TAB_FACEBOOK);
        twTab = tab("Twitter", TAB_TWITTER);
        // A zero width with weight 1 on each tab splits the row into two equal halves.
        tabs.addView(fbTab, new LinearLayout.LayoutParams(0, DensityUtil.dp(36), 1));
        tabs.addView(twTab, new LinearLayout.LayoutParams(0, DensityUtil.dp(36), 1));
        card.addView(tabs, new LinearLayout.LayoutParams(-1, -2));

        fbPage = page(button("base_social_fb_share_btn.png", "base_social_fb_share_btn_pressed.png", "Facebook share", ACTION_FB_SHARE),
                button("base_social_fb_like_btn.png", "base_social_fb_like_btn_pressed.png", "Facebook like", ACTION_FB_LIKE));
        twPage = page(button("base_social_tw_follow_btn.png", "base_social_tw_follow_btn_pressed.png", "Twitter follow", ACTION_TW_FOLLOW),
                button("base_social_tw_share_btn.png", "base_social_tw_share_btn_pressed.png", "Twitter share", ACTION_TW_SHARE));
        // Both pages are added, but selectTab sets one to GONE. The visible page alone then takes
        // the height left under the header and tabs, through height 0 and weight 1.
        card.addView(fbPage, new LinearLayout.LayoutParams(-1, 0, 1));
        card.addView(twPage, new LinearLayout.LayoutParams(-1, 0, 1));
        return root;
    }

    private ImageView button(String art, String pressedArt, String description, int action) {
        ImageView button = new ImageView(activity);
        // With pressed art, the button shows that art while pressed and the normal art otherwise.
        // Art that fails to load gives a null drawable: the button is blank but still clickable.
        button.setImageDrawable(pressedArt == null ? DrawableLoader.load(art) : DensityUtil.createSelector(art, pressedArt));
        button.setContentDescription(description);
        // Each button gets its own listener carrying its action code, which is how perform tells
        // the buttons apart.
        button.setOnClickListener(new ActionClickListener(this, action));
        return button;
    }

    private ImageView tab(String description, int tab) {
        ImageView view = new ImageView(activity);
        view.setContentDescription(description);
        // Tabs get no image here; selectTab sets the current or plain art for both.
        view.setOnClickListener(new TabClickListener(this, tab));
        return view;
    }

    private LinearLayout page(ImageView first, ImageView second) {
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        for (ImageView button : new ImageView[]{first, second}) {
            // Both buttons are 280 by 40 dp with a 12 dp gap above each, centred in the page.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dp(280), DensityUtil.dp(40));
            params.topMargin = DensityUtil.dp(12);
            page.addView(button, params);
        }
        return page;
    }

    void selectTab(int tab) {
        boolean twitter = tab == TAB_TWITTER;
        // The selected tab shows its "_cur" art and the other tab its plain art.
        fbTab.setImageDrawable(DrawableLoader.load(twitter ? "base_social_tab_fb.png" : "base_social_tab_fb_cur.png"));
        twTab.setImageDrawable(DrawableLoader.load(twitter ? "base_social_tab_tw_cur.png" : "base_social_tab_tw.png"));
        // Selected state is kept in step with the art, so exactly one tab is selected at a time.
        fbTab.setSelected(!twitter);
        twTab.setSelected(twitter);
        fbPage.setVisibility(twitter ? View.GONE : View.VISIBLE);
        twPage.setVisibility(twitter ? View.VISIBLE : View.GONE);
    }

    void perform(int action) {
        switch (action) {
            case ACTION_FB_SHARE:
                // FBShareInformation is one shared instance, so it is re-initialised with this
                // dialog's fields on every tap. That replaces whatever an earlier caller set.
                FBShareInformation.getInstance().init(activity, shareDoc, callbackManager, fbShareListener);
                // The share result arrives later through callbackManager and goes to
                // fbShareListener, not back to this method.
                FBShareInformation.getInstance().shareToFB();
                break;
            case ACTION_FB_LIKE:
                // Like, follow and Twitter share report onSuccess at once; this dialog opens
                // nothing for them.
                report(fbLikeListener);
                break;
            case ACTION_TW_FOLLOW:
                report(twFollowListener);
                break;
            case ACTION_TW_SHARE:
                report(twShareListener);
                break;
            default:
                dismiss();
        }
    }

    private static void report(WelvarenSocialCallback listener) {
        // A missing listener is skipped without any report.
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void setFbShareListener(WelvarenSocialCallback listener) {
        fbShareListener = listener;
    }

    public void setFBLikeListener(WelvarenSocialCallback listener) {
        fbLikeListener = listener;
    }

    public void setTwFollowListener(WelvarenSocialCallback listener) {
        twFollowListener = listener;
    }

    public void setTwShareListener(WelvarenSocialCallback listener) {
        twShareListener = listener;
    }

    /**
     * isShowing, show and dismiss pass straight through to the one Dialog built in the
     * constructor.
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
