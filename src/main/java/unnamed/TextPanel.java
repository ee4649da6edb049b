package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A scrollable, word-wrapped text view. Each paragraph is a TextLine whose text is wrapped into
 * lines on paint. Selection moves by wrapped line, and the whole paragraph around the selected
 * line is marked.
 */
public final class TextPanel implements Component {

    /**
     * The component's left side x-position in pixels.
     */
    private int x;

    /**
     * The component's top side y-position in pixels.
     */
    private int y;

    /**
     * The component's width in pixels.
     */
    private int width;

    /**
     * The component's height in pixels.
     */
    private int height;

    /**
     * Additional spacing between elements and the border.
     */
    private int padding;

    /**
     * Additional spacing around the visible area.
     */
    private int margin;

    /**
     * Border line width in pixels.
     */
    private int borderWidth;

    /**
     * Scroll bar width in pixels.
     */
    private int scrollBarWidth;

    /**
     * Indicates if the selection wraps when moved above/below.
     */
    private boolean wrapAround;

    /**
     * The Vector containing the paragraphs of text that will displayed by the
     * TextPanel.
     */
    public Vector paragraphs;

    /**
     * The Vector containing the lines of wrapped text that will be drawn by
     * the TextPanel,
     * is reconstructed when the width of the TextPanel is set.
     */
    private Vector lines;

    /**
     * The visually selected line's index.
     */
    private int selectedLine;

    /**
     * Holds the index that the list starts drawing from.
     */
    private int topLine;

    /**
     * Holds the amount of visible lines for drawing and calculations.
     */
    private int visibleLines;

    /**
     * Indicates whether the lines have been laid out, false forces the
     * paragraphs to be wrapped again.
     */
    public boolean laidOut;

    /**
     * Indicates if the component draws its inner highlight border.
     */
    private boolean highlighted;

    /**
     * Indicates if the box should display a border.
     */
    private boolean bordered;

    /**
     * Indicates if the component takes part in focus navigation.
     */
    public boolean focusable;

    /**
     * The screen the component is a part of, is null until it is set by the
     * owner.
     */
    public Screen owner;

    private Thread repaintThread;
    private Thread animationThread;
    private Thread actionThread;

    /**
     * Only the defaults are used: x and y start at 0, width at -1 (fill the owner) and height at
     * 128.
     */
    public TextPanel(int xPos, int yPos, int width, int height) {
        // Default values for all generic constants.
        this.padding = 1;
        this.margin = 1;
        this.borderWidth = 1;
        this.scrollBarWidth = 5;
        this.wrapAround = true;
        this.paragraphs = new Vector();
        this.lines = new Vector();
        this.selectedLine = 0;
        this.topLine = 0;
        this.visibleLines = 0;
        this.laidOut = false;
        this.highlighted = false;
        this.bordered = false;
        this.owner = null;
        try {
            this.x = 0;
            this.y = 0;
            this.width = -1;
            this.height = 128;
        } catch (Exception e) {
        } // ~catch
    }

    public final void paint(Graphics g) {
        // Negative sizes are resolved against the owner as in TreeView: -1 fills to its edge, and
        // other negatives leave that many pixels short.
        if (this.width < 0) {
            this.width = this.owner.getWidth() - this.x + (this.width == -1 ? 0 : this.width);
        }
        if (this.height < 0) {
            this.height = this.owner.getHeight() - this.y + (this.height == -1 ? 0 : this.height);
        }

        /*
         * Inner values holding the real values of the component's position
         * and size accounting for the border size.
         */
        int innerX = this.x + this.borderWidth;
        int innerY = this.y + this.borderWidth;
        int innerWidth = this.width - (this.borderWidth << 1) - this.borderWidth;
        int innerHeight = this.height - (this.borderWidth << 1) - this.borderWidth;

        /*
         * Fill the background color for the component.
         */
        g.setColor(Theme.background);
        g.fillRect(this.x, this.y, this.width, this.height);

        /*
         * Set the color to the component's border color.
         */
        g.setColor(Theme.borderColor);

        // Draw the component's border.
        if (bordered == true) {
            Draw.drawGradientRect(g, this.x, this.y, this.width - this.borderWidth, this.height - this.borderWidth, Theme.selectedBorderStart, Theme.selectedBorderEnd);
        } // ~if

        /*
         * Draw the respective border based on component's highlighted state,
         * if there is no border around this component use the unselected
         * colors.
         */
        Draw.drawGradientRect(g, innerX, innerY, innerWidth, innerHeight, (bordered == true ? (highlighted == false ? Theme.selectedBorderStart : Theme.unselectedBorderStart) : Theme.unselectedBorderStart), (bordered == true ? (highlighted == false ? Theme.selectedBorderEnd : Theme.unselectedBorderEnd) : Theme.unselectedBorderEnd));

        g.setColor(Theme.separatorColor);
        if (highlighted == true) {
            Draw.drawGradientRect(g, this.x + this.borderWidth + this.padding, this.y + this.borderWidth + this.padding, this.width - (borderWidth + this.padding << 1) - this.borderWidth, this.height - (borderWidth + this.padding << 1) - this.borderWidth, Theme.selectedBorderStart, Theme.selectedBorderEnd);
        } // ~if
        g.setColor(Theme.textColor);
        g.setFont(Theme.smallFont);

        /*
         * Clips to the inner boundaries of the component.
         */
        g.setClip(this.x + this.borderWidth + this.padding + this.margin, this.y + this.borderWidth + this.padding + this.margin, this.width - (this.borderWidth + this.padding + this.margin << 1), this.height - (this.borderWidth + this.padding + this.margin << 1));

        // Runs only while laidOut is false, which setWidth forces. Because paragraphs is
        // public, paragraphs added after a layout show nothing new until laidOut is set to
        // false again.
        if (this.laidOut == false) {
            this.lines.removeAllElements();
            int lineStart = 0;

            // Goes through the entire vector of paragraphs.
            for (int p = 0, len = this.paragraphs.size(); p < len; p++) {
                TextLine paragraph = (TextLine) this.paragraphs.elementAt(p);
                // The width leaves room for the insets on both sides, the scroll bar and one more
                // margin: a width of 128 with 1-pixel insets and a 5-pixel bar gives 128 - 6 - 5 -
                // 1 = 116.
                paragraph.maxWidth = this.width - (this.borderWidth + this.padding + this.margin << 1) - this.scrollBarWidth - this.margin;
                paragraph.lineHeight = g.getFont().getHeight();
                String text = new String();
                int breakIndex = 0;
                int spaceWidth = g.getFont().stringWidth(" ");

                /*
                 * Takes each paragraph and breaks it down character by
                 * character.
                 */
                for (int i = 0; i < paragraph.text.length(); i++) {
                    text = new StringBuffer().append(text).append(paragraph.text.charAt(i)).toString();

                    // breakIndex is the length just past the last space, so a wrapped line keeps
                    // its trailing space and the next line starts with the following word.
                    if (paragraph.text.charAt(i) == ' ') {
                        breakIndex = text.length();
                    } // ~if

                    // A line closes once it reaches the width minus one space, or at the
                    // paragraph's last character. An empty paragraph produces no lines.
                    if (g.getFont().stringWidth(text) >= paragraph.maxWidth - spaceWidth || i == (paragraph.text.length() - 1)) {
                        TextLine line;

                        // If there was a space found mid string then we use it.
                        if (breakIndex > 0 && i < (paragraph.text.length() - 1)) {
                            line = new TextLine(text.substring(0, breakIndex));
                            text = text.substring(breakIndex);
                            breakIndex = 0;
                        } else {
                            line = new TextLine(text.substring(0, text.length()));
                            text = text.substring(text.length());
                            breakIndex = 0;
                        }
                        line.startLine = lineStart;
                        line.maxWidth = paragraph.maxWidth;
                        line.lineHeight = paragraph.lineHeight;
                        this.lines.addElement(line);
                    } // ~if
                }

                /*
                 * Set the end line for all the lines (paragraphs) that share
                 * the same start line, if any.
                 */
                for (int j = lineStart, len2 = this.lines.size(); j < len2; j++) {
                    ((TextLine) this.lines.elementAt(j)).endLine = lines.size();
                }
                // Every line of a paragraph shares the range startLine (inclusive) to endLine
                // (exclusive) in lines: paragraphs wrapped into 3 and 2 lines give 0 to 3 and 3 to
                // 5. Paragraph marking and LEFT/RIGHT rely on this.
                lineStart = this.lines.size();
            }
            this.laidOut = true;
        }

        /*
         * Calculation the size of the visible area for scrolling logic, the
         * number of rows that fit on the screen.
         */
        this.visibleLines = (this.height - (this.borderWidth + this.padding + this.margin << 1) - this.borderWidth) / g.getFont().getHeight();

        /*
         * If the number of visible lines is ever greater then the overall
         * number of available lines,
         * then the number of visible lines is reduced to the number of
         * available lines.
         */
        if (this.visibleLines > this.lines.size()) {
            // Clamped so drawing never reads past the last line. With a 128-pixel height, 1-pixel
            // insets and a 12-pixel font, (128 - 6 - 1) / 12 fits 10 lines.
            this.visibleLines = this.lines.size();
        } // ~if

        /*
         * If the scroll offset needs to be moved down then we set the top line
         * to equal the index,
         * if the topLine needs to be increased, if the visibleLines is
         * smaller then the selection index minus the selection offset, then
         * the top line is set to the index minus the visibleLines - 1.
         */
        // A layout with fewer lines moves a selection past the end onto the last line.
        if (this.selectedLine >= this.lines.size()) {
            this.selectedLine = Math.max(this.lines.size() - 1, 0);
        } // ~if
        if (this.selectedLine - this.topLine <= 0) {
            // Same rule as TreeView: a selection above the view becomes the top line and one below
            // becomes the bottom line, and the last page stays full.
            this.topLine = this.selectedLine;
        } else if (this.visibleLines <= this.selectedLine - this.topLine) {
            this.topLine = this.selectedLine - (this.visibleLines - 1);
        } // ~if
        if (this.topLine > this.lines.size() - this.visibleLines) {
            this.topLine = this.lines.size() - this.visibleLines;
        } // ~if

        /*
         * Goes through all of the TextLines that are visible and draws them.
         */
        for (int i = 0; i < this.visibleLines; i++) {
            // The line at the index given by (i + topLine).
            TextLine line = (TextLine) this.lines.elementAt(i + this.topLine);
            // line.x and line.y are stored for the pointer hit tests.
            line.x = this.borderWidth + this.padding + this.margin + this.x;
            line.y = this.borderWidth + this.padding + this.margin + i * g.getFont().getHeight() + this.y;

            /*
             * If the selected line is from the same paragraph as the line about
             * to be drawn, then the area will be marked.
             */
            if (this.selectedLine >= line.startLine && this.selectedLine < line.endLine) {
                // The paragraph box is drawn once, from the paragraph's first line or from the top
                // row when that line is scrolled off, and spans the remaining lines. A paragraph
                // over lines 0 to 5 seen from top line 2 gets a box 3 lines tall.
                if ((i + topLine) == line.startLine || i == 0) {
                    Draw.fillGradient(g, line.x, line.y, line.maxWidth, (line.endLine - line.startLine - (i + topLine - line.startLine)) * line.lineHeight, Theme.selectedAreaStart, Theme.selectedAreaEnd);
                    Draw.drawGradientRect(g, line.x, line.y, line.maxWidth, (line.endLine - line.startLine - (i + topLine - line.startLine)) * line.lineHeight, Theme.unselectedBorderStart, Theme.unselectedBorderEnd);
                }

                // The highlight for the selected text line.
                if (this.selectedLine == (i + topLine)) {
                    Draw.fillSelection(g, line.x + this.padding, line.y + this.padding, line.maxWidth - (this.padding << 1), line.lineHeight, Theme.selectedGradientStart, Theme.selectedGradientEnd, Theme.selectedGradientMid, Theme.selectedAccent, Theme.selectionAlpha);
                }
                // Reset because the selection drawing changes the colour.
                g.setColor(Theme.textColor);
            } // ~if
            g.drawString(line.text, line.x, line.y, Graphics.LEFT | Graphics.TOP);
        } // ~for

        /*
         * Draws a scroll bar, the scroll box position is relative to the
         * top line and its size to the number of visible lines.
         */
        int inset = this.borderWidth + this.padding + this.margin;
        g.setColor(Theme.highlightColor);
        g.fillRect(this.x + this.width - this.scrollBarWidth - inset, this.y + inset, this.scrollBarWidth, this.height - (inset << 1));

        // Draw the scroll box.
        if (this.lines.isEmpty() == false) {
            // Same proportional box as in TreeView, shortened by one margin.
            Draw.fillScrollBox(g, this.x + this.width - this.scrollBarWidth - inset, this.y + inset + (this.height - (inset << 1)) * this.topLine / this.lines.size(), this.scrollBarWidth, (this.height - (inset << 1)) * this.visibleLines / this.lines.size() - this.margin, Theme.selectedGradientStart, Theme.selectedAccent);
        } // ~if

        /*
         * Set the clip rectangle to the full screen.
         */
        g.setClip(0, 0, owner.getWidth(), owner.getHeight());
    }

    /**
     * Every key is reported as consumed. UP and DOWN move one line and wrap when wrapAround is
     * set.
     */
    public final boolean handleKey(int keyCode) {
        if (KeyMapper.getAction(keyCode) == Canvas.UP) {
            this.selectedLine--;

            if (this.wrapAround == true && this.selectedLine < 0) {
                this.selectedLine = this.lines.size() - 1;
            } // ~if
            this.owner.canvas.repaint();
        }

        if (KeyMapper.getAction(keyCode) == Canvas.DOWN) {
            this.selectedLine++;

            if (this.wrapAround == true && this.selectedLine >= this.lines.size()) {
                this.selectedLine = 0;
            } // ~if
            this.owner.canvas.repaint();
        }

        if (KeyMapper.getAction(keyCode) == Canvas.LEFT && this.lines.isEmpty() == false) {
            // Steps back one line, then to the first line of that line's paragraph. From the
            // middle of a paragraph this reaches its start; from a start line it reaches the
            // previous paragraph's start.
            this.selectedLine = ((this.selectedLine > 0 ? this.selectedLine - 1 : this.selectedLine));
            this.selectedLine = ((TextLine) this.lines.elementAt(this.selectedLine)).startLine;
            this.owner.canvas.repaint();
        }

        if (KeyMapper.getAction(keyCode) == Canvas.RIGHT && this.lines.isEmpty() == false) {
            // Steps forward one line, then to the last line of that line's paragraph. With
            // paragraphs over 0 to 3 and 3 to 5, line 1 goes to 2 and line 2 goes to 4.
            this.selectedLine = ((this.selectedLine < this.lines.size() - 1 ? this.selectedLine + 1 : this.selectedLine));
            this.selectedLine = ((TextLine) this.lines.elementAt(this.selectedLine)).endLine - 1;
            this.owner.canvas.repaint();
        }

        KeyMapper.getAction(keyCode);
        return true;
    }

    public final boolean onKeyReleased(int keyCode) {
        return true;
    }

    public final boolean onKeyRepeated(int keyCode) {
        // A held key repeats the press.
        return this.handleKey(keyCode);
    }

    public final boolean onPointerDragged(int pointerX, int pointerY) {
        // A drag scrolls exactly as a release does.
        return this.onPointerReleased(pointerX, pointerY);
    }

    /**
     * Selects the tapped line but does not repaint; onPointerReleased repaints when it hits a
     * line.
     */
    public final boolean onPointerPressed(int pointerX, int pointerY) {
        for (int row = 0; row < this.visibleLines; row++) {
            TextLine line = (TextLine) this.lines.elementAt(row + this.topLine);
            if (line.x < pointerX && line.y < pointerY && line.maxWidth + line.x > pointerX && line.lineHeight + line.y > pointerY) {
                this.selectedLine = row + this.topLine;
                return false;
            } // ~if
        } // ~for
        return true;
    }

    public final boolean onPointerReleased(int pointerX, int pointerY) {
        TextLine line = null;

        /*
         * Pass back, a true, to forward the event,
         * pass back, a false, to drop the event.
         */
        for (int row = 0; row < this.visibleLines; row++) {
            line = (TextLine) this.lines.elementAt(row + this.topLine);
            if (line.x < pointerX && line.y < pointerY && line.maxWidth + line.x > pointerX && line.lineHeight + line.y > pointerY) {
                // The view moves by the touched line's distance from the selection and is clamped
                // to the ends of the text; the selection stays where it is.
                int offset = (row + this.topLine) - this.selectedLine;

                if (offset < 0) {
                    this.topLine -= offset;
                    if (this.topLine + this.visibleLines >= this.lines.size()) {
                        this.topLine = this.lines.size() - this.visibleLines;
                    } // ~if
                } else {
                    this.topLine -= offset;
                    if (this.topLine < 0) {
                        this.topLine = 0;
                    } // ~if
                }
                this.owner.canvas.repaint();
                return false;
            } // ~if
        }
        return true;
    }

    public final void setOwner(Screen screen) {
        // Sets the owner to the passed reference.
        this.owner = screen;
    }

    public final boolean isBordered() {
        return this.bordered;
    }

    public final void setBordered(boolean flag) {
        this.bordered = flag;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public final void setWidth(int width) {
        this.width = width;
        // A new width changes every wrapped line, so layout runs again on the next paint.
        this.laidOut = false;
    }

    public final boolean isSelected() {
        return this.highlighted;
    }

    public final void setSelected(boolean flag) {
        this.highlighted = flag;
    }

    public final boolean isFocusable() {
        return this.focusable;
    }
}
