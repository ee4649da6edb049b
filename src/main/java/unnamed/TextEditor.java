package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextBox;

/**
 * The native TextBox in which a chat message is written, with an OK and a Back command for the
 * command listener the chat sets on it.
 */
public final class TextEditor {

    private TextBox textBox;

    public TextEditor(String title, int maxSize) {
        textBox = new TextBox(title, "", maxSize, javax.microedition.lcdui.TextField.ANY);
        textBox.addCommand(new Command("OK", Command.OK, 1));
        textBox.addCommand(new Command("Back", Command.BACK, 1));
    }

    public final int getMaxSize() {
        return textBox.getMaxSize();
    }

    public final TextBox getTextBox() {
        return textBox;
    }

    /**
     * Puts the text into the box, after what it holds when append is true, else in its place.
     * Text beyond the box's maximum size is cut off.
     */
    public final void setContent(String text, boolean append) {
        if (text == null) {
            return;
        }
        String content = append ? textBox.getString() + text : text;
        if (content.length() > textBox.getMaxSize()) {
            content = content.substring(0, textBox.getMaxSize());
        }
        textBox.setString(content);
    }
}
