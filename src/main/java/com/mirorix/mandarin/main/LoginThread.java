package com.mirorix.mandarin.main;

import java.io.IOException;
import unnamed.InvalidAddressException;
import unnamed.Localization;
import unnamed.LoginFailedException;
import unnamed.SocketClient;
import unnamed.ProtocolOutdatedException;
import unnamed.Window;

/**
 * #LoginThread.java
 * <br/><br/>
 * This class connects to the account's server and logs in.
 */

final class LoginThread extends Thread {

    private final StatusChooser owner;

    LoginThread(StatusChooser owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The account, user id, password and host all come from this buddy frame.
        StatusChooser.getBuddyFrame(owner).prepareLogin();
        BuddyListFrame login = StatusChooser.getBuddyFrame(owner);
        // The chosen status index goes to login() and is stored in the account only after login
        // succeeds, so any failure leaves the old index.
        int uin = StatusChooser.getStatusIndex(owner);
        login.statusText = Localization.getString("CONNECT_ACTION");
        // Optional hidden HTTP request before connecting
        if (MidletMain.getSelected(MidletMain.iniSettings, "httplock", "Network")) {
            // If this request fails, the failure is only logged and the socket login goes ahead
            // either way.
            try {
                String url = "http://www.icq.com";
                // The address requested is the [Http] lockUrl setting.
                url = MidletMain.getText(MidletMain.iniSettings, "lockUrl", "Http");
                SocketClient.openHttpStream(url);
            } catch (IOException ex) {
                Log.print("HTTP hidden connection failed");
            }
        }
        // Socket connection
        SocketClient sc = new SocketClient();
        String addrPort; // Address and port
        try {
            // Connection stage
            AccountActions.setConnectStage(login.account, 0);
            addrPort = login.account.host + ":" + login.account.port;
            // Connecting...
            sc.connect(addrPort);
            // Login started
            AccountActions.setConnectStage(login.account, 1);
            // Constructing Session
            login.account.session.connection = sc;
            // The session gets the open connection before login() is called.
            login.account.session.login(login.account.userId, login.account.password, uin);
            login.account.statusIndex = uin;
            // Connect successful
            login.statusText = new String();
            // Refresh account switcher
            MidletMain.accountSwitcherFrame.refreshList();
            // On success the method returns here and skips the error repaint at the end.
            return;
        } catch (LoginFailedException ex) {
            login.statusText = Localization.getString("ERR_LOGIN_FAILED");
            Log.print("Login failed");
        } catch (ProtocolOutdatedException ex) {
            login.statusText = Localization.getString("ERR_PROTO_SUPP_BEC_OLD");
            Log.print("Protocol support became old");
        } catch (InterruptedException ex) {
            login.statusText = Localization.getString("ERR_INTERRUPTED");
            Log.print("Failed: " + login.toString());
        } catch (IOException ex) {
            login.statusText = Localization.getString("ERR_IO_EXCEPTION");
            Log.print("IO Exception");
        } catch (InvalidAddressException ex) {
            login.statusText = Localization.getString("ERR_INCORRECT_ADDR");
            Log.print("Incorrect address");
        } catch (Throwable ex) {
            login.statusText = Localization.getString("ERR_THROWABLE");
            Log.print("Throwable");
            ex.printStackTrace();
        }
        // Show the error status
        ((Window) login).screen.repaint();
    }
}
