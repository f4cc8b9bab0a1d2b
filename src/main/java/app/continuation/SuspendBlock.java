/*
 * Suspend-style function type taking a SuspendCall and a continuation frame.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface SuspendBlock {
    Object invoke(SuspendCall suspendCall, ContinuationImpl continuation);
}
