/*
 * Logs an account in with the status chosen in StatusChooser and reports progress through the
 * buddy frame's status text. When the httplock setting is on, it first makes an HTTP request to
 * the configured lockUrl, and a failure there is only logged. It then connects a socket to
 * host:port, moving the connect stage from 0 to 1. It attaches the socket to the session and calls
 * login. On success it stores the status index, clears the status text, refreshes the account
 * switcher and returns. Each failure sets a matching localized error text, and then the frame is
 * repainted.
 */
package com.mirorix.mandarin.main;

import java.io.IOException;
import unnamed.InvalidAddressException;
import unnamed.Localization;
import unnamed.LoginFailedException;
import unnamed.SocketClient;
import unnamed.ProtocolOutdatedException;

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
        StatusChooser.getBuddyFrame(owner).prepareLogin();
        BuddyListFrame frame = StatusChooser.getBuddyFrame(owner);
        // The chosen status is read before connecting and is stored on the account only after
        // login succeeds.
        int statusIndex = StatusChooser.getStatusIndex(owner);
        frame.statusText = Localization.getString("CONNECT_ACTION");
        // Optional hidden HTTP request before connecting
        if (MidletMain.getSelected(MidletMain.iniSettings, "httplock", "Network")) {
            try {
                String url = "http://www.icq.com";
                // The address requested is the [Http] lockUrl setting.
                url = MidletMain.getText(MidletMain.iniSettings, "lockUrl", "Http");
                // An IOException here is caught and logged, and the socket login below goes ahead
                // anyway.
                SocketClient.openHttpStream(url);
            } catch (IOException ex) {
                Log.print("HTTP hidden connection failed");
            }
        }
        // Socket connection
        SocketClient client = new SocketClient();
        String addrPort; // Address and port
        try {
            // Connection stage
            AccountActions.setConnectStage(frame.account, 0);
            // The address is the host and port joined by a colon, for example host "h" with port
            // 5190 gives "h:5190".
            addrPort = frame.account.host + ":" + frame.account.port;
            // Connecting...
            client.connect(addrPort);
            // Login started
            AccountActions.setConnectStage(frame.account, 1);
            // Constructing Session
            frame.account.session.connection = client;
            // The session is given the connected client just before login is called with the user
            // id, password and chosen status.
            frame.account.session.login(frame.account.userId, frame.account.password, statusIndex);
            // Because this line runs only after login returns normally, a failed attempt leaves
            // the previous statusIndex unchanged. Other screens read -1 as not connected.
            frame.account.statusIndex = statusIndex;
            // Connect successful
            frame.statusText = new String();
            // Refresh account switcher
            MidletMain.accountSwitcherFrame.refreshList();
            // Returning here skips the error repaint at the end, so only the failure paths reach
            // it.
            return;
        } catch (LoginFailedException ex) {
            frame.statusText = Localization.getString("ERR_LOGIN_FAILED");
            Log.print("Login failed");
        } catch (ProtocolOutdatedException ex) {
            frame.statusText = Localization.getString("ERR_PROTO_SUPP_BEC_OLD");
            Log.print("Protocol support became old");
        } catch (InterruptedException ex) {
            frame.statusText = Localization.getString("ERR_INTERRUPTED");
            Log.print("Failed: " + frame.toString());
        } catch (IOException ex) {
            frame.statusText = Localization.getString("ERR_IO_EXCEPTION");
            Log.print("IO Exception");
        } catch (InvalidAddressException ex) {
            frame.statusText = Localization.getString("ERR_INCORRECT_ADDR");
            Log.print("Incorrect address");
        } catch (Throwable ex) {
            frame.statusText = Localization.getString("ERR_THROWABLE");
            Log.print("Throwable");
            ex.printStackTrace();
        }
        // Show the error status
        frame.screen.repaint();
    }
}
