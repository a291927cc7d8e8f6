/*
 * Shows a web page in an SDK dialog: a title bar with a close button over a WebView. The listener
 * hears onComplete with the query's values when the page goes to CALLBACK_URL, onError when the
 * page fails to load, and onCancel when the player closes it. A page that asks for a file opens
 * the image picker in the SDK's host activity, and the picked image goes back to the page.
 */
package com.welvaren.sdk.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvaren.net.DialogError;
import com.welvaren.net.WelvarenDialogListener;
import com.welvaren.sdk.SdkActivity;
import com.welvaren.sdk.base.activity.BaseActivity;
import com.welvaren.sdk.base.activity.ImagePickerActivity;
import com.welvaren.util.Ut;

public class WebPageDialog {

    /**
     * The address a page goes to when it is done; its query holds the values it hands back.
     */
    public static final String CALLBACK_URL = "welvaren://callback";

    final Context context;
    final String url;
    final WelvarenDialogListener listener;
    Dialog dialog;
    WebView webView;
    ImageView closeButton;

    public WebPageDialog(Context context, String url, WelvarenDialogListener listener) {
        this.context = context;
        this.url = url;
        this.listener = listener;
    }

    public void show(String type, String title) {
        Ut.sdk_i("WebPageDialog", type + ": " + url);
        dialog = DialogFactory.create(context);
        dialog.setCancelable(false);
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);

        RelativeLayout titleBar = new RelativeLayout(context);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.dpToPx(18));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(titleView, titleParams);
        closeButton = new ImageView(context);
        closeButton.setImageDrawable(DrawableLoader.load("base_btn_close_portrait.png"));
        closeButton.setOnClickListener(new WebPageCloseListener(this));
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(DensityUtil.dpToPx(32), DensityUtil.dpToPx(32));
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        closeParams.rightMargin = DensityUtil.dpToPx(8);
        titleBar.addView(closeButton, closeParams);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        page.addView(titleBar, new LinearLayout.LayoutParams(-1, DensityUtil.dpToPx(48)));

        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PageClient(this));
        webView.setWebChromeClient(new FileChooserClient(this));
        page.addView(webView, new LinearLayout.LayoutParams(-1, 0, 1));
        dialog.setContentView(page);
        dialog.show();
        webView.loadUrl(url);
    }

    public void showPage(String type, String title) {
        show(type, title);
    }

    void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Ends the dialog when the page reaches the callback address; other addresses load as usual.
     */
    boolean onNavigate(String address) {
        if (address == null || !address.startsWith(CALLBACK_URL)) {
            return false;
        }
        Uri uri = Uri.parse(address);
        Bundle values = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            values.putString(name, uri.getQueryParameter(name));
        }
        close();
        if (listener != null) {
            listener.onComplete(values);
        }
        return true;
    }

    void onLoadError(String description, int errorCode, String failingUrl) {
        close();
        if (listener != null) {
            listener.onError(new DialogError(description, errorCode, failingUrl));
        }
    }

    /**
     * The page's address changes and load errors.
     */
    static class PageClient extends WebViewClient {
        final WebPageDialog owner;

        PageClient(WebPageDialog owner) {
            this.owner = owner;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return owner.onNavigate(request.getUrl().toString());
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                owner.onLoadError(String.valueOf(error.getDescription()), error.getErrorCode(), request.getUrl().toString());
            }
        }
    }

    /**
     * A file input on the page: the picked image, or nothing, goes back to the page once.
     */
    static class FileChooserClient extends WebChromeClient {
        final WebPageDialog owner;

        FileChooserClient(WebPageDialog owner) {
            this.owner = owner;
        }

        @Override
        public boolean onShowFileChooser(WebView view, final ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams params) {
            ImagePickerActivity.setFilePathCallback(new ValueCallback<Uri>() {
                @Override
                public void onReceiveValue(Uri uri) {
                    filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
                }
            });
            BaseActivity.openSdkActivity(owner.context, new Intent(), SdkActivity.ACTION_PICK_IMAGE);
            return true;
        }
    }
}
