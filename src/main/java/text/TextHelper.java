package text;

import android.graphics.Paint;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

/**
 * Measures text for a TextDelegate, which it holds weakly.
 */
public final class TextHelper {
    // Set when the text must be measured again, e.g. after a font arrived.
    public boolean textWidthDirty = true;
    public WeakReference<TextDelegate> delegateRef;
    /** The paint the text is measured with. */
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private float textWidth;

    public TextHelper(TextDelegate delegate) {
        this.delegateRef = new WeakReference<>(delegate);
    }

    /**
     * Returns the width of text, measured again only while textWidthDirty is set.
     */
    public float getTextWidth(CharSequence text) {
        if (textWidthDirty) {
            textWidth = text == null ? 0f : textPaint.measureText(text, 0, text.length());
            textWidthDirty = false;
        }
        return textWidth;
    }
}
