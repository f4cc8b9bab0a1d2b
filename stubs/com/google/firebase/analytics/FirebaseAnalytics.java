// Stand-in for the analytics service's entry point: one instance a process, whose client a sends
// each event to the log.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.v3;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final v3 a = new v3();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
