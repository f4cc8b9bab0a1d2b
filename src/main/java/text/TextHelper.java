package text;

import java.lang.ref.WeakReference;

/**
 * Measures text for a TextDelegate, which it holds weakly.
 */
public final class TextHelper {
    // Set when the text must be measured again, e.g. after a font arrived.
    public boolean textWidthDirty = true;
    public WeakReference<TextDelegate> delegateRef;

    public TextHelper(TextDelegate delegate) {
        this.delegateRef = new WeakReference<>(delegate);
    }
}
