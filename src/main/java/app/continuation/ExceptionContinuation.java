/*
 * Continuation frame for the static s2.r_2.a that keeps a Throwable across a suspension;
 * invokeSuspend saves the resumed value in result, flags label and re-enters a with null arguments
 * and this frame.
 */
package app.continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExceptionContinuation extends ContinuationImpl {
    public Throwable error;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Mark this frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return s2.r_2.a(null, null, null, this);
    }

    public ExceptionContinuation(Continuation completion) {
        super(completion);
    }
}
