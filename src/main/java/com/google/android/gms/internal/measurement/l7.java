package com.google.android.gms.internal.measurement;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The About screen's view binding: the root and its views, in the constructor's order.
 */
public final class l7 {
    public final LinearLayout root;
    public final View a;
    public final View b;
    public final View c;
    public final View d;
    public final View e;
    public final View f;
    public final View g;
    public final View h;
    public final View i;
    public final View j;

    public l7(LinearLayout root, View a, View b, View c, View d, View e, View f, View g, View h,
            View i, View j) {
        this.root = root;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
    }
}
