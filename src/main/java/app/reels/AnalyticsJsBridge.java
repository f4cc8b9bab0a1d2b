/*
 * Bridge exposed to page JavaScript. It maps an icon name to an analytics event name and sends
 * that event through the activity's Firebase Analytics instance. Icon names it does not know are
 * ignored.
 */
package app.reels;

import android.webkit.JavascriptInterface;

import com.renvator.MainActivity;
import com.google.android.gms.internal.measurement.p3;
import com.google.android.gms.internal.measurement.v3;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsJsBridge {
    public final MainActivity activity;

    public AnalyticsJsBridge(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @JavascriptInterface
    public final void logIconClick(String icon) {
        // A null icon from JavaScript fails here, before the switch, which would otherwise throw
        // on a null string.
        Intrinsics.checkNotNullParameter(icon, "icon");
        String event;
        // Example: "search" becomes "search_icon_click", and "logout" stays "logout"; any other
        // name, such as "home", returns without logging.
        switch (icon) {
            case "messenger":
                event = "messenger_icon_click";
                break;
            case "logout":
                event = "logout";
                break;
            case "search":
                event = "search_icon_click";
                break;
            case "notification":
                event = "notification_icon_click";
                break;
            default:
                return;
        }
        MainActivity mainActivity = this.activity;
        // The event is sent only when AnalyticsSupport.find returns non-null for the activity.
        if (tracking.AnalyticsSupport.find(mainActivity) != null) {
            v3 analyticsClient = FirebaseAnalytics.getInstance(mainActivity).a;
            analyticsClient.getClass();
            analyticsClient.a(new p3(analyticsClient, null, event, null, false));
        }
    }
}
