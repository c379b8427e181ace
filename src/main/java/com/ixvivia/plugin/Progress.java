/*
 * Shared singleton that shows at most one modal loading dialog at a time.
 */
package com.ixvivia.plugin;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 进度条
 */
public class Progress
{
    static Progress gInst = null;
    public static Progress GetInstance() {
        if (gInst == null) {
            gInst = new Progress();
        }
        return gInst;
    }

    private ProgressDialog m_ProgressDialog = null;

    public void ShowProgress(Context context) {
        //防止一次弹出多个
        CloseProgress();

        // The dialog is indeterminate and not cancelable, so only CloseProgress ends it.
        m_ProgressDialog = ProgressDialog.show(context,
                "Loading…", "Please wait…", true, false);
        m_ProgressDialog.show();
    }

    /**
     * Does nothing when no dialog is shown.
     */
    public void CloseProgress() {
        if (m_ProgressDialog != null) {
            m_ProgressDialog.dismiss();
            m_ProgressDialog = null;
        }
    }
}
