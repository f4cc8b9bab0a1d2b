package tracking;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Finds what serves analytics for a context.
 */
public final class AnalyticsSupport {

    /**
     * The analytics instance for context; null when nothing serves it.
     */
    public static Object find(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }
}
