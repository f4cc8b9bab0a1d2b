package app.reels;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A release found by the About screen's update check: its version, its release page and its
 * downloads.
 */
public final class UpdateInfo {
    public final String version;
    public final String releaseUrl;
    public final List<LinkItem> downloads;

    public UpdateInfo(String version, String releaseUrl, List<LinkItem> downloads) {
        this.version = version;
        this.releaseUrl = releaseUrl;
        this.downloads = downloads;
    }

    /**
     * Reads a release description such as {"version": "1.1", "release_url": "https://...",
     * "downloads": [{"title": "APK", "subtitle": "...", "url": "https://...",
     * "build_type": "release"}]}.
     */
    public static UpdateInfo parse(String json) throws JSONException {
        JSONObject release = new JSONObject(json);
        JSONArray items = release.getJSONArray("downloads");
        List<LinkItem> downloads = new ArrayList<>();
        for (int index = 0; index < items.length(); index++) {
            JSONObject item = items.getJSONObject(index);
            downloads.add(new LinkItem(item.getString("title"), item.getString("subtitle"),
                    item.getString("url"), item.getString("build_type")));
        }
        return new UpdateInfo(release.getString("version"), release.getString("release_url"),
                downloads);
    }
}
