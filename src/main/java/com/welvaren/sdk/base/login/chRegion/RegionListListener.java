/*
 * Hears how the region list ended: a region confirmed, or the list cancelled or closed.
 */
package com.welvaren.sdk.base.login.chRegion;

public interface RegionListListener {
    void onConfirm();

    void onCancel();

    void onClose();
}
