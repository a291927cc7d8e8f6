/*
 * Enum singleton that creates the one LoadingDialog when the enum is first initialized.
 */
package com.welvaren.sdk.base.dialog;

enum LoadingDialogHolder {

    INSTANCE;

    private LoadingDialog dialog;

    LoadingDialogHolder() {
        dialog = new LoadingDialog();
    }

    public LoadingDialog getDialog() {
        return dialog;
    }
}
