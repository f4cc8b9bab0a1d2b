/*
 * Continuation frame for owner.t: invokeSuspend saves the resumed value in input, flags label and
 * calls owner.t again with this frame, so channel and label persist across suspensions.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelCall extends ContinuationImpl {
    public s2.n_2 channel;
    public int label;
    public Object input;
    public final s2.i_2 owner;

    public ChannelCall(s2.i_2 owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.input = obj;
        // Mark this frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.t(null, this);
    }
}
