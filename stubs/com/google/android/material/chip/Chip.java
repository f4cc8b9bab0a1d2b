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
    public static final Rect EMPTY_BOUNDS = new Rect();
    public ChipContentDrawable chipDrawable;
    public View.OnClickListener onCloseIconClickListener;
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    /** Told when the chip's font arrives or fails. */
    public final ChipFontCallback fontCallback;
    private CharSequence closeIconContentDescription;

    /**
     * Makes the content drawable the background and wires the accessibility helper, the outline
     * provider, the checked listener and the font callback to this chip.
     */
    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        chipDrawable = new ChipContentDrawable();
        setBackground(chipDrawable);
        ViewCompat.setAccessibilityDelegate(this, new ChipAccessibilityHelper(this, this));
        setOutlineProvider(new ChipOutlineProvider(this));
        super.setOnCheckedChangeListener(new ChipCheckedListener(this));
        fontCallback = new ChipFontCallback(0, this);
    }

    /**
     * Returns the close icon's bounds: a square as high as the chip at its right end, or an empty
     * rect when the chip has no close icon.
     */
    public static Rect getCloseIconBounds(Chip chip) {
        if (!chip.hasCloseIcon()) {
            return new Rect();
        }
        int width = chip.getWidth();
        return new Rect(width - chip.getHeight(), 0, width, chip.getHeight());
    }

    /** Whether the chip shows a close icon. */
    public boolean hasCloseIcon() {
        return chipDrawable != null && chipDrawable.closeIconVisible;
    }

    /** Keeps the listener; the chip's own ChipCheckedListener passes changes on to it. */
    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    /** Sets the listener run when the close icon is clicked. */
    public void setOnCloseIconClickListener(View.OnClickListener listener) {
        onCloseIconClickListener = listener;
    }

    /** Shows or hides the close icon. */
    public void setCloseIconVisible(boolean visible) {
        chipDrawable.closeIconVisible = visible;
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
