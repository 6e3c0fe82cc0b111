/*
 * Thread-local factory whose kind 0 gives each thread its own Random, and any other kind a JobKey,
 * each created on that thread's first get.
 */
package app.print;

import java.util.Random;

public final class ThreadLocalFactory extends ThreadLocal {
    public final int kind;

    public ThreadLocalFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return new Random();
            default:
                return new JobKey();
        }
    }
}
