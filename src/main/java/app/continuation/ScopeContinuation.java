/*
 * Continuation frame for owner.e that keeps input and scope across a suspension; invokeSuspend
 * stores the resumed value in value, not input, flags label and calls owner.e again with this
 * frame, returning its result.
 */
package app.continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScopeContinuation extends ContinuationImpl {
    public Object input;
    public s2.k_2 scope;
    public Object value;
    public int label;
    public final s2.k_2 owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Mark this frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.e(null, this);
    }

    public ScopeContinuation(s2.k_2 owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }
}
