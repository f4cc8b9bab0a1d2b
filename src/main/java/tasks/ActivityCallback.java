package tasks;

import android.view.View;

import app.reels.AboutClickListener;
import app.reels.UpdateInfo;

import com.renvator.AboutActivity;
import com.renvator.R;
import com.renvator.databinding.ActivityAboutBinding;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * Work run for an activity. kind 2: the About screen's update check, run on a background thread;
 * it hands its result to a kind 3 callback on the UI thread, which shows the release or hides the
 * update sections.
 */
public final class ActivityCallback implements Runnable {
    public final int kind;
    public final Object activity;
    // The newer release found, or null; read by kind 3.
    public final UpdateInfo update;

    public ActivityCallback(int kind, Object activity) {
        this(kind, activity, null);
    }

    public ActivityCallback(int kind, Object activity, UpdateInfo update) {
        this.kind = kind;
        this.activity = activity;
        this.update = update;
    }

    @Override
    public final void run() {
        AboutActivity aboutActivity = (AboutActivity) this.activity;
        switch (this.kind) {
            case 2:
                UpdateInfo found = null;
                try (InputStream in = new URL(AboutActivity.updateFeedUrl).openStream()) {
                    UpdateInfo release = UpdateInfo.parse(
                            new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    String installed = aboutActivity.getPackageManager()
                            .getPackageInfo(aboutActivity.getPackageName(), 0).versionName;
                    if (isNewer(release.version, installed)) {
                        found = release;
                    }
                } catch (Exception e) {
                    // A feed that can't be read or parsed counts as no newer release.
                }
                aboutActivity.runOnUiThread(new ActivityCallback(3, aboutActivity, found));
                break;
            default:
                if (this.update == null) {
                    aboutActivity.hideSections();
                    break;
                }
                ActivityAboutBinding binding = aboutActivity.binding;
                binding.updateNotice.setVisibility(View.VISIBLE);
                binding.updateSeparator.setVisibility(View.VISIBLE);
                binding.updatePanel.setVisibility(View.VISIBLE);
                aboutActivity.addLinkRows(binding.updateItems, this.update.downloads,
                        aboutActivity.getColor(R.color.link_title));
                binding.updateButton.setVisibility(View.VISIBLE);
                binding.updateButton.setOnClickListener(new AboutClickListener(aboutActivity, this.update));
                break;
        }
    }

    /**
     * Whether dotted version a is above b, part by part as numbers: "1.10" is above "1.9", and a
     * missing part counts as 0.
     */
    public static boolean isNewer(String a, String b) {
        String[] aParts = a.split("\\.");
        String[] bParts = b.split("\\.");
        for (int index = 0; index < Math.max(aParts.length, bParts.length); index++) {
            int aPart = index < aParts.length ? Integer.parseInt(aParts[index]) : 0;
            int bPart = index < bParts.length ? Integer.parseInt(bParts[index]) : 0;
            if (aPart != bPart) {
                return aPart > bPart;
            }
        }
        return false;
    }
}
