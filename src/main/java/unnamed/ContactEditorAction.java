package unnamed;

import java.io.IOException;

import com.mirorix.mandarin.main.Log;
import com.mirorix.mandarin.main.MidletMain;

/**
 * The add and back items of the add-contact form: add sends the contact, then both show the
 * account's frame again.
 */
final class ContactEditorAction extends Thread {

    private final ContactEditor editor;
    private final boolean add;

    ContactEditorAction(ContactEditor editor, boolean add) {
        this.editor = editor;
        this.add = add;
    }

    public final void run() {
        GenericAccountRoot account = ContactEditor.getAccount(editor);
        if (add) {
            try {
                editor.add();
                account.statusText = Localization.getString("ADDING_CONTACT");
            } catch (IOException e) {
                account.statusText = Localization.getString("ERR_IO_EXCEPTION");
                Log.printError(Localization.getString("ERR_IO_EXCEPTION"), true);
            }
        }
        MidletMain.setCurrentWindow(account.frame);
    }
}
