package threads;

/**
 * A Runnable for a background thread (skeleton, to be filled in).
 */
public final class ThreadTask implements Runnable {
    public final int kind;
    public final Object target;

    public ThreadTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
    }
}
