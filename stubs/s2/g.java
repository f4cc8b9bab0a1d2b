// Stand-in for an owner of app/continuation's frames: it is re-entered when its frame resumes.
package s2;

public final class g {
    // Re-entered with the frame: clears the frame's resumed bit and completes with its value.
    public Object t(Object arg, kotlin.coroutines.Continuation continuation) {
        app.continuation.SuspendLambdaState frame = (app.continuation.SuspendLambdaState) continuation;
        frame.label &= Integer.MAX_VALUE;
        return frame.input;
    }
}
