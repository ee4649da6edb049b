/*
 * When run, starts a new RegistrationThread given this thread.
 */
package com.mirorix.mandarin.main;

final class StartupThread extends Thread {

    StartupThread(final MainFrame frame) {
    }

    public final void run() {
        new RegistrationThread(this).start();
    }
}
