/*
 * Stands in for the Google Play services OnFailureListener (com.google.android.gms.tasks)
 * in this project: hears a task's failure.
 */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
