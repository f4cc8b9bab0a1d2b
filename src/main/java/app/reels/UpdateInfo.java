package app.reels;

/**
 * A release found by the About screen's update check (skeleton, to be filled in).
 */
public final class UpdateInfo {
    public final String releaseUrl;

    public UpdateInfo(String releaseUrl) {
        this.releaseUrl = releaseUrl;
    }
}
