// Stand-in for the host program's SwingThreadFlushes: holds after the event queue was flushed that many times.
package com.ur.swing;

import com.ur.util.Waiting;

import java.awt.EventQueue;

public class SwingThreadFlushes implements Waiting.ItHappens {

    private final int flushes;
    private int flushed;

    public SwingThreadFlushes(int flushes) {
        this.flushes = flushes;
    }

    /**
     * Each call waits for one flush: everything queued before it has run.
     */
    public boolean itHappened() {
        try {
            EventQueue.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return ++flushed >= flushes;
    }
}
