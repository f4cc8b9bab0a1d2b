// Stand-in for the Material chip widget (skeleton, to be filled in).
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import chip.ChipContentDrawable;

public class Chip extends CompoundButton {
    public static final Rect F_3 = new Rect();
    public ChipContentDrawable n;
    public View.OnClickListener q;
    public CompoundButton.OnCheckedChangeListener r;

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Rect a(Chip chip) {
        return new Rect();
    }

    public boolean c() {
        return false;
    }

    public CharSequence getCloseIconContentDescription() {
        return null;
    }
}
