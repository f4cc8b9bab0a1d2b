package views;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

/**
 * Told when an asynchronously loaded font arrives or fails. Also holds the child lookup that view
 * bindings use.
 */
public abstract class FontCallback {

    public FontCallback(int i) {
    }

    public abstract void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously);

    public abstract void onFontRetrievalFailed(int reason);

    /**
     * Finds the view with the given id below root, not root itself; null when none has it.
     */
    public static View findChildViewById(View root, int id) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
