/*
 * Continuation frame for owner.t that keeps call, pending and flow across a suspension;
 * invokeSuspend stores the resumed value in input, flags label and hands this frame back to
 * owner.t, returning its result.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelContinuation extends ContinuationImpl {
    public SuspendCall call;
    public A0.m_2 pending;
    public t2.j_2 flow;
    public int label;
    public Object input;
    public final A0.m_2 owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Mark this frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.t(null, this);
    }

    public ChannelContinuation(A0.m_2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
}
