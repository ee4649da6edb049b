package unnamed;

import java.io.OutputStream;
import java.util.Stack;

import com.mirorix.mandarin.main.MessageListFrame;
import com.mirorix.mandarin.main.MidletMain;

/**
 * A Mail.Ru Agent (MRIM) account: its login data from the settings ([Mrim] email, password and
 * the redirector's host and port), its connection and what the MRIM senders keep for it. The
 * account is its own contact-list frame, so frame leads back to it; session holds its contact
 * list and its session with the server.
 */
public abstract class GenericAccountRoot extends Account {

    /** The frame that shows the account (the account itself). */
    public GenericAccountRoot frame = null;

    /** The sequence number of the next packet. */
    public long sequence = 1L;

    /** The address as user "@" domain. */
    public String user = new String();
    public String domain = new String();
    public String password = new String();

    /** The redirector that names the server. */
    public String host = new String();
    public int port = 0;

    /** The stream the packets are written to; null while offline. */
    public OutputStream connection = null;

    /** Contact edits sent and waiting for the server's acknowledgement (ParamTask). */
    public Stack pendingOperations = new Stack();

    /** The account's contact list and its session with the server. */
    public Session session = null;

    /** The text of the status line. */
    public String statusText = new String();

    public GenericAccountRoot(KeyMapper canvas) {
        super(canvas);
        frame = this;
        settings = MidletMain.iniSettings;
        session = new Session(this);
        loadSettings();
    }

    /**
     * Reads the login data: [Mrim] email, password, host and port.
     */
    public void loadSettings() {
        String email = MidletMain.getText(settings, "email", "Mrim");
        int at = email.indexOf('@');
        user = (at == -1 ? email : email.substring(0, at));
        domain = (at == -1 ? new String() : email.substring(at + 1));
        password = MidletMain.getText(settings, "password", "Mrim");
        host = MidletMain.getText(settings, "host", "Mrim");
        port = MidletMain.getInteger(settings, "port", "Mrim");
    }

    public String getUserId() {
        return domain.length() == 0 ? user : user + "@" + domain;
    }

    public MessageListFrame getChatFrame() {
        return chatFrame;
    }
}
