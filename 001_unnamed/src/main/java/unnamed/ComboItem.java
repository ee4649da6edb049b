package unnamed;

import com.mirorix.mandarin.main.LogUtil;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Widget that draws a state image, chosen by checked, followed by one line of text that is cut to
 * fit the width.
 */
public class ComboItem implements Widget {
  
  public int x;
  public int y;
  public int width; 
  public int height;
  public int padding;
  public int spacing;
  public int border;
  public boolean hasSeparator;
  public String text;
  public ItemListener listener;
  public int tag;
  public boolean checked;
  public boolean pressed;
  public boolean focused;
  public boolean visited;
  public Pane owner;
  private Thread worker, timer, animator;
  
  public ComboItem() {
  }
  
  /**
   * Width and height start at -1 so the first paint sizes the item from the owner's width and the
   * current font.
   */
  public ComboItem(int x, int y, int width, int height) {
    this.x = 0;
    this.y = 0;
    this.width = 0;
    this.height = 0;
    padding = 1;
    spacing = 1;
    border = 1;
    hasSeparator = true;
    text = new String();
    listener = null;
    tag = 0;
    checked = false;
    pressed = false;
    focused = false;
    visited = false;
    owner = null;
    worker = null;
    timer = null;
    animator = null;
    try {
      this.x = 0;
      this.y = y;
      this.width = -1;
      this.height = -1;
    } catch(Exception oom) {}
  }
  
  /**
   * The task's run() is called directly, so this returns only after it finishes.
   */
  public static void saveFile(String key, FileHandler data) {
    LogUtil.log("Save file " + key + " request.");
    SaveTask thread;
    (thread = new SaveTask(key, data)).run();
  }
  
  /**
   * Opening with create set to true makes a missing store on first append. Returns the new record
   * id, or -1 if the store fails. Null data throws before the store is opened.
   */
  public static int appendRecord(String key, byte[] data) {
    try {
      RecordStore recordStore;
      int recordId;
      recordId = (recordStore = RecordStore.openRecordStore(key, true)).addRecord(data, 0, data.length);
      recordStore.closeRecordStore();
      return recordId;
    } catch(RecordStoreException e) {
      e.printStackTrace();
    }
    return -1;
  }
  
  /**
   * The handler is always called: with record 1, with an empty array when the store has no
   * records, or with null on a store error.
   */
  public static void loadFile(String key, final FileHandler data) {
    LogUtil.log("Load file " + key + " request.");
    data.onLoaded(readRecord(key, 1 ));
  }
  
  private static byte[] readRecord(String key, int id) {
    byte[] data;
    try {
      RecordStore recordStore;
      // A missing store is created empty here, so it gives a zero-length array rather than an
      // error.
      if((recordStore = RecordStore.openRecordStore(key, true)).getNumRecords() > 0) {
        data = recordStore.getRecord(1);
      } else {
        data = new byte[0];
      }
      recordStore.closeRecordStore();
      return data;
    } catch(RecordStoreException e) {
      e.printStackTrace();
    }
    return null;
  }
  
  public void paint(Graphics g) {
    // -1 stretches to the owner's right edge from x. Other negative values shrink that by their
    // amount, e.g. owner 240, x 0, width -10 gives 230. The result is stored, so this runs only
    // once.
    if(width < 0) {
      width = owner.getWidth() - x + (width == -1 ? 0 : width);
    }
    if(height < 0) {
      // Font height plus border, padding and spacing on both sides, e.g. 12 + (1+1+1)*2 = 18.
      height = g.getFont().getHeight() + ((border + padding + spacing) << 1);
      if(hasSeparator) {
        height += Theme.defaultGap;
      }
    }
    g.setColor(Theme.background);
    g.fillRect(x, y, width, height);
    g.setColor(Theme.borderColor);
    if(isFocused()) {
      Draw.drawBorder(g, x, y, width - border, height - border, Theme.selectedBorderStart, Theme.selectedBorderEnd);
    }
    Draw.drawBorder(g, x + border, y + border, width - (border << 1) - border, height - (border << 1) - border, (isFocused() && !isPressed() ? Theme.selectedBorderStart : Theme.unselectedBorderStart), (isFocused() && !isPressed() ? Theme.selectedBorderEnd : Theme.unselectedBorderEnd));
    g.setColor(Theme.separatorColor);
    if(isPressed()) {
      Draw.drawBorder(g, x + border + padding, y + border + padding, width - ((border + padding) << 1) - border, height - ((border + padding) << 1) - border, Theme.selectedBorderStart, Theme.selectedBorderEnd);
    }
    g.setColor(Theme.textColor);
    g.setFont(Theme.smallFont);
    String text;
    Image combText = checked ? ImageCache.getImage("/img/combo/combed.png") : ImageCache.getImage("/img/combo/uncombed.png");
    // Keeps the longest prefix whose "..." form fits beside the image. If not even "..." fits,
    // size stays 0 and only "..." is drawn.
    if(g.getFont().stringWidth(this.text) >= width) {
      int size = 0;
      for(int i = 0; i < this.text.length() && g.getFont().stringWidth(this.text.substring(0, i) + "...") < width - combText.getWidth() - ((border + padding + spacing) << 1); i++) {
        size = i;
      }
      text = this.text.substring(0, size) + "...";
    } else {
      text = this.text;
    }
    g.drawImage(combText, x + border + padding + spacing, y + height / 2 - combText.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
    // Half the separator gap is added so the text stays centred in the taller box.
    g.drawString(text, x + combText.getWidth() + border + padding + spacing, y + (border + padding + spacing) + (hasSeparator ? Theme.defaultGap : 0) / 2, Graphics.LEFT | Graphics.TOP);
  }
  
  public void setText(String text) {
    this.text = text;
  }
  
  public void setListener(ItemListener listener) {
    this.listener = listener;
  }
  
  public boolean handleKey(int keyCode) {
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
  
  public void setOwner(Pane owner) {
    this.owner = owner;
  }
  
  public int getX() {
    return x;
  }
  
  public int getY() {
    return y;
  }
  
  public int getWidth() {
    return width;
  }
  
  public int getHeight() {
    return height;
  }
  
  public void setX(int x) {
    this.x = x;
  }
  
  public void setY(int y) {
    this.y = y;
  }
  
  public void setWidth(int width) {
    this.width = width;
  }
  
  public boolean isPressed() {
    return false;
  }
  
  /**
   * pressed is always cleared. Activation needs a listener to be set, and the listener is told
   * before onActivated runs.
   */
  public void setPressed(boolean activated) {
    pressed = false;
    if(activated) {
      listener.itemActivated(this);
    }
    if(activated) {
      onActivated();
    }
  }
  
  public boolean isFocused() {
    return focused;
  }
  
  public void setFocused(boolean focused) {
    this.focused = focused;
    if(focused) {
      onFocusGained();
    } else {
      onFocusLost();
    }
  }
  
  /**
   * Hooks left empty here for subclasses to override.
   */
  public void onFocusGained() {
    
  }
  
  public void onFocusLost() {
    
  }
  
  public void onActivated() {
    
  }
  
  public boolean isVisited() {
    return visited;
  }
  
  public void setVisited(boolean visited) {
    this.visited = true;
  }
  
}
