package app.reels;

import android.view.View;

import com.renvator.MessengerActivity;

/**
 * MessengerActivity's toolbar. kind 0: back/close, 1: reload.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final MessengerActivity activity;
    public final int kind;

    public ToolbarClickListener(MessengerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // Steps back through the page history, and closes the screen when there is none.
                activity.onBackPressed();
                break;
            default:
                activity.webView.reload();
                break;
        }
    }
}
