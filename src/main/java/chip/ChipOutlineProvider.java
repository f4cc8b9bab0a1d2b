/*
 * Supplies the Chip's view outline, which is used for shadows and clipping, from its content
 * drawable.
 */
package chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class ChipOutlineProvider extends ViewOutlineProvider {

    public final Chip chip;

    public ChipOutlineProvider(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        ChipContentDrawable drawable = chip.chipDrawable;
        if (drawable != null) {
            drawable.getOutline(outline);
        } else {
            // With no drawable yet, a fully transparent outline is reported.
            outline.setAlpha(0.0f);
        }

    }
}
