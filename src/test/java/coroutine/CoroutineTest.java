/*
 * Tests cover three coroutine base classes: how LambdaCoroutine renders as text, which contexts
 * RestrictedCoroutine accepts, and how InterceptedContinuation.releaseIntercepted hands off with a
 * DispatchedContinuation's reusable slot. Interceptor only puts a ContinuationInterceptor key into
 * a context. in() builds a completion that carries a given context and ignores its result.
 */
package coroutine;

import cancellation.ReusableContinuation;
import dispatch.DispatchMarkers;
import dispatch.DispatchedContinuation;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import kotlin.jvm.functions.Function2;

import org.junit.Test;

import java.util.concurrent.locks.LockSupport;

import static org.junit.Assert.*;

public class CoroutineTest {

    static class Interceptor extends AbstractCoroutineContextElement implements ContinuationInterceptor {
        Interceptor() {
            super(ContinuationInterceptor.Key);
        }

        public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
            return null;
        }

        public void releaseInterceptedContinuation(Continuation<?> continuation) {
        }
    }

    static class Lambda extends LambdaCoroutine implements Function2<Object, Object, Object> {
        Lambda() {
            super(2, null);
        }

        public Object invoke(Object a, Object b) {
            return null;
        }

        protected Object invokeSuspend(Object result) {
            return result;
        }
    }

    static Continuation<Object> in(CoroutineContext context) {
        return new Continuation<Object>() {
            public CoroutineContext getContext() {
                return context;
            }

            public void resumeWith(Object result) {
            }
        };
    }

    static RestrictedCoroutine restricted(Continuation<Object> completion) {
        return new RestrictedCoroutine(completion) {
            protected Object invokeSuspend(Object result) {
                return result;
            }
        };
    }

    @Test
    public void unboundLambdaRendersAsItsFunctionType() {
        assertEquals("Function2<java.lang.Object, java.lang.Object, java.lang.Object>", new Lambda().toString());
    }

    @Test
    public void restrictedCoroutineTakesOnlyTheEmptyContext() {
        // A context holding an interceptor is rejected, the empty context is accepted, and a null
        // completion yields the empty context.
        assertThrows(IllegalArgumentException.class, () -> restricted(in(new Interceptor())));
        restricted(in(EmptyCoroutineContext.INSTANCE));
        assertSame(EmptyCoroutineContext.INSTANCE, restricted(null).getContext());
    }

    @Test
    public void releaseInterceptedWaitsForTheClaimedSlotAndReleasesIt() throws Exception {
        CoroutineContext context = new Interceptor();
        InterceptedContinuation frame = new InterceptedContinuation(in(context)) {
            protected Object invokeSuspend(Object result) {
                return result;
            }
        };
        DispatchedContinuation dispatched = new DispatchedContinuation(frame);
        ReusableContinuation reusable = new ReusableContinuation(dispatched);
        // The slot starts out claimed. The other thread stores the reusable wrapper after about
        // 100 ms, and the slot is still null afterwards. So the release must wait for that write
        // and then clear the slot; had it cleared the slot at once, the later write would make the
        // assertion fail.
        dispatched.reusable = DispatchMarkers.CLAIMED;
        frame.intercepted = dispatched;
        Thread resume = new Thread(() -> {
            LockSupport.parkNanos(100_000_000L);
            dispatched.reusable = reusable;
        });
        resume.start();
        frame.releaseIntercepted();
        resume.join();
        assertSame(context, frame.getContext());
        assertNull(dispatched.reusable);
        assertSame(CompletedContinuation.INSTANCE, frame.intercepted);
    }
}
