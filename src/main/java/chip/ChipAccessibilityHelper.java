package chip;

import accessibility.NodeAction;
import accessibility.NodeInfo;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import explore.VirtualViewHelper;

import java.util.ArrayList;

public final class ChipAccessibilityHelper extends VirtualViewHelper {

    public final Chip chip;

    /**
     * chip supplies the state that is reported. chip2 is the host view passed to the helper base.
     */
    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList list) {
        // Virtual view 0 is always listed. View 1, the close icon, is added only when it is
        // visible and q is set.
        list.add(0);
        Rect rect = Chip.F_3;
        Chip chip = this.chip;
        if (chip.c() && chip.n != null && chip.n.closeIconVisible && chip.q != null) {
            list.add(1);
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int i, NodeInfo nodeInfo) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfo.info;
        Chip chip = this.chip;
        // Every id other than 1 gets an empty description and the bounds in F_3.
        if (i != 1) {
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(Chip.F_3);
            return;
        }
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        if (closeIconContentDescription != null) {
            accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
        } else {
            CharSequence text = chip.getText();
            // Without an explicit close-icon description, the chip text is formatted into a string
            // resource. Empty text is passed as "".
            accessibilityNodeInfo.setContentDescription(chip.getContext().getString(2131755148, TextUtils.isEmpty(text) ? "" : text).trim());
        }
        // The bounds come from the chip itself, so they follow the close icon as it is laid out.
        accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
        nodeInfo.addAction(NodeAction.CLICK);
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
    }
}
