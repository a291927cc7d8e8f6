/*
 * The codes the login screens send their listeners: a page or group first, then an action.
 * Names that mean the same code give the same value, so each click reaches the branch meant for
 * it. The bind panel's sub-events are its own group of values.
 */
package com.welvaren.sdk.base.login.action;

/**
 * Holds no state: every method is static and returns a fixed int, so callers compare the results
 * with == against the ints a screen passes to its listener's onClick.
 */
public class LoginActions {

    /**
     * Page and group codes reuse the action codes' values (PAGE_LOGIN and BACK are both 1), so a
     * value only means something in its own argument position.
     */
    private static final int PAGE_LOGIN = 1;
    private static final int PAGE_REGISTER = 2;
    private static final int GROUP_FORGET_PSD = 3;
    private static final int BIND_PANEL = 4;

    /**
     * Action codes run from 1 to 13 with no gaps, one per control a screen can report.
     */
    private static final int BACK = 1;
    private static final int LOGIN = 2;
    private static final int REGISTER = 3;
    private static final int CLOSE = 4;
    private static final int REMOVE_ACCOUNT = 5;
    private static final int GOOGLE_LOGIN = 6;
    private static final int FACEBOOK_LOGIN = 7;
    private static final int TWITTER_LOGIN = 8;
    private static final int APPLE_LOGIN = 9;
    private static final int GUEST_ACCOUNT = 10;
    private static final int AGREEMENT = 11;
    private static final int RESEND = 12;
    private static final int SUBMIT = 13;

    /**
     * clickCategory, category and pageLogin all return 1, so changing PAGE_LOGIN moves all three
     * together.
     */
    public static int clickCategory() { return PAGE_LOGIN; }
    public static int category() { return PAGE_LOGIN; }
    public static int pageLogin() { return PAGE_LOGIN; }
    public static int registerPage() { return PAGE_REGISTER; }
    /**
     * The bind screen reports the register page's code 2, so a listener cannot tell those two
     * screens apart by page alone.
     */
    public static int getBindViewType() { return PAGE_REGISTER; }
    public static int forgetPsdGroup() { return GROUP_FORGET_PSD; }
    public static int bindPanelEvent() { return BIND_PANEL; }

    /**
     * Three names for the same back code 1.
     */
    public static int backAction() { return BACK; }
    public static int getBackAction() { return BACK; }
    public static int actionBack() { return BACK; }
    public static int loginAction() { return LOGIN; }
    public static int registerAction() { return REGISTER; }
    public static int getRegisterBindAction() { return REGISTER; }
    public static int cancelAction() { return CLOSE; }
    public static int actionClose() { return CLOSE; }
    public static int removeAccountAction() { return REMOVE_ACCOUNT; }
    public static int googleLoginAction() { return GOOGLE_LOGIN; }
    public static int facebookLoginAction() { return FACEBOOK_LOGIN; }
    public static int twitterLoginAction() { return TWITTER_LOGIN; }
    public static int appleLoginAction() { return APPLE_LOGIN; }
    public static int guestAccountAction() { return GUEST_ACCOUNT; }
    /**
     * guestAccountAction, oneTapAction and actionGuestLogin all return 10.
     */
    public static int oneTapAction() { return GUEST_ACCOUNT; }
    public static int actionGuestLogin() { return GUEST_ACCOUNT; }
    public static int agreementAction() { return AGREEMENT; }
    public static int termsAction() { return AGREEMENT; }
    public static int actionAgreement() { return AGREEMENT; }
    public static int getProtocolAction() { return AGREEMENT; }
    public static int resendEmailAction() { return RESEND; }
    public static int resendAction() { return RESEND; }
    public static int submitAction() { return SUBMIT; }

    /**
     * Bind panel sub-events are literals from 21 to 28, outside the action range 1 to 13, so none
     * of them can equal an action code.
     */
    public static int bindTypeEvent() { return 21; }
    public static int googleBindEvent() { return 22; }
    public static int facebookBindEvent() { return 23; }
    public static int twitterBindEvent() { return 24; }
    public static int appleBindEvent() { return 25; }
    public static int logoutAllEvent() { return 26; }
    public static int cancelEvent() { return 27; }
    /**
     * closeEvent (28) and actionClose (4) are different values, so a test against one never
     * matches the other.
     */
    public static int closeEvent() { return 28; }
}
