/*
 * Exercises the chip package through a material Chip built on the Robolectric application context.
 * The tests cover the close icon's accessibility node and description, the pill outline, and
 * checked-change delivery. They also check how font callbacks mark the text for remeasuring and
 * request a layout. JUnit makes a new instance per test, so each test starts with a fresh chip.
 */
package chip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chip package's jobs, run through a stand-in Chip on the application context.
 */
@RunWith(RobolectricTestRunner.class)
public class ChipTest {

    private final Chip chip = new Chip(RuntimeEnvironment.getApplication(), null);

    @Test
    public void closeIconIsListedOnlyWhenVisibleWithListener() {
        // The chip alone exposes one virtual child; the close icon adds a second only when it is
        // visible and has a click listener.
        assertEquals(1, chip.createAccessibilityNodeInfo().getChildCount());
        chip.setCloseIconVisible(true);
        assertEquals(1, chip.createAccessibilityNodeInfo().getChildCount());
        chip.setOnCloseIconClickListener(v -> { });
        assertEquals(2, chip.createAccessibilityNodeInfo().getChildCount());
    }

    @Test
    public void closeIconDescriptionIsExplicitOrBuiltFromText() {
        AccessibilityNodeProvider provider = chip.getAccessibilityNodeProvider();
        chip.setText("Tag");
        // Node 1 carries the close icon's description, built from the chip text until an explicit
        // one replaces it.
        assertEquals("Remove Tag", provider.createAccessibilityNodeInfo(1).getContentDescription().toString());
        chip.setCloseIconContentDescription("Drop it");
        assertEquals("Drop it", provider.createAccessibilityNodeInfo(1).getContentDescription().toString());
    }

    @Test
    public void outlineIsPillOfDrawableOrTransparentWithout() {
        chip.chipDrawable.setBounds(0, 0, 120, 40);
        Outline outline = outline();
        Rect rect = new Rect();
        assertTrue(outline.getRect(rect));
        assertEquals(new Rect(0, 0, 120, 40), rect);
        // The radius is half the height, 40 / 2 = 20, so the ends are half circles.
        assertEquals(20f, outline.getRadius(), 0f);
        chip.chipDrawable = null;
        // Without a drawable the outline turns fully transparent instead of keeping the opaque
        // alpha that outline() set.
        assertEquals(0f, outline().getAlpha(), 0f);
    }

    @Test
    public void checkedChangeReachesListenerSetLater() {
        chip.setChecked(true);
        List<Boolean> heard = new ArrayList<>();
        chip.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> heard.add(checked));
        chip.setChecked(false);
        // Only the change made after the listener was set is heard, so heard holds just false.
        assertEquals(List.of(false), heard);
    }

    @Test
    public void fontLoadsMeasureTextAgainAndResetChipText() {
        ChipContentDrawable drawable = chip.chipDrawable;
        layOut();
        // layOut first clears the dirty flag and the layout request, so these asserts see only
        // what each font callback set again.
        drawable.fontCallback.onFontRetrieved(Typeface.SERIF, false);
        assertTrue(drawable.textHelper.textWidthDirty);
        assertTrue(chip.isLayoutRequested());
        layOut();
        drawable.fontCallback.onFontRetrievalFailed(1);
        assertTrue(drawable.textHelper.textWidthDirty);
        assertTrue(chip.isLayoutRequested());

        // With useDrawableText set, the chip's own font callback copies the drawable's text into
        // the chip.
        drawable.useDrawableText = true;
        drawable.text = "Pill";
        chip.fontCallback.onFontRetrieved(Typeface.SERIF, false);
        assertEquals("Pill", chip.getText().toString());
    }

    /** Outline as the view asks for it, starting opaque. */
    private Outline outline() {
        Outline outline = new Outline();
        outline.setAlpha(1f);
        chip.getOutlineProvider().getOutline(chip, outline);
        return outline;
    }

    /** Measures and lays out the chip, which measures the drawable's text. */
    private void layOut() {
        chip.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        chip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        chip.layout(0, 0, chip.getMeasuredWidth(), chip.getMeasuredHeight());
        // Measuring calls getTextWidth, which clears the flag; this confirms the clean starting
        // state the font checks rely on.
        assertFalse(chip.chipDrawable.textHelper.textWidthDirty);
        assertFalse(chip.isLayoutRequested());
    }
}
