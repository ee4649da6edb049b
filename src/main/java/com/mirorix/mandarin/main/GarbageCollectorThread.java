/*
 * Requests garbage collection every 500 ms for as long as the thread lives.
 */
package com.mirorix.mandarin.main;

final class GarbageCollectorThread
        extends Thread {

    GarbageCollectorThread(MidletMain midletMain) {
    }

    public final void run() {
        while (true) {
            System.gc();
            try {
                currentThread().sleep(500L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
