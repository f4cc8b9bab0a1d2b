/*
 * Continuation frame for the static s2.r_2.b that holds sink, flow, collector and the active flag
 * across a suspension; invokeSuspend saves the resumed value, flags label and re-enters b with
 * null, null, false and this frame.
 */
package app.continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectState extends ContinuationImpl {
    public r2.b_2 sink;
    public r2.p_2 flow;
    public SuspendCall collector;
    public int label;
    public Object value;
    public boolean active;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Mark this frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return s2.r_2.b(null, null, false, this);
    }

    public FlowCollectState(Continuation completion) {
        super(completion);
    }
}
