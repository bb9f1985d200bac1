/*
 * Checks that MnjProgressDialog.createProgressDialog returns a dialog that is already showing,
 * with the message in the visible mTvLoadingContent view, and that updateProgressDialog changes
 * that text on the same dialog.
 */
package com.dalvavio.support.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import com.dalvavio.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MnjProgressDialogTest {

    @Test
    public void dialogShowsItsMessageAndAnUpdate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialog dialog = MnjProgressDialog.createProgressDialog(activity, "加载中", true, false);
        // The test never calls show(), so showing the dialog is left to the factory.
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.mTvLoadingContent);
        assertEquals("加载中", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        MnjProgressDialog.updateProgressDialog(activity, dialog, "上传头像");
        assertEquals("上传头像", ((TextView) dialog.findViewById(R.id.mTvLoadingContent)).getText().toString());
    }
}
