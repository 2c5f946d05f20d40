package com.lormeza.owner;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * One backend stand-in for the test run: AuthAPI reads its address once, when the class loads.
 */
public final class TestBackend {
    public static final Backend BACKEND = start();

    private static Backend start() {
        try {
            return Backend.start(0, "1.0", false);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
