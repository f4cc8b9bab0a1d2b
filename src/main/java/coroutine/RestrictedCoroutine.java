package coroutine;

import coroutines.EmptyContext;

public abstract class RestrictedCoroutine extends CoroutineBase {
    public RestrictedCoroutine(coroutines.Continuation continuation) {
        super(continuation);

        // Restricted suspension may only run with the empty context, so any other context is
        // rejected at construction.
        if (continuation.getContext() != EmptyContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    public final coroutines.CoroutineContext getContext() {
        return EmptyContext.INSTANCE;
    }
}
