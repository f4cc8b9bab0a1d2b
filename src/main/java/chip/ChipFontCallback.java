/*
 * Reacts to asynchronous font loading in one of two modes, chosen by kind. With kind 0 the target
 * is a Chip: a loaded font makes it reapply its text and lay out again, and a failure is ignored.
 * Any other kind treats the target as a TextHelper. It marks the measured text width as stale and,
 * if the helper's referenced delegate is still present, has that ChipContentDrawable recompute its
 * text size and redraw.
 */
package chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import text.TextDelegate;
import text.TextHelper;

import views.FontCallback;

public final class ChipFontCallback extends FontCallback {

    /**
     * Selects the mode: 0 for a Chip target, anything else for a TextHelper target. The casts in
     * both callbacks depend on this pairing.
     */
    public final int kind;
    public final Object target;

    public ChipFontCallback(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    private final void ignore(int i) { }

    @Override
    public final void onFontRetrievalFailed(int i) {
        switch (kind) {
            case 0:
                break;
            default:
                TextHelper helper = (TextHelper) target;
                helper.textWidthDirty = true;
                TextDelegate delegate = (TextDelegate) helper.delegateRef.get();
                if (delegate != null) {
                    ChipContentDrawable drawable = (ChipContentDrawable) delegate;
                    drawable.onTextSizeChanged();
                    drawable.invalidateSelf();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean z) {
        switch (kind) {
            case 0:
                Chip chip = (Chip) target;
                ChipContentDrawable drawable = chip.chipDrawable;
                // Reapplies the drawable's own text when the drawable supplies it, otherwise the
                // chip's current text, so that the new typeface takes effect.
                chip.setText(drawable.useDrawableText ? drawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                break;
            default:
                // The TextHelper path reacts to a retrieved font only when this flag is false.
                if (!z) {
                    TextHelper helper = (TextHelper) target;
                    helper.textWidthDirty = true;
                    TextDelegate delegate = (TextDelegate) helper.delegateRef.get();
                    if (delegate != null) {
                        ChipContentDrawable textDrawable = (ChipContentDrawable) delegate;
                        textDrawable.onTextSizeChanged();
                        textDrawable.invalidateSelf();
                    }
                }
                break;
        }
    }
}
