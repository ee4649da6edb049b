package com.mirorix.mandarin.main;

/**
 * Fetches this client's registration id once at start; RegistrationId shows it in the log.
 */
final class RegistrationThread extends Thread {

    RegistrationThread(StartupThread owner) {
    }

    public final void run() {
        RegistrationId.createId();
    }
}
