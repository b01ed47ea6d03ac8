/*
 * Shows a one-button alert dialog on a given activity through the shared instance, posting the
 * show to the activity's UI thread.
 */
package com.gartevex.course.modules.general.services;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.gartevex.course.modules.general.interfaces.IDialogButtonListener;

public class AlertManagerService {
    public static AlertManagerService sharedAlertManagerService = new AlertManagerService();

    public void createBaseAlert(String title, String description, IDialogButtonListener cb, Activity activity) {
        // A null activity makes the call a silent no-op.
        if (activity == null) return;

        final AlertDialog.Builder alert = new AlertDialog.Builder(activity);

        alert.setTitle(title)
            .setMessage(description)
            .setPositiveButton("OK", (dialogInterface, i) -> {
                // The listener is optional; with none, pressing OK only dismisses the dialog.
                if (cb == null) return;
                cb.clicked();
            });

        activity.runOnUiThread(() -> {
            // Checked inside the posted task because the activity may begin finishing between
            // posting and running, and showing a dialog then can fail.
            if (activity.isFinishing()) return;

            alert.create().show();
        });

    }
}
