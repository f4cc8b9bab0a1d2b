/*
 * A SuspendCall that ignores its arguments and throws the Throwable given at construction each
 * time apply runs.
 */
package app.continuation;

import kotlin.coroutines.Continuation;

public final class ThrowingSuspendCall implements SuspendCall {
    public final Throwable error;

    public ThrowingSuspendCall(Throwable th) {
        this.error = th;
    }

    @Override
    public final Object apply(Object obj, Continuation continuation) {
        // sneakyThrow never returns, so the outer throw is never reached; it only gives apply a
        // statement that ends the method.
        throw sneakyThrow(this.error);
    }

    // Rethrows any Throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
