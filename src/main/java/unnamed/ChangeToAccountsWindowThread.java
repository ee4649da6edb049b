/*
 * Thread whose run builds a new AccountsFrame and makes it the current window through MidletMain.
 */
package unnamed;

import com.mirorix.mandarin.main.AccountsFrame;
import com.mirorix.mandarin.main.MidletMain;

final class ChangeToAccountsWindowThread extends Thread {

    ChangeToAccountsWindowThread(MainScreen owner) {
    }

    public final void run() {
        MidletMain.setCurrentWindow(
                new AccountsFrame());
    }
}
