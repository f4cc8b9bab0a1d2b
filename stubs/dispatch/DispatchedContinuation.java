// Stand-in for the coroutine library's dispatched continuation: it wraps a continuation and holds
// one reusable slot that coroutine.InterceptedContinuation reads through reusableUpdater.
package dispatch;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class DispatchedContinuation implements Continuation {
    public static final AtomicReferenceFieldUpdater<DispatchedContinuation, Object> reusableUpdater =
            AtomicReferenceFieldUpdater.newUpdater(DispatchedContinuation.class, Object.class, "reusable");

    // null, DispatchMarkers.CLAIMED while a resume holds it, or a ReusableContinuation.
    public volatile Object reusable;
    public final Continuation continuation;

    public DispatchedContinuation(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        continuation.resumeWith(result);
    }
}
