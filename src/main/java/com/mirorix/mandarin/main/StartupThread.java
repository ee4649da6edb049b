package com.mirorix.mandarin.main;

final class StartupThread extends Thread {

    StartupThread(final MainFrame owner_) {
    }

    public final void run() {
        RegistrationThread registration = new RegistrationThread(this);
        registration.start();
    }
}
