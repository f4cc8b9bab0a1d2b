/*
 * Base for a suspended-function continuation that holds a coroutine context and the intercepted
 * continuation created for it. The context comes from the constructor, or from the completion when
 * none is given. releaseIntercepted hands back the intercepted copy. It waits until that copy's
 * reusable slot is no longer claimed, releases any ReusableContinuation held there, and then marks
 * the field with CompletedContinuation.
 */
package coroutine;

import cancellation.ReusableContinuation;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.jvm.internal.CompletedContinuation;

import dispatch.DispatchMarkers;
import dispatch.DispatchedContinuation;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class InterceptedContinuation extends BaseContinuationImpl {

    /**
     * Starts null, and releaseIntercepted leaves CompletedContinuation.INSTANCE here. Being
     * transient, it is excluded from Java serialization.
     */
    public transient kotlin.coroutines.Continuation intercepted;
    public final kotlin.coroutines.CoroutineContext context;

    public InterceptedContinuation(kotlin.coroutines.Continuation continuation, kotlin.coroutines.CoroutineContext context) {
        super(continuation);
        this.context = context;
    }

    public InterceptedContinuation(kotlin.coroutines.Continuation continuation) {
        // A null completion gives a null context, which getContext then rejects.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    @Override
    public kotlin.coroutines.CoroutineContext getContext() {
        kotlin.coroutines.CoroutineContext coroutineContext = this.context;
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    @Override
    public void releaseIntercepted() {
        kotlin.coroutines.Continuation continuation = this.intercepted;
        // There is nothing to release when no copy was made or when the continuation is its own
        // intercepted copy.
        if (continuation != null && continuation != this) {
            CoroutineContext.Element element = getContext().get(ContinuationInterceptor.Key);
            Intrinsics.checkNotNull(element);
            ContinuationInterceptor interceptor = (ContinuationInterceptor) element;
            DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
            AtomicReferenceFieldUpdater updater;
            // spin while the reusable slot is still claimed
            do {
                updater = DispatchedContinuation.reusableUpdater;
            } while (updater.get(dispatched) == DispatchMarkers.CLAIMED);
            Object obj = updater.get(dispatched);
            // Any other value in the slot leaves nothing to release.
            ReusableContinuation reusable = obj instanceof ReusableContinuation ? (ReusableContinuation) obj : null;

            if (reusable != null) {
                reusable.release();
            }
        }
        this.intercepted = CompletedContinuation.INSTANCE;
    }

}
