/*
 * Suspend-style function of one argument plus a continuation, returning an Object.
 */
package app.continuation;

import kotlin.coroutines.Continuation;

public interface SuspendCall {
    Object apply(Object obj, Continuation continuation);
}
