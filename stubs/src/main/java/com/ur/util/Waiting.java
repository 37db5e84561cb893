// Stand-in for the host program's Waiting: polls a condition until it holds or the time is up.
package com.ur.util;

import java.util.concurrent.TimeUnit;

public class Waiting {

    private static final long POLL_MILLIS = 20;

    public interface ItHappens {
        boolean itHappened();
    }

    /**
     * Asks at least once. Returns whether the condition held before the time was up.
     */
    public static boolean until(ItHappens itHappens, long timeout, TimeUnit unit) {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!itHappens.itHappened()) {
            if (System.nanoTime() >= end) {
                return false;
            }
            pause(POLL_MILLIS, TimeUnit.MILLISECONDS);
        }
        return true;
    }

    public static void pause(long time, TimeUnit unit) {
        try {
            unit.sleep(time);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
