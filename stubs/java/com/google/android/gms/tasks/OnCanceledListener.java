/*
 * Stands in for the Google Play services OnCanceledListener (com.google.android.gms.tasks)
 * in this project: hears a task's cancelling.
 */
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
