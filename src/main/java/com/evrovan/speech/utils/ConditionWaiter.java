/*
 * Blocks on a shared monitor until a caller-supplied condition holds, returning 0, or -2 when
 * interrupted.
 */
package com.evrovan.speech.utils;

import android.util.Log;

public class ConditionWaiter {

    private final Object lock;
    private final Condition condition;

    public ConditionWaiter(Object lock, Condition condition) {
        this.lock = lock;
        this.condition = condition;
    }

    /**
     * The caller must hold lock's monitor, since wait() otherwise throws
     * IllegalMonitorStateException; another thread must notify after changing the condition.
     */
    public int await() {
        while (!condition.isSatisfied()) {
            try {
                Log.d("speech_sdk", "wait");
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
                return -2;
            }
        }
        return 0;
    }

    public interface Condition {
        boolean isSatisfied();
    }
}
