/*
 * Finishes the native editing of a TextField. On an OK-type command the TextBox text is copied
 * into the field; on any command the field is deselected, the stored previous displayable is shown
 * again and the main screen is repainted.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import com.mirorix.mandarin.main.MidletMain;

/**
 * Ends the native editing of a TextField: OK stores the text, and either command shows the
 * previous displayable again.
 */
public final class TextBoxListener implements CommandListener {

    private TextField field;
    private Displayable previous;
    private TextBox textBox;

    public TextBoxListener(TextField field, Displayable previous, TextBox textBox) {
        this.field = field;
        this.previous = previous;
        this.textBox = textBox;
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Only an OK-type command keeps the edit; Back or any other type leaves field.text
        // unchanged.
        if (command.getCommandType() == Command.OK) {
            field.text = textBox.getString();
        }
        field.setSelected(false);
        Display.getDisplay(MidletMain.midletMain).setCurrent(previous);
        MidletMain.screen.repaint();
    }
}
