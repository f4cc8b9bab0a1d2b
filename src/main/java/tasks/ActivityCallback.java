package tasks;

/**
 * Work run for an activity (skeleton, to be filled in).
 */
public final class ActivityCallback {
    public final int kind;
    public final Object activity;

    public ActivityCallback(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
