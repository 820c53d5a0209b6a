/*
 * Checks Timer's elapsed-time readouts. getConsumeTime formats hours:minutes:seconds without
 * padding, then a comma and three millisecond digits. getPassTimeOfSecond gives whole seconds, and
 * resetStartTime starts the count again from zero.
 */
package com.bralalio.km.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimerTest {

    @Test
    public void formatsAndTruncatesThePassedTime() throws Exception {
        long before = System.currentTimeMillis();
        Timer timer = new Timer();
        assertTrue(timer.getConsumeTime().matches("0:0:0,\\d{3}"));
        Thread.sleep(1600);
        long seconds = timer.getPassTimeOfSecond();
        long measured = System.currentTimeMillis() - before;
        // After the 1600 ms sleep, the whole seconds are at least 1 and no more than the whole
        // seconds measured outside the timer.
        assertTrue(seconds >= 1 && seconds <= measured / 1000);
        assertTrue(timer.getConsumeTime().matches("0:0:[1-9]\\d*,\\d{3}"));
        timer.resetStartTime();
        assertEquals(0, timer.getPassTimeOfSecond());
    }
}
