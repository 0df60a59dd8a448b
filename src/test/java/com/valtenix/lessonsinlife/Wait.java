/*
 * Polls a test condition, idling the Robolectric main looper before each check and sleeping 10 ms
 * between rounds; after about 10 s it fails with an AssertionError.
 */
package com.valtenix.lessonsinlife;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * Room and DataStore work on real background threads, and their results come back through the main
 * looper: idle the looper until the condition holds.
 */
public final class Wait {
    private Wait() {
    }

    public static void until(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition, so a condition met on the last
            // round still passes.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted sleep also ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }
}
