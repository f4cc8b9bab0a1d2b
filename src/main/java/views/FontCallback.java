package views;

import android.graphics.Typeface;

/**
 * Told when an asynchronously loaded font arrives or fails.
 */
public abstract class FontCallback {

    public FontCallback(int i) {
    }

    public abstract void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously);

    public abstract void onFontRetrievalFailed(int reason);
}
