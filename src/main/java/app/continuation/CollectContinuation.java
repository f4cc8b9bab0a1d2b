/*
 * Continuation frame for the static s2.r_2.c that keeps job, subscriber and label across a
 * suspension; invokeSuspend stores the resumed value, flags label and re-enters c with a null
 * first argument and this frame.
 */
package app.continuation;

import P.u_2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public u_2 job;
    public kotlin.jvm.internal.Ref.ObjectRef subscriber;
    public Object value;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Mark this frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return s2.r_2.c(null, this);
    }

    public CollectContinuation(Continuation completion) {
        super(completion);
    }
}
