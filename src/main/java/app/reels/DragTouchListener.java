/*
 * Lets one touch either drag a floating handle or click its container. The Ref holders come from
 * the creator and carry state from one event to the next. ACTION_DOWN records the finger's offset
 * from the handle and its start point. ACTION_MOVE sets isDragging once either axis has moved more
 * than threshold from that start, and the handle then follows the finger. ACTION_UP clicks the
 * container only if isDragging was never set.
 */
package app.reels;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Ref;

/**
 * Moves the floating overlay's handle with the finger once the touch has passed the threshold; a
 * touch that never passed it is a click on the container.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final Ref.FloatRef dX;
    public final Ref.FloatRef dY;
    public final Ref.FloatRef lastX;
    public final Ref.FloatRef lastY;
    public final Ref.BooleanRef isDragging;
    public final float threshold;
    public final View handle;
    public final View container;

    public DragTouchListener(Ref.FloatRef dX, Ref.FloatRef dY, Ref.FloatRef lastX, Ref.FloatRef lastY,
            Ref.BooleanRef isDragging, float threshold, View handle, View container) {
        this.dX = dX;
        this.dY = dY;
        this.lastX = lastX;
        this.lastY = lastY;
        this.isDragging = isDragging;
        this.threshold = threshold;
        this.handle = handle;
        this.container = container;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The handle keeps this offset while dragged: a handle at x 100 with the finger at
                // 130 gives dX -30, so a finger at 180 puts the handle at 150.
                dX.element = handle.getX() - rawX;
                dY.element = handle.getY() - rawY;
                lastX.element = rawX;
                lastY.element = rawY;
                isDragging.element = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // The comparison is against the down point, not the previous move, so slow
                // movement still passes the threshold once the total distance does.
                if (Math.abs(rawX - lastX.element) > threshold || Math.abs(rawY - lastY.element) > threshold) {
                    isDragging.element = true;
                }
                if (isDragging.element) {
                    handle.setX(rawX + dX.element);
                    handle.setY(rawY + dY.element);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!isDragging.element) {
                    container.performClick();
                }
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, are not consumed and leave isDragging as
                // it was.
                return false;
        }
    }
}
