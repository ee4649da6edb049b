package unnamed;

/**
 * A paragraph of a TextPanel, or one wrapped line of it with its place on screen.
 */
public final class TextLine {

    public String text;
    public int maxWidth = 0;
    public int lineHeight = 0;
    public int startLine = 0;
    public int endLine = 0;
    public int x = 0;
    public int y = 0;

    public TextLine(String text) {
        this.text = text;
    }
}
