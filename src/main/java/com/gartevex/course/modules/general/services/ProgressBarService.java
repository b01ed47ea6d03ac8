/*
 * Shows or hides a loading overlay on an activity through the shared instance. Showing makes the
 * loading layout visible, dims the container layout to 30% opacity and blocks touches on the
 * window; hiding reverses all three. Each view change is posted to the activity's UI thread.
 */
package com.gartevex.course.modules.general.services;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import elrevel.online.R;

public class ProgressBarService {
    public static ProgressBarService sharedProgressBarService = new ProgressBarService();

    public void showProgressBar(Activity activity) {
        setProgressBarVisibility(View.VISIBLE, activity);
        setConstraintLayoutAlpha(0.3f, activity);
    }

    public void hideProgressBar(Activity activity) {
        setProgressBarVisibility(View.GONE, activity);
        setConstraintLayoutAlpha(1f, activity);
    }

    private void setProgressBarVisibility(int visibility, Activity activity) {
        if (activity == null) return;

        ConstraintLayout loading = activity.findViewById(R.id.loading);
        // Without a loading layout there is nothing to show, but the touch block is still cleared
        // so the screen does not stay untouchable.
        if (loading == null) {
            activity.runOnUiThread(() -> {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            });
            return;
        }

        activity.runOnUiThread(() -> {
            loading.setVisibility(visibility);

            if (visibility == View.VISIBLE) {
                // Blocks touch events on the whole window while loading, so taps cannot reach the
                // dimmed content.
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        });
    }

    private void setConstraintLayoutAlpha(float alpha, Activity activity) {
        if (activity == null) return;

        ConstraintLayout container = activity.findViewById(R.id.container);
        // Activities without a container layout simply skip the dimming.
        if (container == null) return;

        activity.runOnUiThread(() -> {
            container.setAlpha(alpha);
        });
    }

}
