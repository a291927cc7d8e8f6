/*
 * Stands in for the Google Play services OnCompleteListener (com.google.android.gms.tasks)
 * in this project: hears a task's end.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
