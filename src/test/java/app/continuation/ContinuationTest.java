/*
 * Checks the package's continuation frames against a sink continuation that records what reaches
 * it. Each frame resumed with a value must pass that value on unchanged and in order. One frame
 * must instead suspend and pass nothing on, and ThrowingSuspendCall must rethrow its checked
 * exception as is.
 */
package app.continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class ContinuationTest {

    final List<Object> received = new ArrayList<>();

    /**
     * Root continuation with an empty context; every result it receives goes into received, which
     * each test compares against.
     */
    final Continuation<Object> sink = new Continuation<Object>() {
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        public void resumeWith(Object result) {
            received.add(result);
        }
    };

    // A completion frame that hands what it gets on to sink.
    ContinuationImpl completion() {
        return new ContinuationImpl(sink) {
            // Returning the result rather than the suspension marker makes the frame finish at
            // once and resume sink with it.
            protected Object invokeSuspend(Object result) {
                return result;
            }
        };
    }

    @Test
    public void resumedFramesCompleteWithTheirValue() {
        Continuation[] frames = {
                new ChannelCall(new s2.i_2(), completion()),
                new ChannelContinuation(new A0.m_2(), completion()),
                new ResumeWithDelegate(new Z0.g(), completion()),
                new SuspendLambdaState(new s2.g(), completion()),
                new FlowCall(new s2.n_2(), sink),
                new ScopeContinuation(new s2.k_2(), sink),
                new CollectContinuation(sink),
                new ExceptionContinuation(sink),
                new FlowCollectState(sink)};
        List<Object> sent = new ArrayList<>();
        for (int i = 0; i < frames.length; i++) {
            // Frame i gets "v"+i, so received must list v0 to v8 in this order; a frame that drops
            // or alters its value breaks the equality.
            frames[i].resumeWith("v" + i);
            sent.add("v" + i);
        }
        assertEquals(sent, received);
    }

    @Test
    public void suspendFlowContinuationReportsSuspended() {
        SuspendFlowContinuation frame = new SuspendFlowContinuation(new s2.q_2(), completion());
        frame.resumeWith("v");
        // An empty list shows the frame suspended and never resumed its completion.
        assertEquals(Arrays.asList(), received);
    }

    @Test
    public void throwingSuspendCallRethrowsCheckedThrowable() {
        IOException error = new IOException();
        // assertSame proves the very exception object came back, not a wrapper.
        assertSame(error, assertThrows(IOException.class, () -> new ThrowingSuspendCall(error).apply(null, null)));
    }
}
