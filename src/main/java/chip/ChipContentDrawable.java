package chip;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import text.TextDelegate;
import text.TextHelper;

/**
 * The chip's drawable (skeleton, to be filled in).
 */
public final class ChipContentDrawable extends Drawable implements TextDelegate {
    public boolean closeIconVisible;
    public boolean useDrawableText;
    public CharSequence text;
    public final TextHelper textHelper = new TextHelper(this);

    @Override
    public void onTextSizeChanged() {
    }

    @Override
    public void getOutline(Outline outline) {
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
