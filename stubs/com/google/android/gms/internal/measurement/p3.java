// Stand-in for one analytics event handed to v3.a.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class p3 {
    public final v3 client;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean flag;

    public p3(v3 client, String origin, String name, Bundle params, boolean flag) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.flag = flag;
    }
}
