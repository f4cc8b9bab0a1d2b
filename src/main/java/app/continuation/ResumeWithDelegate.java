/*
 * Continuation frame for owner.t that keeps delegate across a suspension; invokeSuspend stores the
 * resumed value in input, flags label and calls owner.t with this frame, returning what owner.t
 * returns.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeWithDelegate extends ContinuationImpl {
    public t2.j_2 delegate;
    public Object input;
    public int label;
    public final Z0.g owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Mark this frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.t(null, this);
    }

    public ResumeWithDelegate(Z0.g owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
}
