/*
 * Thread whose run ends the midlet by calling notifyDestroyed on MidletMain.midletMain.
 */
package unnamed;

import com.mirorix.mandarin.main.MidletMain;

final class AppExitThread extends Thread {

    AppExitThread(MainScreen owner) {
    }

    public final void run() {
        MidletMain.
                midletMain.notifyDestroyed();
    }
}
