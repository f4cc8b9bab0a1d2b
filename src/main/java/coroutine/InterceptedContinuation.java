package coroutine;

import cancellation.ReusableContinuation;

import coroutines.ContextElement;
import coroutines.Interceptor;
import coroutines.InterceptorKey;

import dispatch.DispatchMarkers;
import dispatch.DispatchedContinuation;

import jvm.Intrinsics;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Keeps its own context and caches the interceptor-wrapped continuation in intercepted, so
 * releaseIntercepted can hand it back once the coroutine is done.
 */
public abstract class InterceptedContinuation extends CoroutineBase {

    public transient coroutines.Continuation intercepted;
    public final coroutines.CoroutineContext context;

    public InterceptedContinuation(coroutines.Continuation continuation, coroutines.CoroutineContext context) {
        super(continuation);
        this.context = context;
    }

    public InterceptedContinuation(coroutines.Continuation continuation) {
        // Takes over the context of the given continuation. With a null continuation the context
        // is null and getContext throws.
        this(continuation, continuation != null ? continuation.getContext() : null);
    }

    @Override
    public coroutines.CoroutineContext getContext() {
        coroutines.CoroutineContext coroutineContext = this.context;
        Intrinsics.checkNotNull(coroutineContext);
        return coroutineContext;
    }

    @Override
    public void releaseIntercepted() {
        coroutines.Continuation continuation = this.intercepted;
        // Nothing to release when no wrapper was ever made or when the interceptor returned this
        // continuation unchanged.
        if (continuation != null && continuation != this) {
            ContextElement element = getContext().get(InterceptorKey.INSTANCE);
            Intrinsics.checkNotNull(element);
            Interceptor interceptor = (Interceptor) element;
            DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
            AtomicReferenceFieldUpdater updater;
            // spin while the reusable slot is still claimed
            do {
                updater = DispatchedContinuation.reusableUpdater;
            } while (updater.get(dispatched) == DispatchMarkers.CLAIMED);
            Object obj = updater.get(dispatched);
            // Anything in the slot other than a ReusableContinuation, such as a marker object,
            // means there is nothing to release.
            ReusableContinuation reusable = obj instanceof ReusableContinuation ? (ReusableContinuation) obj : null;

            if (reusable != null) {
                reusable.release();
            }
        }
        // Drops the reference to the released wrapper by parking a completed marker in its place.
        this.intercepted = CompletedContinuation.INSTANCE;
    }

}
