/*
 * Supplies the system wall-clock time in milliseconds through the Clock interface, handing out one
 * shared instance that getInstance creates on its first call.
 */
package com.google.firebase.installations.time;

public class SystemClock implements Clock {
    private static SystemClock instance;

    private SystemClock() {
    }

    public static SystemClock getInstance() {
        if (SystemClock.instance == null) {
            SystemClock.instance = new SystemClock();
        }
        return SystemClock.instance;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
