package chip;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import text.TextDelegate;
import text.TextHelper;

/**
 * The chip's background: as wide as its text, outlined as a pill.
 */
public final class ChipContentDrawable extends Drawable implements TextDelegate {
    public boolean closeIconVisible;
    public boolean useDrawableText;
    public CharSequence text;
    public final TextHelper textHelper = new TextHelper(this);
    /** Told when the text's font arrives or fails; reaches this drawable through textHelper. */
    public final ChipFontCallback fontCallback = new ChipFontCallback(1, textHelper);

    /**
     * Asks the view that holds this drawable for a new layout, which measures the text again.
     */
    @Override
    public void onTextSizeChanged() {
        Callback callback = getCallback();
        if (callback instanceof View) {
            ((View) callback).requestLayout();
        }
    }

    /** Returns the text's width, measured again when the text was marked dirty. */
    @Override
    public int getIntrinsicWidth() {
        return (int) Math.ceil(textHelper.getTextWidth(text));
    }

    /** Outlines the bounds as a rounded rect whose ends are half circles. */
    @Override
    public void getOutline(Outline outline) {
        Rect bounds = getBounds();
        outline.setRoundRect(bounds, bounds.height() / 2f);
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
