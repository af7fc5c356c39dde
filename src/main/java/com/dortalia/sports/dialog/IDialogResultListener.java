/*
 * Callback through which a dialog hands back a typed result via onDataResult.
 */
package com.dortalia.sports.dialog;

public interface IDialogResultListener<T> {
    void onDataResult(T result);
}
