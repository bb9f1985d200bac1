/*
 * Static helpers that create and show a ProgressDialog themed with style_progress_dialog and
 * replace its content with the dialog_progress layout, optionally filling in a message.
 * createProgressDialog shows the dialog and then calls updateProgressDialog, which inflates a
 * fresh layout each time, so the same method can later change the text on a dialog already on
 * screen. Both methods do nothing for a null context, and the creator then returns null.
 */
package com.dalvavio.support.ui.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvavio.support.R;

public final class MnjProgressDialog {

    public static ProgressDialog createProgressDialog(Context context, boolean indeterminate,
                                                      boolean cancelable) {
        // Passes an empty message, so updateProgressDialog leaves the layout's text view as
        // inflated.
        return createProgressDialog(context, "", indeterminate, cancelable);
    }

    /**
     * 返回一个可以垫层的加载框
     */
    public static ProgressDialog createProgressDialog(Context context, String msg,
                                                      boolean indeterminate, boolean cancelable) {
        if (context == null) {
            // Callers must cope with a null dialog when no context is given.
            return null;
        }
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.style_progress_dialog);
        progressDialog.setTitle("");
        progressDialog.setMessage("");
        progressDialog.setIndeterminate(indeterminate);
        progressDialog.setCancelable(cancelable);
        progressDialog.setOnCancelListener(null);
        // ProgressDialog builds its default views when first shown, so the custom layout is
        // applied afterwards in updateProgressDialog to replace them rather than be overwritten.
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        updateProgressDialog(context, progressDialog, msg);
        return progressDialog;
    }

    /**
     * 更新加载框
     */
    public static void updateProgressDialog(Context context, ProgressDialog progressDialog,
                                            String msg) {
        if (context == null || progressDialog == null) {
            return;
        }
        // A new root view is inflated on every call, so an update replaces the whole content
        // instead of editing the previous view.
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.dialog_progress, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(layoutParams);
        // A null or empty msg leaves the text view untouched.
        if (!TextUtils.isEmpty(msg)) {
            TextView mTvLoadingContent = (TextView) rootView.findViewById(R.id.mTvLoadingContent);
            mTvLoadingContent.setText(msg);
            mTvLoadingContent.setVisibility(View.VISIBLE);
        }
        progressDialog.setContentView(rootView);
    }

}
