/*
 * Click handler for the about screen that logs a download event through the activity and then
 * opens a URL in a VIEW intent. The LinkItem branch logs only when downloadBuildType is non-null;
 * the UpdateInfo branch always logs "release".
 */
package app.reels;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.renvator.AboutActivity;

public final class AboutClickListener implements View.OnClickListener {
    // 0: opens a LinkItem, 1: opens the release page of an UpdateInfo.
    public final int kind;
    public final AboutActivity activity;
    /**
     * Holds a LinkItem for kind 0 or an UpdateInfo for kind 1; onClick casts it by kind.
     */
    public final Object payload;

    public AboutClickListener(LinkItem linkItem, AboutActivity aboutActivity) {
        this.kind = 0;
        this.payload = linkItem;
        this.activity = aboutActivity;
    }

    public AboutClickListener(AboutActivity aboutActivity, UpdateInfo updateInfo) {
        this.kind = 1;
        this.activity = aboutActivity;
        this.payload = updateInfo;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.payload;
        AboutActivity aboutActivity = this.activity;
        switch (this.kind) {
            case 0:
                LinkItem item = (LinkItem) obj;
                String str = item.downloadBuildType;
                if (str != null) {
                    aboutActivity.sendDownloadEvent(str);
                }
                aboutActivity.getClass();
                aboutActivity.startActivity(
                        new Intent("android.intent.action.VIEW", Uri.parse(item.url)));
                break;
            // Any kind other than 0 is treated as an UpdateInfo.
            default:
                aboutActivity.sendDownloadEvent("release");
                aboutActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
                        ((UpdateInfo) obj).releaseUrl)));
                break;
        }
    }
}
