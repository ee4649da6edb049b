package unnamed;

import com.mirorix.mandarin.main.BuddyListFrame;
import com.mirorix.mandarin.main.MidletMain;

/**
 * An ICQ account: the login data from the settings and the session. The account is its own
 * contact-list frame (BuddyListFrame), so buddyFrame and screen lead back to it.
 */
public abstract class IcqAccountRoot extends Window {

    public String host = null;
    /** The port as the settings hold it; a bad one makes the login report a bad address. */
    public String port = null;
    public String userId = null;
    public String password = null;
    public String nick = null;
    public IcqSession session = null;
    public BuddyListFrame buddyFrame = null;

    public IcqAccountRoot(KeyMapper canvas) {
        super(canvas);
        buddyFrame = (BuddyListFrame) this;
        screen = buddyFrame;
        session = new IcqSession();
        connection = session;
        settings = MidletMain.iniSettings;
        loadSettings();
    }

    /**
     * Reads the login data: [Account] uin, password, nick and [Network] host, port. The first
     * account also fills the single-account statics of MidletMain.
     */
    public void loadSettings() {
        userId = MidletMain.getText(settings, "uin", "Account");
        password = MidletMain.getText(settings, "password", "Account");
        nick = MidletMain.getText(settings, "nick", "Account");
        host = MidletMain.getText(settings, "host", "Network");
        port = MidletMain.getText(settings, "port", "Network");
        if (MidletMain.account == this) {
            MidletMain.userId = userId;
            MidletMain.userPassword = password;
            MidletMain.userNick = nick;
            MidletMain.host = host;
            try {
                MidletMain.port = Integer.parseInt(port);
            } catch (NumberFormatException e) {
                MidletMain.port = 0;
            }
        }
    }

    public String getUserId() {
        return userId;
    }
}
