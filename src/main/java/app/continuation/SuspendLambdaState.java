/*
 * Continuation frame for owner.t that keeps pending and next across a suspension; invokeSuspend
 * stores the resumed value in input, flags label and calls owner.t with this frame, returning its
 * result.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendLambdaState extends ContinuationImpl {
    public Object pending;
    public SuspendCall next;
    public int label;
    public Object input;
    public final s2.g owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Mark this frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.t(null, this);
    }

    public SuspendLambdaState(s2.g owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
}
