/*
 * Flashes the window's status text from a background thread, setting the text and then an empty
 * string and repainting the screen after each change so that it redraws.
 */
package com.mirorix.mandarin.main;

final class BlinkStatusThread extends Thread {
    private final unnamed.StatusHolder statusOwner;

    BlinkStatusThread(unnamed.StatusHolder statusOwner) {
        this.statusOwner = statusOwner;
    }

    public final void run() {
        String text = this.statusOwner.window.statusText;
        // Only a non-empty status is flashed, and it is read once here, so anything written to
        // statusText during the loop is replaced.
        if (text != null && !text.equals("")) {
            // flash the status text, showing it for shorter periods each time
            int i = 1;
            do {
                // i takes the values 1, 3, 5, 7 and 9, so the text is shown five times for 4000,
                // 1333, 800, 571 and 444 ms, and the loop ends with the text cleared.
                if (i >= 10) break;
                this.statusOwner.window.statusText = text;
                this.statusOwner.window.screen.repaint();
                try {
                    Thread.sleep(4000 / i);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this.statusOwner.window.statusText = new String();
                this.statusOwner.window.screen.repaint();
                try {
                    Thread.sleep(500L);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
                i += 2;
            } while (true);
        }
    }
}
