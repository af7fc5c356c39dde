/*
 * Builds a confirm dialog as a DialogFragment. showConfirmDialog puts the message into the
 * arguments, sets cancelability, stores both listeners directly on the fragment and shows it under
 * a fixed tag. The message survives re-creation because it lives in the arguments. Each call adds
 * a new fragment, even when one with the same tag is already showing.
 */
package com.dortalia.sports.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

/**
 * Shows the app's dialogs as DialogFragments.
 */
public class DialogFragmentHelper {

    public interface OnDialogCancelListener {
        void onCancel();
    }

    /**
     * 确定 hands DialogInterface.BUTTON_POSITIVE to listener; 取消 calls cancelListener when given.
     */
    public static void showConfirmDialog(FragmentManager fragmentManager, String message, IDialogResultListener<Integer> listener,
                                         boolean cancelable, OnDialogCancelListener cancelListener) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        fragment.setArguments(args);
        // With cancelable false, the back key and outside taps do not close the dialog, but the 取消
        // button still closes it and calls cancelListener.
        fragment.setCancelable(cancelable);
        fragment.listener = listener;
        fragment.cancelListener = cancelListener;
        // show commits a fragment transaction, which throws IllegalStateException if the host has
        // already saved its state.
        fragment.show(fragmentManager, "ConfirmDialogFragment");
    }

    /**
     * The listeners live in fields, so after the fragment is re-created the buttons only close it.
     */
    public static class ConfirmDialogFragment extends DialogFragment {
        private IDialogResultListener<Integer> listener;
        private OnDialogCancelListener cancelListener;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Relies on the arguments set by showConfirmDialog; a fragment created any other way,
            // without arguments, fails here.
            return new AlertDialog.Builder(getActivity())
                    .setMessage(getArguments().getString("message"))
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) {
                                // AlertDialog dismisses itself after a button click, so the
                                // listeners do not need to close it.
                                listener.onDataResult(which);
                            }
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the 取消 button reaches this listener; a back press or outside
                            // tap cancels the dialog without calling it.
                            if (cancelListener != null) {
                                cancelListener.onCancel();
                            }
                        }
                    })
                    .create();
        }
    }
}
