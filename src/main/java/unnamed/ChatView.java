/*
 * Shows a scrolling chat transcript. Each ChatMessage in messages is broken once into a two-row
 * header plus rows of text segments and smile entries. It is then painted, with the item under a
 * moving probe line highlighted and a scroll bar on the right. addMessageWithHistory may append an
 * encoded record to storage, then escapes and processes the text, appends the item and reruns
 * layout; paint also runs layout while it has not yet succeeded. Key and pointer handlers shift
 * scrollOffset, clamp it against contentHeight and repaint through owner.canvas. setOwner must be
 * called before paint or any scrolling input, because both use the owner.
 */
package unnamed;

import com.mirorix.mandarin.main.Log;
import com.mirorix.mandarin.main.MidletMain;
import com.mirorix.mandarin.main.PendingChange;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ChatView implements Component {

    private int left = 0;
    public int top = 0;
    /**
     * A negative width or height is resolved by paint against the owner's size: -1 reaches the
     * owner's edge, and any other negative n stops |n| pixels short of it.
     */
    private int width = 0;
    public int height = 0;
    public int borderWidth = 1;
    public int innerPadding = 1;
    public int margin = 1;
    private int scrollBarWidth = 5;

    public Vector messages = new Vector();
    /**
     * Pixels by which the content is shifted up; 0 shows the first message at the top.
     */
    public int scrollOffset = 0;
    /**
     * Absolute y of the bottom of the laid-out content. It starts at top plus the inner inset, so
     * it is compared with height + top rather than with height alone.
     */
    public int contentHeight = 0;
    /**
     * Rebuilt by every paint as the first visible item crossed by its probe line, or -1 if there
     * is none.
     */
    public int selectedIndex = 0;

    /**
     * Its key names the history record, so it must be set before a message is saved while history
     * is enabled.
     */
    public PendingChange contact;

    /**
     * Stays false while layoutMessages returns false, that is until width is positive, so paint
     * keeps retrying layout.
     */
    private boolean laidOut = false;
    private boolean selected = false;
    private boolean bordered = false;
    public boolean focusable = false;

    private Screen owner = null;

    private Thread listThread = null;
    private Thread layoutThread = null;
    private Thread scrollThread = null;

    public ChatView() {
        super();
    }

    /**
     * Only y and h are used. Width -1 makes paint size the view to the owner's right edge, and
     * height takes h as given.
     */
    public ChatView(int x, int y, int w, int h) {
        super();
        left = 0;
        top = y;
        width = -1;
        height = h;
    }

    public final void paint(Graphics g) {

        if (width < 0) {
            // E.g. owner width 240 and left 0: width -1 becomes 240 and width -4 becomes 236. The
            // result is stored, so later paints skip this.
            width = owner.getWidth() -
                    left + (width == -1 ? 0 : width);
        }

        if (height < 0) {
            height = owner.getHeight() -
                    top + (height == -1 ? 0 : height);
        }

        g.setColor(Colors.backColor);
        g.fillRect(left, top, width, height);

        if (bordered) {
            Draw.drawGradientRect(g,
                    (left), (top),
                    (width - margin),
                    (height - margin),
                    Colors.outerFocusedColorFrom,
                    Colors.outerFocusedColorFinal);
        }

        // The frame is offset by one margin but shrinks by three. E.g. width 240 and margin 1 give
        // a frame from x+1 to x+238, inside the outer rect that ends at x+239.
        int frameX = left + margin;
        int frameY = top + margin;
        int frameW = width - (margin << 1) - margin;
        int frameH = height - (margin << 1) - margin;

        Draw.drawGradientRect(g,
                frameX, frameY,
                frameW, frameH,
                ((bordered) && (!selected) ?
                        Colors.borderColorSelectedFrom : Colors.borderColorFrom),
                ((bordered) && (!selected) ?
                        Colors.borderColorSelectedFinal : Colors.borderColorFinal));

        if (selected) {
            frameX = left + margin + borderWidth;
            frameY = top + margin + borderWidth;
            // Since + binds tighter than <<, this subtracts 2*(margin + borderWidth). With both at
            // 1 and width 240, frameW is 240 - 4 - 1 = 235.
            frameW = width - (margin + borderWidth << 1) - margin;
            frameH = height - (margin + borderWidth << 1) - margin;

            Draw.drawGradientRect(g,
                    frameX,
                    frameY,
                    frameW,
                    frameH,
                    Colors.innerSelectedColorFrom,
                    Colors.innerSelectedColorFinal);
        }

        g.setColor(Colors.foreColor);
        // With the default margin, border and padding of 1, the content area is inset 3 pixels on
        // every side.
        int inset = margin + borderWidth + innerPadding;
        frameX = left + inset;
        frameY = top + inset;
        frameW = width - (inset << 1);
        frameH = height - (inset << 1);

        KeyMapper.setFont(
                ThemeLoader.defaultFont);

        g.setClip(frameX, frameY, frameW,
                frameH);

        // Layout needs a resolved width, which exists only from the first paint on, so messages
        // added earlier are broken here.
        if (!laidOut)
            laidOut = layoutMessages();

        // Because this is reset on each paint, the changes handleKey makes to selectedIndex last
        // only until the next repaint.
        selectedIndex = -1;

        for (int i = 0; i < messages.size(); ++i) {
            ChatMessage chatItem =
                    (ChatMessage)
                    messages.elementAt(i);

            // Skips items lying wholly above or below the view in screen coordinates (item y minus
            // scrollOffset).
            if ((chatItem.y + chatItem.height) - scrollOffset > top &&
                    (chatItem.y - scrollOffset < top + height)) {
                int lineHeight = 0;

                // Item i is highlighted when the probe y = top + height*i/size falls within its
                // on-screen span, with 4 pixels of slack above its top, and no earlier item was
                // picked. E.g. top 20, height 200 and 4 messages put item 2's probe at 120, so an
                // item drawn from 110 to 160 is chosen.
                if ((top + (height * i) / messages.size() + 4 >
                        chatItem.y - scrollOffset) &&
                        (top + (height * i) / messages.size() <
                        chatItem.y + chatItem.height - scrollOffset) &&
                        selectedIndex == -1) {
                    selectedIndex = i;

                    // The header box is two bold rows tall: the name row and the time row.
                    Draw.fillSelection(g,
                            chatItem.x,
                            chatItem.y - scrollOffset,
                            chatItem.textWidth,
                            ThemeLoader.boldFont.getHeight() << 1,
                            Colors.itemColorFrom,
                            Colors.itemColorMiddle,
                            Colors.itemColorAfter,
                            Colors.itemColorFinal,
                            50);
                    Draw.drawGradientRect(g,
                            chatItem.x,
                            chatItem.y - scrollOffset,
                            (chatItem.textWidth),
                            ThemeLoader.boldFont.getHeight() << 1,
                            Colors.borderColorSelectedFrom,
                            Colors.borderColorSelectedFinal);
                } else {
                    Draw.fillGradient(g,
                            chatItem.x,
                            chatItem.y - scrollOffset,
                            chatItem.textWidth,
                            ThemeLoader.boldFont.getHeight() << 1,
                            ListStyle.colorTop,
                            ListStyle.colorBottom);
                    Draw.drawGradientRect(g,
                            chatItem.x,
                            chatItem.y - scrollOffset,
                            (chatItem.textWidth),
                            ThemeLoader.boldFont.getHeight() << 1,
                            Colors.borderColorFrom,
                            Colors.borderColorFinal);
                }

                g.setColor(Colors.foreColor);

                KeyMapper.setFont(
                        ThemeLoader.boldFont);

                // The icon is chosen by kind, offset by kindParam only when kind is 6.
                Image icon = MidletMain.guiIcons.getIcon(256,
                        chatItem.kind +
                        (chatItem.kind == 6 ?
                        chatItem.kindParam : 0));

                // The icon is centred on the boundary between the name row and the time row.
                g.drawImage(icon,
                        chatItem.x,
                        chatItem.y + ThemeLoader.boldFont.getHeight() - scrollOffset, Graphics.LEFT | Graphics.VCENTER);

                // Name and time start after the width of icon 6, whichever icon was drawn.
                int iconWidth = MidletMain.guiIcons.getIcon(256,
                        6).getWidth();
                KeyMapper.font.drawString(g, chatItem.name,
                        (chatItem.x + iconWidth),
                        (chatItem.y - scrollOffset),
                        Graphics.TOP | Graphics.LEFT);
                KeyMapper.font.drawString(g, chatItem.time,
                        (chatItem.x + iconWidth), chatItem.y + ThemeLoader.boldFont.getHeight() - scrollOffset,
                        Graphics.TOP | Graphics.LEFT);

                KeyMapper.setFont(
                        ThemeLoader.defaultFont);

                int lineX = 0, lineY = 0;

                // Starts at one text row and grows to the tallest smile met on the current row, so
                // the next row starts below that smile.
                lineHeight = KeyMapper.font.getHeight();

                Log.print("chatItem.height=" +
                        chatItem.height);

                // lines holds String segments and smile entries in reading order; a String ending
                // in '\n' closes its row.
                for (int cnt = 0; cnt < chatItem.lines.size(); ++cnt) {
                    if (chatItem.lines.elementAt(cnt) instanceof String) {
                        KeyMapper.font.drawString(g,
                                ((String)
                                chatItem.lines.elementAt(
                                cnt)).replace('\n',
                                ' '),
                                chatItem.x + lineX,
                                (chatItem.y + (ThemeLoader.boldFont.getHeight() << 1)) - scrollOffset + lineY,
                                Graphics.TOP | Graphics.LEFT);

                        if (((String)
                                chatItem.lines.elementAt(
                                cnt)).endsWith("\n")) {
                            // End of row: return to the left edge and drop by the row's tallest
                            // element.
                            lineX = 0;
                            lineY += lineHeight;

                            lineHeight = KeyMapper.font.getHeight();
                        } else {
                            lineX += KeyMapper.font.stringWidth(
                                    (String)
                                    chatItem.lines.elementAt(
                                    cnt));
                        }
                    } else {
                        // Smile images are loaded by code on each paint.
                        Image smile = ImageCache.getImage(
                                Smiles.pathPrefix +
                                ((OptionEntry) chatItem.lines.elementAt(cnt)).code +
                                "." + Smiles.extension);

                        g.drawImage(smile,
                                chatItem.x + lineX,
                                (chatItem.y + (ThemeLoader.boldFont.getHeight() << 1)) - scrollOffset + lineY, Graphics.TOP | Graphics.LEFT);
                        lineX += smile.getWidth();

                        if (lineHeight < smile.getHeight()) {
                            lineHeight = smile.getHeight();
                        }
                    }
                }
            }
        }

        // The track sits at the right inside the content inset, across the full inner height.
        int barInset = margin + borderWidth + innerPadding;
        g.setColor(ScrollStyle.trackColor);
        g.fillRect(left + ((width) -
                scrollBarWidth - barInset),
                top + barInset, scrollBarWidth,
                (height) - (barInset << 1));

        // Drawn only when messages exist: until layout runs, contentHeight is 0 and the divisions
        // below would throw.
        if (messages.size() > 0) {
            // Thumb position and length scale with scrollOffset and visible height over
            // contentHeight. E.g. height 200, top 20, inset 3, contentHeight 600, scrollOffset
            // 300: the track is 194, the thumb starts 97 down and is 194*217/600 - 1 = 69 tall.
            Draw.fillScrollBox(g, left +
                    ((width) - scrollBarWidth - barInset),
                    top + barInset + (height - (barInset << 1)) * scrollOffset / contentHeight,
                    scrollBarWidth,
                    ((height - (barInset << 1)) * (height + top - borderWidth - innerPadding - margin)) / contentHeight - innerPadding,
                    (ScrollStyle.thumbLight),
                    (ScrollStyle.thumbDark));
        }

        // The clip is restored to the whole owner so later drawing is not confined to this view.
        g.setClip(0, 0, owner.getWidth(),
                owner.getHeight());
    }

    /**
     * Breaks every message that still has text and sets its x, y, textWidth and height, stacking
     * items down from contentHeight. Items already broken (text null) keep their lines and
     * position and only add their height, so new items land after them. Returns false without work
     * while width is not positive.
     */
    private boolean layoutMessages() {

        if ((width) <= 0)
            return false;

        ChatMessage chatItem = null;

        String textToBreak = null;

        int spcPoint = 0;
        int nowWidth = 0;
        int sizeLeft = 0;

        int lineHeight = 0;

        contentHeight = top +
                (margin + borderWidth + innerPadding);

        int headerHeight = ThemeLoader.boldFont.getHeight() << 1;

        // Begin layout chat

        for (int i = 0; i < messages.size(); ++i) {
            chatItem = (ChatMessage)
                    messages.elementAt(i);

            nowWidth = 0;

            if (chatItem.text != null) {
                chatItem.x = left +
                        (margin + borderWidth + innerPadding);
                chatItem.y = contentHeight;
                // E.g. width 240 with default insets: 240 - 6 - 5 - 1 = 228 pixels per row.
                chatItem.textWidth = (width) -
                        (margin + borderWidth + innerPadding << 1) - scrollBarWidth - innerPadding;
                chatItem.height = 0;

                chatItem.lines.removeAllElements();

                textToBreak = new String();

                spcPoint = 0;

                int spcWidth = ThemeLoader.defaultFont.stringWidth(" ");

                // Every item reserves two bold rows for the name and time header before its body.
                chatItem.height += headerHeight;

                lineHeight = ThemeLoader.defaultFont.getHeight();

                for (int cnt = 0; cnt < chatItem.text.length(); ++cnt) {
                    // A '<' that is the last character is treated as ordinary text.
                    if (chatItem.text.charAt(cnt) == '<' && cnt + 1 < chatItem.text.length()) {
                        // this is not an smile, if we have '<<' in text
                        if (chatItem.text.charAt(cnt + 1) == '<') {
                            // "<<" is an escaped '<': skipping the first one leaves the second to
                            // be added as text below.
                            cnt++;
                        } else {
                            // Scans to the closing '>'. Without one, the scan runs to the end and
                            // everything from this '<' on is skipped.
                            int end = cnt;

                            // this is an smile!! Search it's code.
                            while (end < chatItem.text.length()) {
                                if (chatItem.text.charAt(end) == '>') {
                                    int smileIndex = -1;

                                    try {
                                        // A code that is not a number leaves smileIndex at -1,
                                        // which still forms the image path.
                                        smileIndex = Integer.parseInt(chatItem.text.substring(cnt + 1, end));
                                    } catch (Throwable err) {
                                    }

                                    Log.print("smileIndex=" + smileIndex);

                                    Image smile =
                                            ImageCache.getImage(
                                            Smiles.pathPrefix + smileIndex + "." + Smiles.extension);

                                    Log.print(Smiles.pathPrefix +
                                            smileIndex + "." + Smiles.extension);

                                    int smileWidth = smile.getWidth();
                                    int smileHeight = smile.getHeight();

                                    if (lineHeight < smileHeight) {
                                        lineHeight = smileHeight;
                                    }

                                    // Room left on the row after the pending text, the earlier
                                    // segments (nowWidth) and one space.
                                    sizeLeft = (chatItem.textWidth) -

                                            spcWidth - (ThemeLoader.defaultFont.stringWidth(
                                            textToBreak) + nowWidth);
                                    Log.print("sizeLeft=" + sizeLeft);

                                    // Fits: the pending text and the smile join the current row,
                                    // and nowWidth grows by both.
                                    if (sizeLeft >= smileWidth) {
                                        Log.print("We can draw smile on this line");

                                        nowWidth += ThemeLoader.defaultFont.stringWidth(
                                                textToBreak) +
                                                smileWidth;

                                        chatItem.lines.addElement(
                                                textToBreak.substring(0,
                                                textToBreak.length()));
                                        chatItem.lines.addElement(
                                                Smiles.smile(smileIndex));

                                        spcPoint = 0;
                                        textToBreak = "";
                                    } else {
                                        Log.print("We must break this line and draw smile in the next line");

                                        // Doesn't fit: the pending text closes the row (trailing
                                        // '\n') and the smile opens the next row, so nowWidth
                                        // becomes its width.
                                        chatItem.height += (lineHeight == 0 ?
                                                ThemeLoader.defaultFont.getHeight() : lineHeight);

                                        nowWidth = smileWidth;

                                        chatItem.lines.addElement(
                                                textToBreak.substring(0,
                                                textToBreak.length()) + '\n');
                                        chatItem.lines.addElement(
                                                Smiles.smile(smileIndex));

                                        spcPoint = 0;
                                        textToBreak = "";
                                    }

                                    break;
                                } else {
                                    end++;
                                }
                            }


                            // this broke a smile
                            cnt = end;

                            // continue the main loop
                            continue;
                        }
                    }

                    // Newlines are never stored in the buffer; they only force the break below.
                    if (chatItem.text.charAt(cnt) != '\n') {
                        textToBreak = textToBreak + chatItem.text.charAt(cnt);
                    }

                    if (chatItem.text.charAt(cnt) == ' ') {
                        // The index lies just past the space, so a break keeps the space on the
                        // upper row.
                        spcPoint = textToBreak.length();
                    }

                    // A row closes on a newline, when buffer plus earlier segments reach the row
                    // width less one space, or at the last character.
                    if (chatItem.text.charAt(cnt) == '\n' || (ThemeLoader.defaultFont.stringWidth(textToBreak) +
                            nowWidth >=
                            (chatItem.textWidth) -
                            spcWidth) || (cnt == chatItem.text.length() - 1)) {
                        chatItem.height += (lineHeight == 0 ?
                                ThemeLoader.defaultFont.getHeight() : lineHeight);
                        lineHeight = 0;

                        System.out.println("BUFFER: '" + textToBreak + "' spcPoint=" + spcPoint);

                        // Breaks after the last space and carries the partial word to the next
                        // row, except on a newline or the final character, where everything is
                        // flushed. E.g. "hello wor" with spcPoint 6 gives "hello \n" and carries
                        // "wor".
                        if (textToBreak.length() > 0 &&
                                spcPoint > 0
                                && chatItem.text.charAt(cnt) != '\n'
                                && cnt < chatItem.text.length() - 1) // last line
                        {
                            chatItem.lines.addElement(
                                    textToBreak.substring(0,
                                    spcPoint) + '\n');
                            textToBreak = textToBreak.substring(spcPoint);
                            spcPoint = 0;
                        } else {
                            chatItem.lines.addElement(
                                    textToBreak.substring(0,
                                    textToBreak.length()) + '\n');
                            textToBreak = "";
                            spcPoint = 0;
                        }

                        // Any carried partial word sits in textToBreak, so the new row has no
                        // earlier segments.
                        nowWidth = 0;
                    }
                }

                // end of smile replacing routine

                chatItem.text = null;
            }

            Log.print("lineHeight = " + lineHeight);

            // A row left open, as when text ends with a smile, has not yet added its height.
            if (lineHeight != 0) {
                chatItem.height += lineHeight;
            }

            contentHeight += chatItem.height;
        }

        // End layout chat

        if (MidletMain.isScrollToLast) {
            // Aligns the content bottom with the inner bottom edge. E.g. contentHeight 600, top
            // 20, height 200, inset 3: scrollOffset = 600 - 217 = 383.
            if (contentHeight > height + top) {
                scrollOffset = contentHeight - (height +
                        top - borderWidth - innerPadding - margin);
            } else {
                scrollOffset = 0;
            }
        }

        return true;
    }

    /**
     * UP/DOWN scroll by one default-font row and '2'/'8' by a page (height less one row). The
     * offset is then clamped, and the key is always reported as handled.
     */
    public final boolean handleKey(int keyCode) {
        if (KeyMapper.getAction(keyCode) ==
                Canvas.UP) {
            scrollOffset -= ThemeLoader.defaultFont.getHeight();
            selectedIndex--;

            owner.canvas.repaint();
        }
        if (KeyMapper.getAction(keyCode) ==
                Canvas.DOWN) {
            scrollOffset += ThemeLoader.defaultFont.getHeight();
            selectedIndex++;

            owner.canvas.repaint();
        }

        if (keyCode == '2') {
            scrollOffset -= height -
                    ThemeLoader.defaultFont.getHeight();

            owner.canvas.repaint();
        }
        if (keyCode == '8') {
            scrollOffset += height -
                    ThemeLoader.defaultFont.getHeight();

            owner.canvas.repaint();
        }

        // Content that fits (contentHeight < height + top) pins the offset to 0. Past the limit it
        // is set to the inset-adjusted maximum: with contentHeight 600, top 20, height 200, inset
        // 3, the limit is 380 and the result is 383.
        if (scrollOffset < 0 ||
                contentHeight < height + top) {
            scrollOffset = 0;
        } else if (scrollOffset > contentHeight - (height +
                top)) {
            scrollOffset = contentHeight - (height +
                    top - borderWidth -
                    innerPadding -
                    margin);
        }

        return true;
    }

    public final boolean onKeyReleased(int keyCode) {
        return true;
    }

    /**
     * Holding a key repeats the same scroll step.
     */
    public final boolean onKeyRepeated(int keyCode) {
        return handleKey(keyCode);
    }

    /**
     * Content follows the finger: dragging from y 100 to 130 lowers scrollOffset by 30. No
     * clamping happens until release.
     */
    public final boolean onPointerDragged(int x, int y) {
        scrollOffset -= (y - lastDragY);

        lastDragY = y;

        owner.canvas.repaint();

        return true;
    }

    private int lastDragY = -1;

    /**
     * Records the start of a drag, which onPointerDragged measures from.
     */
    public final boolean onPointerPressed(int x, int y) {
        lastDragY = y;

        return true;
    }

    /**
     * Applies the same clamp as handleKey once the drag ends.
     */
    public final boolean onPointerReleased(int x, int y) {
        if (scrollOffset < 0 ||
                contentHeight < height + top) {
            scrollOffset = 0;
        } else if (scrollOffset > contentHeight - (height +
                top)) {
            scrollOffset = contentHeight - (height +
                    top - borderWidth -
                    innerPadding -
                    margin);
        }

        owner.canvas.repaint();

        return true;
    }

    public final void setOwner(Screen owner) {
        this.
                owner = owner;
    }

    public final int getX() {
        return left;
    }

    public final int getY() {
        return top;
    }

    /**
     * Before the first paint this is the negative value set by the constructor, not a real width.
     */
    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final void setX(int x) {
        this.
                left = x;
    }

    public final void setY(int y) {
        this.
                top = y;
    }

    /**
     * A negative value is resolved on the next paint. Messages already broken keep the line breaks
     * made for the old width.
     */
    public final void setWidth(int width) {
        this.
                width = width;
    }

    public final void setHeight(int height) {
        this.
                height = height;
    }

    public final boolean isSelected() {
        return
                selected;
    }

    public final void setSelected(
            boolean selected) {
        this.
                selected = selected;
    }

    public final boolean isFocusable() {
        return
                focusable;
    }

    public final void setBordered(
            boolean bordered) {
        this.
                bordered
                = bordered;
    }

    public final boolean isBordered() {
        return bordered;
    }

    /**
     * Adds the message and saves it to history whenever history is enabled.
     */
    public final void addMessage(String id, ChatMessage chatItem) {
        addMessageWithHistory(id, chatItem, true);
    }

    /**
     * With save false, the message is shown but no record is written.
     */
    public final void addMessageWithHistory(String id, ChatMessage chatItem, boolean save) {
        if (MidletMain.isHistoryEnabled && save) {
            String key = contact.getKey();

            // The record stores id, name, time, kind, kindParam and the raw text,
            // newline-separated, before the escaping and smile processing below.
            byte[] bytesData = FadeScreen.encodeString(chatItem.id + "\n" +
                    chatItem.name + "\n" + chatItem.time + "\n" +
                    chatItem.kind + "\n" + chatItem.kindParam + "\n" +
                    chatItem.text, true);

            // One record stream per pair of id and contact key, named by their hash codes.
            ComboItem.appendRecord("HISTORY_" + id.hashCode() + "_" + key.hashCode(), bytesData);
        }

        // Doubling every '<' makes layout treat it as a literal, so only smile codes added
        // afterwards are read as "<n>".
        chatItem.text = TextCodec.replace(chatItem.text, "<", "<<");

        chatItem.text = Smiles.process(chatItem.text);

        messages.addElement(chatItem);

        // Layout breaks only this new item, since earlier ones already have text null; it still
        // returns false before the first paint.
        laidOut = layoutMessages();
    }
}
