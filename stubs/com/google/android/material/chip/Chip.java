// Stand-in for the Material chip widget: a CompoundButton carrying the members the chip package reads.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.view.ViewCompat;

import chip.ChipAccessibilityHelper;
import chip.ChipCheckedListener;
import chip.ChipContentDrawable;
import chip.ChipFontCallback;
import chip.ChipOutlineProvider;

public class Chip extends CompoundButton {
    public static final Rect F_3 = new Rect();
    public ChipContentDrawable n;
    public View.OnClickListener q;
    public CompoundButton.OnCheckedChangeListener r;
    /** Told when the chip's font arrives or fails. */
    public final ChipFontCallback fontCallback;
    private CharSequence closeIconContentDescription;

    /**
     * Makes the content drawable the background and wires the accessibility helper, the outline
     * provider, the checked listener and the font callback to this chip.
     */
    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        n = new ChipContentDrawable();
        setBackground(n);
        ViewCompat.setAccessibilityDelegate(this, new ChipAccessibilityHelper(this, this));
        setOutlineProvider(new ChipOutlineProvider(this));
        super.setOnCheckedChangeListener(new ChipCheckedListener(this));
        fontCallback = new ChipFontCallback(0, this);
    }

    /**
     * Returns the close icon's bounds: a square as high as the chip at its right end, or an empty
     * rect when the chip has no close icon.
     */
    public static Rect a(Chip chip) {
        if (!chip.c()) {
            return new Rect();
        }
        int width = chip.getWidth();
        return new Rect(width - chip.getHeight(), 0, width, chip.getHeight());
    }

    /** Whether the chip shows a close icon. */
    public boolean c() {
        return n != null && n.closeIconVisible;
    }

    /** Keeps the listener in r; the chip's own ChipCheckedListener passes changes on to it. */
    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        r = listener;
    }

    /** Sets the listener run when the close icon is clicked. */
    public void setOnCloseIconClickListener(View.OnClickListener listener) {
        q = listener;
    }

    /** Shows or hides the close icon. */
    public void setCloseIconVisible(boolean visible) {
        n.closeIconVisible = visible;
    }

    /** Sets the close icon's description; null means one is built from the chip text. */
    public void setCloseIconContentDescription(CharSequence description) {
        closeIconContentDescription = description;
    }

    /** Returns the close icon's explicit description, or null. */
    public CharSequence getCloseIconContentDescription() {
        return closeIconContentDescription;
    }
}
