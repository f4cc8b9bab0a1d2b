// Stand-in for the coroutine library's slot markers.
package dispatch;

public final class DispatchMarkers {
    // Marks a reusable slot that a resume is still working on.
    public static final Object CLAIMED = new Object();
}
