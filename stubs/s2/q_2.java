// Stand-in for an owner of app/continuation's frames: it is re-entered when its frame resumes.
package s2;

public final class q_2 {
    // Re-entered with the frame: clears the frame's resumed bit and completes with its value.
    public Object t(Object arg, kotlin.coroutines.Continuation continuation) {
        app.continuation.SuspendFlowContinuation frame = (app.continuation.SuspendFlowContinuation) continuation;
        frame.label &= Integer.MAX_VALUE;
        return frame.value;
    }
}
