// Stand-in for the analytics client: a sends the event by writing it to the log under the tag
// "FirebaseAnalytics", where runs and tests read it.
package com.google.android.gms.internal.measurement;

import android.util.Log;

public final class v3 {
    public void a(p3 event) {
        Log.i("FirebaseAnalytics", "event " + event.name + " " + (event.params == null ? "{}" : event.params.toString()));
    }
}
