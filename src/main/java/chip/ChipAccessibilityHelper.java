package chip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.google.android.material.chip.Chip;
import com.renvator.R;

import java.util.List;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper {

    public final Chip chip;

    /**
     * chip supplies the state that is reported. chip2 is the host view passed to the helper base.
     */
    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override
    public final void getVisibleVirtualViews(List<Integer> list) {
        // Virtual view 0 is always listed. View 1, the close icon, is added only when it is
        // visible and its click listener is set.
        list.add(0);
        Chip chip = this.chip;
        if (chip.hasCloseIcon() && chip.chipDrawable != null && chip.chipDrawable.closeIconVisible && chip.onCloseIconClickListener != null) {
            list.add(1);
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int i, AccessibilityNodeInfoCompat nodeInfo) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.unwrap();
        Chip chip = this.chip;
        // Every id other than 1 gets an empty description and the bounds in EMPTY_BOUNDS.
        if (i != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(Chip.EMPTY_BOUNDS);
            return;
        }
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        if (closeIconContentDescription != null) {
            accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
        } else {
            CharSequence text = chip.getText();
            // Without an explicit close-icon description, the chip text is formatted into a string
            // resource. Empty text is passed as "".
            accessibilityNodeInfo.setContentDescription(chip.getContext().getString(R.string.chip_close_icon_description, TextUtils.isEmpty(text) ? "" : text).trim());
        }
        // The bounds come from the chip itself, so they follow the close icon as it is laid out.
        accessibilityNodeInfo.setBoundsInParent(Chip.getCloseIconBounds(chip));
        nodeInfo.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
    }

    @Override
    protected final int getVirtualViewAt(float x, float y) {
        // The close icon is view 1 while the chip has one; the rest of the chip is view 0.
        return chip.hasCloseIcon() && Chip.getCloseIconBounds(chip).contains((int) x, (int) y) ? 1 : 0;
    }

    @Override
    protected final boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        // A click on the close icon runs the chip's close-icon listener.
        if (virtualViewId == 1 && action == AccessibilityNodeInfoCompat.ACTION_CLICK && chip.onCloseIconClickListener != null) {
            chip.onCloseIconClickListener.onClick(chip);
            return true;
        }
        return false;
    }
}
