/*
 * Continuation frame for owner.e that keeps pending and next across a suspension; invokeSuspend
 * stores the resumed value in value, flags label and calls owner.e again with this frame,
 * returning its result.
 */
package app.continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCall extends ContinuationImpl {
    public Object pending;
    public s2.n_2 next;
    public Object value;
    public int label;
    public final s2.n_2 owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Mark this frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.e(null, this);
    }

    public FlowCall(s2.n_2 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }
}
