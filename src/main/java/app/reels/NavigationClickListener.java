package app.reels;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvator.AboutActivity;

/**
 * Click listener. kind 1: the About screen's back button closes it; kind 2: the main screen's
 * floating button opens the About screen.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Activity activity;

    public NavigationClickListener(int kind, Activity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                activity.finish();
                break;
            default:
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;
        }
    }
}
