/*
 * Stands in for the Google Play services Task (com.google.android.gms.tasks.Task) in this project:
 * a task that has already ended, keeping its result or its failure, and calling each listener
 * added to it at once. It is never cancelled.
 */
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T> {
    private final T result;
    private final Exception failure;

    public Task(T result, Exception failure) {
        this.result = result;
        this.failure = failure;
    }

    public boolean isSuccessful() {
        return failure == null;
    }

    public T getResult() {
        return result;
    }

    public void addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
    }

    public void addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        listener.onComplete(this);
    }

    public void addOnFailureListener(OnFailureListener listener) {
        if (failure != null) {
            listener.onFailure(failure);
        }
    }

    public void addOnCanceledListener(OnCanceledListener listener) {
    }
}
