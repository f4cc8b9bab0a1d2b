// Stand-in for the owner of three app/continuation frames: each method is re-entered when its
// frame resumes.
package s2;

import app.continuation.CollectContinuation;
import app.continuation.ExceptionContinuation;
import app.continuation.FlowCollectState;

public final class r_2 {
    // Each clears its frame's resumed bit and completes with the value the frame was resumed with.
    public static Object a(Object a, Object b, Object c, kotlin.coroutines.Continuation continuation) {
        ExceptionContinuation frame = (ExceptionContinuation) continuation;
        frame.label &= Integer.MAX_VALUE;
        return frame.result;
    }

    public static Object b(Object a, Object b, boolean c, kotlin.coroutines.Continuation continuation) {
        FlowCollectState frame = (FlowCollectState) continuation;
        frame.label &= Integer.MAX_VALUE;
        return frame.value;
    }

    public static Object c(Object a, kotlin.coroutines.Continuation continuation) {
        CollectContinuation frame = (CollectContinuation) continuation;
        frame.label &= Integer.MAX_VALUE;
        return frame.value;
    }
}
