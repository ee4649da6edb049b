package com.mirorix.mandarin.main;

import java.io.IOException;
import unnamed.IncorrectAddressException;
import unnamed.Localization;
import unnamed.LoginFailedException;
import unnamed.NetworkConnection;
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
                NetworkConnection.openHttp(url);
            } catch (IOException ex) {
                LogUtil.log("HTTP hidden connection failed");
            }
        }
        // Socket connection
        NetworkConnection sc = new NetworkConnection();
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
            LogUtil.log("Protocol support became old");
        } catch (ProtocolOutdatedException ex) {
            login.statusText = Localization.getString("ERR_PROTO_SUPP_BEC_OLD");
            LogUtil.log("Protocol support became old");
        } catch (InterruptedException ex) {
            login.statusText = Localization.getString("ERR_INTERRUPTED");
            LogUtil.log("Failed: " + login.toString());
        } catch (IOException ex) {
            login.statusText = Localization.getString("ERR_IO_EXCEPTION");
            LogUtil.log("IO Exception");
        } catch (IncorrectAddressException ex) {
            login.statusText = Localization.getString("ERR_INCORRECT_ADDR");
            LogUtil.log("Incorrect address");
        } catch (Throwable ex) {
            login.statusText = Localization.getString("ERR_THROWABLE");
            LogUtil.log("Throwable");
            ex.printStackTrace();
        }
        // Show the error status
        ((Window) login).screen.repaint();
    }
}
