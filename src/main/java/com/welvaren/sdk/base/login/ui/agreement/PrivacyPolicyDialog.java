/*
 * Builds and shows a modal dialog that displays a privacy policy: a title image, a scrollable
 * block of text and a close button, stacked vertically. The constructor stores the title image
 * name and calls init, which picks the text and title image and then calls buildLayout, which
 * builds the views and hands them to createDialog. The dialog is shown as soon as it is created,
 * so constructing an instance already displays it. Subclasses supply only getAppName, which fills
 * in the default text.
 */
package com.welvaren.sdk.base.login.ui.agreement;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvaren.sdk.base.ui.DensityUtil;
import com.welvaren.sdk.base.ui.DialogFactory;
import com.welvaren.sdk.base.ui.DrawableLoader;
import com.welvaren.sdk.util.ViewLayoutUtil;
import com.welvaren.sdk.common.util.BackgroundUtil;
import com.welvaren.util.Ut;

/**
 * Keeps references to every view it builds so subclasses can restyle them after construction.
 */
public abstract class PrivacyPolicyDialog
{
    /**
     * Assigned in init before buildLayout runs, because buildLayout and createDialog read this
     * field rather than their parameter.
     */
    protected Context context;
    protected Dialog dialog;

    /**
     * Created per instance with a reference back to this dialog and attached to the close button
     * in buildLayout.
     */
    protected View.OnClickListener closeClickListener = new CloseClickListener ( this );

    /**
     * Null or empty means init chooses a default image name based on the screen orientation.
     */
    protected String titleImageName;
    protected static long shownAt = 0L;
    protected String content;
    protected LinearLayout contentLayout;
    protected LinearLayout imageLayout;
    protected LinearLayout textLayout;
    protected TextView textView;
    protected ImageView titleImage;
    protected ImageView closeButton;

    /**
     * Static, so every instance shares the same key listener object.
     */
    protected static DialogInterface.OnKeyListener keyListener = new NoopKeyListener ();

    /**
     * init runs here, inside the constructor, so getAppName is called while the subclass is still
     * being constructed.
     */
    protected PrivacyPolicyDialog ( Context ctx, String title, String text ) {
        this.titleImageName = title;
        init ( ctx, text );
    }

    /**
     * Public, so it can be called again, but each call builds a new layout and a new dialog. A
     * title image name chosen on an earlier call is kept.
     */
    public void init ( Context ctx, String text )
    {
        boolean isLandscape = BackgroundUtil.isLandscape(ctx);

        // A caller's non-empty text is used exactly as given. Only the built-in Japanese default
        // text gets the app name substituted.
        if (!Ut.isStringEmpty(text))
        {
            content = text;
        }
        else
        {
            // "4399" is a placeholder that is replaced by the app name
            content =
                    ("個人情報保護に関する基本方針\n" +
                            "4399 EXAMPLE CO.（以下「当社」といいます。）は個人情報に関する法令およびその他の規範を遵守すると共に、下記事項に従い適切な取扱い及び保護に努めます。\n" +
                            "個人情報を不正に収集、使用いたしません。\n" +
                            "個人情報の利用目的を明確にし、適法かつ適切な方法のみで使用します。\n" +
                            "保有する個人情報を、適法かつ適切な方法で維持、管理します。\n" +
                            "個人情報の取り扱いに関して、情報主体が適切に関与できるよう配慮します。\n" +
                            "個人情報に関する社内体制を整え、適法かつ適切に運用されるよう継続的に見直し、改善に努めます。\n" +
                            "個人情報保護について社内教育を行い、その内容を周知します。\n" +
                            "\n" +
                            "個人情報の取り扱い\n" +
                            "本「プライバシーポリシー」は、当社が運営するアプリケーションおよび各サービスサイト（以下「本サービス」といいます。）において、本サービス利用にあたって利用者に適用されるサービス利用規約の一部を構成しており、利用者が本サービスを利用するときに適用されます。\n" +
                            "また、本サービスにおいて利用者から取得した個人情報は、本プライバシーポリシーに従って管理されます。本サービスを通じて情報やサービスを提供している会社などがそれぞれ利用者のみなさまから取得している個人情報については適用されません。また、本サービスの利用者以外の方には適用されません。\n" +
                            "\n" +
                            "1. 個人情報の定義\n" +
                            "個人情報とは、氏名、住所、電話番号、メールアドレス、生年月日、性別など、1つまたは複合する事により特定の個人を識別できる情報を指します。\n" +
                            "2. 個人情報の保護\n" +
                            "当社は、個人情報の紛失、破損、改ざん、漏洩などを防止するため、セキュリティシステムの維持、管理体制の整備、社員教育の徹底などの必要かつ適切な措置を講じ、安全対策を実施し個人情報の厳重な管理を行ないます。\n" +
                            "また、当社は、個人情報の取り扱いの全部または一部を委託する場合は、委託先において個人情報の安全管理が図られるよう、必要かつ適切な監督を行います。\n" +
                            "\n" +
                            "3. 入手方法と利用目的の公表\n" +
                            "当社は個人情報の収集にあたり、お客様に対し利用目的を明らかにし、収集した個人情報の利用範囲を限定し、適切に取り扱います。また、当該利用目的の範囲を超えて利用する必要が発生した際には、改めて新たな理由目的について通知または公表し、お客様の同意を得た上で利用いたします。\n" +
                            "\n" +
                            "4. 個人情報の利用\n" +
                            "当社は、個人情報を適切に管理し、いかなる第三者にも提供いたしません。ただし、下記いずれかに該当する場合はこれの限りではありません。\n" +
                            "1)お客様ご本人の同意がある場合\n" +
                            "2)特定の個人を識別できない状態（統計資料等）で提供する場合\n" +
                            "3)司法または行政機関等から、法令に基づき開示または提出を要請された場合\n" +
                            "4)お客様が当社の定める利用規約、サービス利用規約などに違反し、当社の権利や財産を保護するために必要がある場合\n" +
                            "5)人の生命、身体または財産の保護のために必要がある場合であって、お客様ご本人の同意を得ることが困難である場合\n" +
                            "6)公衆衛生の向上または児童の健全な育成の推進のために特に必要がある場合であって、お客様ご本人の同意を得ることが困難である場合\n" +
                            "7)国の機関もしくは地方公共団体またはその委託を受けた者が法令の定める事務を遂行することに対して協力する必要がある場合であって、お客様ご本人の同意を得ることにより当該事務の遂行に支障を及ぼすおそれがある場合\n" +
                            "また、以下の場合には第三者提供に当たらず、情報の開示を行う場合があります。\n" +
                            "1.当社が利用目的の達成に必要な範囲内において個人情報の取り扱いの全部または一部を委託する場合\n" +
                            "2.合併その他の事由による事業の承継に伴って個人情報が提供される場合\n" +
                            "3.個人情報保護法の定めに基づき共同利用する場合\n" +
                            "\n" +
                            "5. その他留意事項\n" +
                            "(1)個人情報の開示\n" +
                            "当社は、お客様から、個人情報保護法の定めに基づき個人情報の開示を求められた場合は、お客様ご本人からのご請求であることを確認の上で、お客様に対し、遅滞なく開示を行います（当該個人情報が存在しないときにはその旨を通知いたします。）。\n" +
                            "但し、個人情報保護法その他の法令により、当社が開示の義務を負わない場合は、この限りではありません。\n" +
                            "(2)個人情報の訂正等\n" +
                            "当社は、お客様から、個人情報が真実でないという理由によって、その内容の訂正、追加または削除（以下「訂正等」といいます。）を求められた場合には、お客様ご本人からのご請求であることを確認の上で、利用目的の達成に必要な範囲内において、遅滞なく必要な調査を行い、その結果に基づき、個人情報の内容の訂正等を行います。\n" +
                            "但し、個人情報保護法その他の法令により、当社が訂正等の義務を負わない場合は、この限りではありません。\n" +
                            "(3)個人情報の利用停止等\n" +
                            "当社は、お客様から、お客様の個人情報が、あらかじめ公表された利用目的の範囲を超えて取り扱われているという理由または偽りその他不正の手段により取得されたものであるという理由により、個人情報保護法の定めに基づきその利用の停止または消去（以下「利用停止等」といいます。）を求められ、そのご請求に理由があることが判明した場合には、お客様ご本人からのご請求であることを確認の上で、遅滞なく個人情報の利用停止等を行います。\n" +
                            "但し、個人情報保護法その他の法令により、当社が利用停止等の義務を負わない場合は、この限りではありません。\n" +
                            "(4)Cookie（クッキー）その他の技術の利用\n" +
                            "当社のサービスは、Cookie及びこれに類する技術を利用することがあります。これらの技術は、当社による当社のサービスの利用状況等の把握に役立ち、サービス向上に資するものです。 " +
                            "Cookieを無効化されたいユーザーは、ウェブブラウザの設定を変更することによりCookieを無効化することができます。但し、Cookieを無効化すると、当社のサービスの一部の機能をご利用いただけなくなる場合があります。\n" +
                            "(5)継続的改善\n" +
                            "当社は、保有する個人情報に関して適用される日本の法令、その他規範を遵守するとともに、本プライバシーポリシーの内容を適宜見直し、その改善に努めるものとし、必要に応じて本プライバシーポリシーを変更することがあります。\n")
                                    .replace ( "4399", getAppName() );
        }

        // The default title image depends on orientation: landscape gives the landscape image
        // name, and portrait gives the portrait one.
        if ( Ut.isStringEmpty ( titleImageName ) ) {
            if ( isLandscape )
                titleImageName = "base_protocol_title_landscape.png";
            else
                titleImageName = "base_protocol_title_portrait.png";
        }

        // This must be set before buildLayout, because the content layout and the dialog are both
        // created from this field.
        context = ctx;

        buildLayout(ctx);
    }

    /**
     * The tree is container, then a vertical content layout, then the image row, the text row and
     * the button row, in that order.
     */
    protected void buildLayout ( Context ctx )
    {
        LinearLayout container = new LinearLayout ( ctx );
        // The local name shadows the String field content, which is why the text is later read as
        // this.content.
        LinearLayout content = new LinearLayout ( this.context );
        content.setOrientation ( LinearLayout.VERTICAL );

        // The content gets 10 dp of horizontal padding and no vertical padding, converted to
        // pixels by DensityUtil.
        content.setPadding ( DensityUtil.dip2px(10.0F), 0, DensityUtil.dip2px(10.0F), 0 );

        this.contentLayout = content;
        container.addView(content);

        LinearLayout imageLayout = new LinearLayout ( ctx );
        ImageView image = new ImageView( ctx );
        Drawable imageDrawable = DrawableLoader.loadDrawable ( this.titleImageName );
        image.setImageDrawable( imageDrawable );
        imageLayout.setGravity( Gravity.CENTER );
        this.imageLayout = imageLayout;
        this.titleImage = image;
        imageLayout.addView( image );
        content.addView(imageLayout);

        LinearLayout textLayout = new LinearLayout ( ctx );
        textLayout.setGravity( Gravity.CENTER );
        this.textLayout = textLayout;

        TextView text = new TextView ( ctx );
        ViewLayoutUtil.setFont ( ctx, text, "SawarabiGothic-Regular.ttf" );
        text.setSingleLine( false );
        text.setScrollContainer( true );
        // Uses the String field chosen in init, not the local LinearLayout that has the same name.
        text.setText(this.content);
        this.textView = text;

        // Together with the multi-line and scroll-container settings, this lets the long policy
        // text scroll inside the TextView itself.
        text.setMovementMethod ( ScrollingMovementMethod.getInstance() );
        textLayout.addView(text);
        content.addView(textLayout);

        LinearLayout buttonLayout = new LinearLayout(ctx);
        buttonLayout.setGravity( Gravity.CENTER );
        // The width argument is -1, which is the Android value for MATCH_PARENT, and the row
        // height is 60 dp converted to pixels.
        ViewLayoutUtil.setLayout(buttonLayout, -1, DensityUtil.dip2px(60.0F), 0, DensityUtil.dip2px(10.0F), 0, 0);

        // No image is set on the close button here, so it appears only if a subclass sets one
        // through closeButton.
        ImageView closeBtn = new ImageView( ctx );

        closeBtn.setOnClickListener ( closeClickListener );

        this.closeButton = closeBtn;
        buttonLayout.addView( closeBtn );
        content.addView( buttonLayout );

        // This is the last step, so every view field is assigned before the dialog exists.
        createDialog(container);
    }

    protected abstract String getAppName();

    /**
     * Checks for null so a call before the dialog exists does nothing, and checks isShowing so the
     * dialog is never shown twice.
     */
    public void show() {
        if ( this.dialog != null && !this.dialog.isShowing() ) {
            this.dialog.show();
        }
    }

    /**
     * Package-private and final, so only code in this package can close the dialog through this
     * path. It does nothing when the dialog is absent or already hidden.
     */
    final void dismiss () {
        if ( this.dialog != null && this.dialog.isShowing() ) {
            this.dialog.dismiss();
        }
    }

    /**
     * Replaces any earlier dialog reference without dismissing the old dialog.
     */
    protected void createDialog(View content){
        Dialog dialog = DialogFactory.create(context);
        this.dialog = dialog;
        dialog.setOnKeyListener(keyListener);
        // Setting the dialog cancelable lets the back key dismiss it, while tapping outside the
        // dialog does not. Either way of closing reaches the dismiss listener.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new PromptDismissListener( this ));
        // Passing 0 for the window animations turns off the open and close animation.
        dialog.getWindow().setWindowAnimations(0);
        dialog.setContentView(content);
        // The dialog is shown immediately, so a later call to show has an effect only after the
        // dialog has been dismissed.
        dialog.show();
    }
}
