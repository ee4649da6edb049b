/*
 * Radio-style option widget for a Screen: it draws a checked or unchecked icon and one line of
 * text, shortened with "..." when too wide, and setSelected(true) leaves this the only checked
 * item of its ItemListener group. A negative width or height is resolved during the first paint
 * from the owner's width and the font, so setOwner must come before painting. paint styles itself
 * from KeyMapper, ComboStyle and Palette using gap, innerGap and padding; paintWithTheme uses
 * Theme with border, padding and spacing. Focus is kept in the bordered flag. Static helpers save
 * and load a PropertyStore through a MIDP record store.
 */
package unnamed;

import com.mirorix.mandarin.main.Log;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * One option in an ItemListener group. Selecting it checks this item and unchecks every other item
 * in the group. The class also holds the static record-store helpers of the settings.
 * Widget that draws a state image, chosen by checked, followed by one line of text that is cut to
 * fit the width.
 */
public class ComboItem implements Component {

    private int x;
    private int y;
    private int width;
    private int height;
    private int gap;
    private int innerGap;
    private int padding;

    /**
     * Drawn after the icon; both paint methods measure it with the current font and cut it with
     * "..." when it does not fit.
     */
    public String text;

    /**
     * Must be set before setSelected(true) or setPressed(true), which walk or index into its
     * items.
     */
    public ItemListener group;
    public int index;
    /**
     * Picks the combed or uncombed icon; setSelected(true) sets it on this item and clears it on
     * every other item of the group.
     */
    public boolean checked;
    private boolean pressed;
    /**
     * Doubles as the focus flag: setFocused writes it, isFocused reads it, and paint uses it for
     * the outer frame and the selected frame colours.
     */
    private boolean bordered;
    public boolean focusable;

    private boolean unusedFlag;

    private Screen owner;

    private Thread listThread;
    private Thread layoutThread;
    private Thread actionThread;

  /**
   * spacing, border and hasSeparator only shape paintWithTheme; paint uses gap, innerGap and
   * padding instead.
   */
  public int spacing;
  public int border;
  public boolean hasSeparator;
  public int tag;
  private Thread worker, timer, animator;

    public ComboItem(int xPos, int y, int w, int h) {
        super();
        x = 0;
        this.y = 0;
        width = 0;
        height = 0;
        gap = 1;
        innerGap = 1;
        padding = 1;
        spacing = 1;
        border = 1;
        hasSeparator = true;
        tag = 0;
        text = new String();
        group = null;
        index = 0;
        checked = false;
        pressed = false;
        bordered = false;
        focusable = false;
        unusedFlag = false;
        owner = null;
        listThread = null;
        layoutThread = null;
        actionThread = null;
        worker = null;
        timer = null;
        animator = null;
        try {
            x = 0;
            this.y = y;
            // A negative size is resolved on the first paint: -1 width fills to the owner's right
            // edge and -1 height is derived from the font height.
            width = -1;
            height = -1;
        } catch (Exception e) {
        }
    }

  /**
   * run() is called directly, so the StoreDeleteThread body executes on the caller's thread rather
   * than on a new thread.
   */
  public static void saveFile(String key, PropertyStore data) {
    Log.print("Save file " + key + " request.");
    new StoreDeleteThread(key, data).run();
  }
  
  /**
   * Opening with create set to true makes a missing store on first append. Returns the new record
   * id, or -1 if the store fails. The store is closed again whether or not the record is added.
   */
  public static int appendRecord(String key, byte[] data) {
    try {
      RecordStore recordStore;
      int recordId;
      recordStore = RecordStore.openRecordStore(key, true);
      try {
        recordId = recordStore.addRecord(data, 0, data.length);
      } finally {
        recordStore.closeRecordStore();
      }
      return recordId;
    } catch(RecordStoreException e) {
      e.printStackTrace();
    }
    return -1;
  }
  
  /**
   * data.load receives the bytes of record id 1, a zero-length array when the store is empty, or
   * null when the store throws.
   */
  public static void loadFile(String key, final PropertyStore data) {
    Log.print("Load file " + key + " request.");
    data.load(readRecord(key, 1 ));
  }
  
  /**
   * Opening with create set to true means reading a missing store creates it empty. The finally
   * block closes the store even when getRecord throws, and that exception then turns into a null
   * result.
   */
  private static byte[] readRecord(String key, int id) {
    byte[] data;
    try {
      RecordStore recordStore;
      recordStore = RecordStore.openRecordStore(key, true);
      try {
        if(recordStore.getNumRecords() > 0) {
          data = recordStore.getRecord(1);
        } else {
          data = new byte[0];
        }
      } finally {
        recordStore.closeRecordStore();
      }
      return data;
    } catch(RecordStoreException e) {
      e.printStackTrace();
    }
    return null;
  }
  
    public final void paint(Graphics g) {

        // Width -1 fills to the owner's right edge; any other negative value leaves that many
        // pixels free. With the owner 240 wide and x 0, -1 gives 240 and -10 gives 230.
        if (width < 0) {
            width = owner.getWidth() -
                    x + (width == -1 ? 0 : width);
        }

        // Font height plus 2 * (padding + gap + innerGap), e.g. 14 + 6 = 20 with defaults, plus
        // the spacing when dropShadow is set.
        if (height < 0) {
            height = KeyMapper.font.getHeight() +

                    ((padding) + gap +
                    innerGap << 1);

            if (KeyMapper.dropShadow) {
                height += KeyMapper.spacing;
            }
        }

        // The outer gradient frame appears only while the item has focus.
        if (bordered) {
            Draw.drawGradientRect(g,
                    (x), (y),
                    (width - padding),
                    (height - padding),
                    ComboStyle.borderLight,
                    ComboStyle.borderDark);
        }

        // The inner frame is inset by padding on the left and top and by twice padding on the
        // right and bottom; with padding 1 and width 240 it starts at x + 1 and is 237 wide.
        int frameX = x + padding;
        int frameY = y + padding;
        int frameW = width - (padding << 1) - padding;
        int frameH = height -
                (padding << 1) - padding;

        Draw.drawGradientRect(g,
                frameX, frameY,
                frameW, frameH,
                ((bordered) ? Palette.borderColorSelectedFrom : Palette.borderColorFrom),
                ((bordered) ? Palette.borderColorSelectedFinal : Palette.borderColorFinal));

        g.setColor(ComboStyle.textColor);
        KeyMapper.setFont(
                ComboStyle.defaultFont);

        Image icon = checked ?
                ImageCache.getImage(
                "/img/combo/combed.png") : ImageCache.getImage(
                "/img/combo/uncombed.png");
        String visText = null;

        // Text is shortened only when it would not fit beside the icon and the 2 * (padding + gap
        // + innerGap) margins.
        if (KeyMapper.font.stringWidth(text) >= width - icon.getWidth() - (padding + gap + innerGap << 1)) {
            int newLength = 0;

            // The prefix grows one character at a time, keeping the last length whose text plus
            // "..." still fits and stopping at the first that does not. If even "..." alone does
            // not fit, newLength stays 0 and only "..." is drawn.
            for (int cnt = 0; cnt < text.
                    length(); ++cnt) {
                if (KeyMapper.font.stringWidth(
                        text.substring(0, cnt) +
                        "...") <
                        width -
                        icon.getWidth() -
                        (padding + gap +
                        innerGap << 1)) {
                    newLength = cnt;
                } else {
                    break;
                }
            }

            visText = text.substring(0, newLength) +
                    "...";
        } else {
            visText = text;
        }

        // The icon is centred vertically: with height 20 and an icon 12 high, its top lands at y +
        // 4.
        g.
                drawImage(icon,
                x + (padding) + gap +
                innerGap,
                y + (height / 2 -
                icon.getHeight() / 2),
                Graphics.TOP | Graphics.LEFT);

        // Text is moved down by half the extra height, so it stays centred when the spacing is
        // added.
        int textY = y + (((padding) + gap +
                innerGap)) + (KeyMapper.dropShadow ?
                KeyMapper.spacing : 0) / 2;
        KeyMapper.font.drawString(g, visText,
                x + icon.getWidth() +
                (padding) + gap + innerGap, textY,
                Graphics.TOP | Graphics.LEFT);
    }

  /**
   * Same layout as paint, but colours and fonts come from Theme. The height uses the Graphics font
   * plus 2 * (border + padding + spacing), 6 with the defaults, and Theme.defaultGap is added when
   * hasSeparator is set.
   */
  public void paintWithTheme(Graphics g) {
    if(width < 0) {
      width = owner.getWidth() - x + (width == -1 ? 0 : width);
    }
    if(height < 0) {
      height = g.getFont().getHeight() + ((border + padding + spacing) << 1);
      if(hasSeparator) {
        height += Theme.defaultGap;
      }
    }
    g.setColor(Theme.background);
    g.fillRect(x, y, width, height);
    g.setColor(Theme.borderColor);
    // The outer frame uses the selected gradient only while focused, which here means bordered.
    if(isFocused()) {
      Draw.drawGradientRect(g, x, y, width - border, height - border, Theme.selectedBorderStart, Theme.selectedBorderEnd);
    }
    // The inner frame takes the selected colours only when the item is focused and not pressed.
    Draw.drawGradientRect(g, x + border, y + border, width - (border << 1) - border, height - (border << 1) - border, (isFocused() && !isPressed() ? Theme.selectedBorderStart : Theme.unselectedBorderStart), (isFocused() && !isPressed() ? Theme.selectedBorderEnd : Theme.unselectedBorderEnd));
    g.setColor(Theme.separatorColor);
    // A pressed item gets a third frame, inset by border plus padding.
    if(isPressed()) {
      Draw.drawGradientRect(g, x + border + padding, y + border + padding, width - ((border + padding) << 1) - border, height - ((border + padding) << 1) - border, Theme.selectedBorderStart, Theme.selectedBorderEnd);
    }
    g.setColor(Theme.textColor);
    g.setFont(Theme.smallFont);
    String text;
    Image icon = checked ? ImageCache.getImage("/img/combo/combed.png") : ImageCache.getImage("/img/combo/uncombed.png");
    if(g.getFont().stringWidth(this.text) >= width) {
      int size = 0;
      // The loop keeps the longest prefix that, with "...", fits beside the icon and margins; its
      // condition ends it at the first prefix that is too wide.
      for(int i = 0; i < this.text.length() && g.getFont().stringWidth(this.text.substring(0, i) + "...") < width - icon.getWidth() - ((border + padding + spacing) << 1); i++) {
        size = i;
      }
      text = this.text.substring(0, size) + "...";
    } else {
      text = this.text;
    }
    g.drawImage(icon, x + border + padding + spacing, y + height / 2 - icon.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
    // The text moves down by half of Theme.defaultGap when hasSeparator is set, so it stays
    // centred in the taller row.
    g.drawString(text, x + icon.getWidth() + border + padding + spacing, y + (border + padding + spacing) + (hasSeparator ? Theme.defaultGap : 0) / 2, Graphics.LEFT | Graphics.TOP);
  }
  
  public void setText(String text) {
    this.text = text;
  }
  
  public void setListener(ItemListener listener) {
    this.group = listener;
  }
  
    public final boolean handleKey(int keyCode) {

        return true;
    }

    public final boolean onKeyReleased(int keyCode) {
        return true;
    }

    public final boolean onKeyRepeated(int keyCode) {
        return true;
    }

    public final boolean onPointerDragged(int x, int y) {

        return true;
    }

    public final boolean onPointerPressed(int x, int y) {

        return true;
    }

    public final boolean onPointerReleased(int x, int y) {

        return true;
    }

  public boolean handleKeyRelease(int keyCode) {
    return true;
  }
  
  public boolean handleKeyRepeat(int keyCode) {
    return true;
  }
  
  public boolean canPress(int x, int y) {
    return true;
  }
  
  public boolean canRelease(int x, int y) {
    return true;
  }
  
  public boolean canDrag(int x, int y) {
    return true;
  }
  
    public final void setOwner(Screen owner) {
        this.
                owner = owner;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final void setX(int x) {
        this.x =
                x;
    }

    public final void setY(int y) {
        this.y =
                y;
    }

    public final void setWidth(int width) {
        this.
                width = width;
    }

    public final void setHeight(int height) {
        this.
                height = height;
    }

    public final boolean isSelected() {
        return false;
    }

    /**
     * With true, the group is walked and each item is compared by equals: this one is checked and
     * the rest are cleared, then the action thread's run() executes on the caller's thread. With
     * false, only the pressed flag is cleared.
     */
    public final void setSelected(
            boolean selected) {
        pressed = false;

        if (selected) {
            // group must be set and hold only ComboItem instances, or the cast fails.
            for (int i = 0; i < group.items.size(); ++i) {
                ComboItem item = (ComboItem)
                        group.items.elementAt(i);

                if (item.equals(this)) {
                    item.checked = true;
                } else {
                    item.checked = false;
                }
            }
        }

        if (selected && actionThread != null) {
            actionThread.run();
        }
    }

    public final boolean isBordered() {
        return bordered;
    }

    public final void setBordered(boolean b) {
        bordered =
                b;
    }

    /**
     * Reports the public focusable flag.
     */
    public final boolean isFocusable() {
        return focusable;
    }

  public void setFocusable(boolean focusable) {
    this.focusable = focusable;
  }

  public boolean isPressed() {
    return false;
  }
  
  /**
   * Activation goes through the group: group.setSelected receives this item's position in
   * group.items, then the onActivated hook runs.
   */
  public void setPressed(boolean activated) {
    pressed = false;
    if(activated) {
      group.setSelected(group.items.indexOf(this));
    }
    if(activated) {
      onActivated();
    }
  }
  
  public boolean isFocused() {
    return bordered;
  }
  
  /**
   * Focus is stored in bordered, which both paint methods read for frame colours; the hooks run
   * after the flag has changed.
   */
  public void setFocused(boolean focused) {
    this.bordered = focused;
    if(focused) {
      onFocusGained();
    } else {
      onFocusLost();
    }
  }
  
  /**
   * Empty hooks for subclasses: setFocused calls the two focus hooks and setPressed(true) calls
   * onActivated.
   */
  public void onFocusGained() {
    
  }
  
  public void onFocusLost() {
    
  }
  
  public void onActivated() {
    
  }
  
  /**
   * Returns the focusable flag, the same value that isFocusable reports.
   */
  public boolean isVisited() {
    return focusable;
  }
  
    /**
     * The thread is not started: setSelected(true) calls its run() directly.
     */
    public final void setActionThread(Thread t) {
        this.actionThread = t;
    }

    /**
     * Leaves every field at its Java default, so width and height are 0 and paint does not derive
     * them, and text and group are null.
     */
    public ComboItem() {
    }
}
