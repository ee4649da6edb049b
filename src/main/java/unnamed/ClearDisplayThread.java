/*
 * Thread whose run passes null to setCurrent on the midlet's Display, leaving no current
 * displayable.
 */
package unnamed;

import com.mirorix.mandarin.main.MidletMain;

import javax.microedition.lcdui.Display;

final class ClearDisplayThread extends Thread {

    ClearDisplayThread(MainScreen owner) {
    }

    public final void run() {
        Display.getDisplay(MidletMain.
                midletMain).setCurrent(null);
    }
}
