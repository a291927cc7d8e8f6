/*
 * A single loading dialog for the whole process, reached through getInstance, which always returns
 * the object held by LoadingDialogHolder. init must be called with a context first; it builds a
 * borderless, uncancelable dialog whose content is a LoadingView. showWithMessage and dismiss act
 * only when the dialog exists and is in the opposite state, so repeated calls are ignored. release
 * dismisses a showing dialog and drops every reference, after which show and dismiss do nothing
 * until init runs again.
 */
package com.welvaren.sdk.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welvaren.sdk.LocaleStrings;

public class LoadingDialog {

    public static LoadingDialog getInstance() {
        return LoadingDialogHolder.INSTANCE.getDialog();
    }

    private Context context;
    private Dialog dialog;
    private LoadingView contentView;

    /**
     * A second call builds a new dialog and view and replaces the references; the earlier dialog
     * is not dismissed here.
     */
    public void init(Context context) {
        this.context = context;
        setup();
    }

    private void setup() {
        dialog = createDialog(context);
        contentView = new LoadingView(context);
        dialog.setContentView(contentView);
    }

    public void showWithMessage(String msg) {
        if (dialog != null && !dialog.isShowing()) {
            contentView.showMessage(msg);
            dialog.show();
        }
    }

    public void showLoading() {
        showWithMessage(LocaleStrings.localize("正在加载..."));
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            // The spinner is stopped before dismissing, and showMessage restarts it on the next
            // show.
            contentView.stopAnimation();
            dialog.dismiss();
        }
    }

    public void release() {
        dismiss();
        context = null;
        dialog = null;
        contentView = null;
    }

    private Dialog createDialog(Context context) {
        Dialog md = new Dialog(context);
        Window mdWin = md.getWindow();
        md.requestWindowFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams mdlp = mdWin.getAttributes();
        mdlp.width = WindowManager.LayoutParams.WRAP_CONTENT;// 按照content大小
        mdlp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 按照content大小
        mdlp.gravity = Gravity.CENTER;// 居中显示
        mdlp.horizontalMargin = 0f;// 0%宽度
        mdlp.verticalMargin = 0f;// 0%高度
        mdlp.horizontalWeight = 0f;
        mdlp.verticalWeight = 0f;
        mdlp.alpha = 1f;// 无透明度
        mdWin.setAttributes(mdlp);
        // With a null window background and a transparent decor view, only the LoadingView's own
        // rounded panel is visible.
        mdWin.setBackgroundDrawable(null);// 无边框
        md.onWindowAttributesChanged(mdlp);
        md.setCanceledOnTouchOutside(false); // 点击背景不可关闭
        md.setCancelable(false);// 不可按back关闭，可能需要在activity中拦截back或监听消失事件来取消请求
        View v = mdWin.getDecorView();
        v.setBackgroundColor(0x00000000);
        v.setPadding(0, 0, 0, 0);
        return md;
    }
}
