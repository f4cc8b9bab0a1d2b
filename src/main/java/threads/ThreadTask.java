package threads;

import tasks.ActivityCallback;

/**
 * A Runnable for a background thread. kind 9: runs its ActivityCallback (the About screen's
 * update check) on that thread.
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
        switch (this.kind) {
            case 9:
                ((ActivityCallback) this.target).run();
                break;
            default:
                break;
        }
    }
}
