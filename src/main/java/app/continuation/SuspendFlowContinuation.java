/*
 * Continuation frame for owner.t that holds handler, state, block, input and scope across a
 * suspension; invokeSuspend saves the resumed value in value, flags label and re-enters owner.t
 * with this frame.
 */
package app.continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import p2.O_2;

public final class SuspendFlowContinuation extends ContinuationImpl {
    public O_2 handler;
    public Object value;
    public s2.q_2 state;
    public SuspendCall block;
    public Object input;
    public s2.s_2 scope;
    public int label;
    public final s2.q_2 owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Mark this frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // The result of owner.t is discarded: the caller is always told the frame suspended,
        // whatever owner.t returned.
        this.owner.t(null, this);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }


    public SuspendFlowContinuation(s2.q_2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }
}
