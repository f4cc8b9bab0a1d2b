// Stand-in for the coroutine library's reusable cancellable continuation.
package cancellation;

import dispatch.DispatchedContinuation;

public final class ReusableContinuation {
    public final DispatchedContinuation owner;

    // Takes the owner's reusable slot.
    public ReusableContinuation(DispatchedContinuation owner) {
        this.owner = owner;
        owner.reusable = this;
    }

    // Gives the owner's slot back, so the next resume makes a fresh continuation.
    public void release() {
        DispatchedContinuation.reusableUpdater.compareAndSet(owner, this, null);
    }
}
