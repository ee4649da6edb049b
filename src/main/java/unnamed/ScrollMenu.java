/*
 * Scrollable list of TreeNode rows in a bordered frame, painted with Theme colours and a
 * proportional scrollbar. paint sizes the menu from the owner when width or height is negative,
 * keeps scrollTop placed so that selectedIndex is visible, and stores each visible row's rectangle
 * in its TreeNode. The pointer handlers hit-test those stored rectangles, so they depend on an
 * earlier paint. UP and DOWN keys move the selection and FIRE runs the selected node's action; a
 * pointer press selects a row and a release on the selected row runs it. setOwner must be called
 * first because painting and key handling use the owner's canvas.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollMenu implements Component {
  
  public int x = 0;
  
  private int y = 0;
  
  private int width = 0;
  
  private int height = 0;
  
  public int margin = 1;
  
  private int padding = 1;
  
  public int border = 1;
  
  /**
   * Pixels kept free at the right edge for the scrollbar track.
   */
  private int scrollbarWidth = 5;
  
  private int itemHeight = 0;
  
  private int textHeight = 0;
  
  /**
   * Set from the owner canvas's dropShadow; when true each row is Theme.defaultGap taller.
   */
  private boolean showDivider = true;
  
  private boolean wrapAround = true;
  
  public Vector items = new Vector();
  
  /**
   * Index into items; paint scrolls so that this row is visible.
   */
  public int selectedIndex = 0;
  
  /**
   * Index of the first row shown; paint and the drag and release handlers adjust it.
   */
  private int scrollTop = 0;
  
  /**
   * Number of rows that fit, recomputed on each paint and used by the pointer handlers.
   */
  private int visibleCount = 0;
  
  /**
   * Reported by isSelected; while true, paint draws an extra inset frame.
   */
  private boolean pressed = false;
  
  /**
   * Set through setBordered; while true, paint draws the outer focus frame.
   */
  private boolean focused = false;
  
  private boolean flagged = false;
  
  private Screen owner = null;
  
  private Thread worker = null, timer = null, animator = null;
  
  public ScrollMenu(int x, int y, int width, int height) {
    try {
      this.x = x;
      this.y = -1;
      this.width = width;
      this.height = height;
    } catch(Exception e) {}
  }
  
  public final void paint(Graphics g) {
    boolean autosize = false;
    // A y of -1 marks autosize: paint treats it as 0 and may then move the menu down to fit its
    // rows.
    if(y == -1) {
      autosize = true;
      y = 0;
    }
    if(width < 0) {
      // Width -1 fills to the owner's right edge; other negative values leave that many pixels
      // free.
      width = this.owner.getWidth() - this.x + (width == -1 ? 0 : width);
    }
    if(height < 0) {
      // The negative height is taken from the owner's height below y, plus the frame insets 2 *
      // (border + margin + padding) + padding, which is 7 with the defaults.
      height = this.owner.getHeight() - y + (height == -1 ? 0 : height) + ((border + margin + padding) << 1) + padding;
    }
    g.setFont(Theme.smallFont);
    this.textHeight = g.getFont().getHeight();
    this.itemHeight = this.textHeight + (showDivider ? Theme.defaultGap : 0);
    // The frame insets, 7 with the defaults, are subtracted before dividing by the row height: a
    // height of 100 with rows 15 high gives 93 / 15 = 6 rows.
    this.visibleCount = (height - ((border + margin + padding) << 1) - border) / itemHeight;
    // With fewer items than rows, no scrolling is needed. When autosizing, the height shrinks to
    // exactly fit the items and y moves down by the space that was freed.
    if(visibleCount > items.size()) {
      visibleCount = items.size();
      System.out.println("Have no scroll");
      if(autosize) {
        int drop = visibleCount * itemHeight + ((border + margin + padding) << 1) + border;
        y += height - drop - ((border + margin + padding) << 1);
        height = drop;
      }
    } else if(y == 0 && height < owner.getHeight() / 2) {
      this.y = height - (((border + margin + padding) << 1) + padding);
      if(items.size() * itemHeight > this.owner.getHeight() - y - height + (height == -1 ? 0 : height)) {
        this.height = -1;
      } else {
        this.height = items.size() * itemHeight + (((border + margin + padding) << 1) + padding);
      }
      this.owner.canvas.repaint();
      return;
    }
    g.setColor(Theme.background);
    g.fillRect(x, y, width, height);
    g.setColor(Theme.borderColor);
    if(this.focused) {
      Draw.drawGradientRect(g, x, y, width - border, height - border, Theme.selectedBorderStart, Theme.selectedBorderEnd);
    }
    // The inner frame takes the selected colours only while focused and not pressed.
    Draw.drawGradientRect(g, x + border, y + border, width - (border << 1) - border, height - (border << 1) - border, (this.focused && !this.isSelected() ? Theme.selectedBorderStart : Theme.unselectedBorderStart), (this.focused && !this.isSelected() ? Theme.selectedBorderEnd : Theme.unselectedBorderEnd));
    g.setColor(Theme.separatorColor);
    if(this.isSelected()) {
      Draw.drawGradientRect(g, x + border + margin, y + border + margin, width - ((border + margin) << 1) - border, height - ((border + margin) << 1) - border, Theme.selectedBorderStart, Theme.selectedBorderEnd);
    }
    g.setColor(Theme.textColor);
    g.setFont(Theme.smallFont);
    // The clip keeps rows and the scrollbar inside the frame; it is reset to the whole owner area
    // at the end.
    g.setClip(x + border + margin, y + border + margin, width - ((border + margin) << 1) - border, height - ((border + margin) << 1) - border);
    // Scrolls just enough to show the selection: if it is at or above the top, it becomes the
    // first row; if it is past the last visible row, it becomes the last. With 5 visible rows,
    // scrollTop 0 and selection 7, scrollTop becomes 3 and rows 3 to 7 show.
    if(this.selectedIndex - this.scrollTop <= 0) {
      this.scrollTop = this.selectedIndex;
    } else if(this.visibleCount <= this.selectedIndex - this.scrollTop) {
      this.scrollTop = this.selectedIndex - (this.visibleCount - 1);
    }
    for(int i = 0; i < this.visibleCount; i++) {
      // items must hold only TreeNode instances, or this cast fails.
      TreeNode node = (TreeNode) items.elementAt(i + this.scrollTop);
      // The row's rectangle is cached in the node's x, y, width and height. The pointer
      // handlers hit-test against these, so they only work after a paint.
      node.x = x + border + margin + padding;
      node.y = y + border + margin + padding + (i * this.itemHeight);
      node.width = width - ((border + margin + padding) << 1) - this.scrollbarWidth - padding;
      node.height = this.itemHeight;
      if((i + this.scrollTop) == this.selectedIndex) {
        Draw.fillSelection(g, node.x, node.y, node.width - padding, node.height, Theme.selectedGradientStart, Theme.selectedGradientEnd, Theme.selectedGradientMid, Theme.selectedAccent, Theme.selectionAlpha);
        Draw.drawGradientRect(g, node.x, node.y, node.width - padding, node.height, Theme.selectedBorderStart, Theme.selectedBorderEnd);
        g.setColor(Theme.textColor);
      }
      // Nodes with children get the submenu arrow at the right edge of the row, centred
      // vertically.
      if(!node.children.isEmpty()) {
        Image submenu;
        g.drawImage((submenu = ImageCache.getImage("/img/popup/submenu.png")), node.x + node.width - submenu.getWidth(), node.y + node.height / 2 - submenu.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
      }
      int iconWidth;
      Image image;
      // The icon is optional; when present, its width moves the label to the right.
      if((image = ImageCache.getImage(node.iconPath)) != null) {
        iconWidth = image.getWidth();
        g.drawImage(image, node.x + border + margin + padding, node.y + this.itemHeight / 2 - image.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
      } else {
        iconWidth = 0;
      }
      g.drawString(node.label, node.x + border + margin + padding + iconWidth, node.y + this.itemHeight / 2 - this.textHeight / 2, Graphics.LEFT | Graphics.TOP);
    }
    g.setColor(Theme.highlightColor);
    int inset = border + margin + padding;
    // Track for the scrollbar, spanning the frame height minus the insets.
    g.fillRect(x + width - this.scrollbarWidth - inset, y + inset, this.scrollbarWidth, height - (inset << 1));
    if(!this.items.isEmpty()) {
      // The thumb's offset and length are proportional to scrollTop and visibleCount out of
      // items.size(). With a 100 pixel track, 20 items, scrollTop 5 and 5 visible rows, it starts
      // 25 pixels down and is 24 pixels long. The isEmpty check avoids dividing by zero.
      Draw.fillScrollBox(g, x + width - this.scrollbarWidth - inset, y + inset + (height - (inset << 1)) * this.scrollTop / items.size(), this.scrollbarWidth , (height - (inset << 1)) * visibleCount / items.size() - padding, Theme.selectedGradientStart, Theme.selectedAccent);
    }
    g.setClip(0, 0, this.owner.getWidth(), this.owner.getHeight());
  }
  
  public final boolean handleKey(int keyCode) {
    // UP and DOWN move the selection by one row. With wrapAround they pass from first to last and
    // back.
    if((KeyMapper.getAction(keyCode) == Canvas.UP)) {
      setSelectedIndex(selectedIndex - 1);
      // UP from row 0 reaches -1 and wraps to the last row; DOWN past the end wraps to row 0.
      if(wrapAround && selectedIndex < 0) {
        setSelectedIndex(items.size() - 1);
      }
      this.owner.canvas.repaint();
    }
    if((KeyMapper.getAction(keyCode) == Canvas.DOWN)) {
      setSelectedIndex(selectedIndex + 1);
      if(wrapAround && selectedIndex >= items.size()) {
        setSelectedIndex(0);
      }
      this.owner.canvas.repaint();
    }
    KeyMapper.getAction(keyCode);
    KeyMapper.getAction(keyCode);
    // FIRE runs the selected node's action.
    if((KeyMapper.getAction(keyCode) == Canvas.FIRE)) {
      fireSelected();
      this.owner.canvas.repaint();
    }
    return true;
  }
  
  public final boolean onKeyReleased(int keyCode) {
    return true;
  }
  
  public final boolean onKeyRepeated(int keyCode) {
    // Repeats run handleKey again, so holding UP or DOWN keeps moving the selection.
    handleKey(keyCode);
    return true;
  }
  
  /**
   * Shifts scrollTop by the negative of the touched row's distance from the selection, then clamps
   * it, without changing the selection. With selection 4, the pointer over row 2 and scrollTop 0,
   * the distance is -2 and scrollTop becomes 2. Returns false when a row was hit and true
   * otherwise.
   */
  public final boolean onPointerDragged(int x, int y) {
    for(int i = 0; i < visibleCount; i++) {
      TreeNode node = (TreeNode) items.elementAt(i + this.scrollTop);
      if(node.x < x && node.y < y && node.width + node.x > x && node.height + node.y > y) {
        int difference;
        if((difference = (i + this.scrollTop) - this.selectedIndex) < 0) {
          this.scrollTop -= difference;
          if(this.scrollTop + this.visibleCount >= items.size()) {
            this.scrollTop = items.size() - this.visibleCount;
          }
        } else if(difference > 0) {
          this.scrollTop -= difference;
          if(this.scrollTop < 0) {
            this.scrollTop = 0;
          }
        }
        this.owner.canvas.repaint();
        return false;
      }
    }
    return true;
  }
  
  public final boolean onPointerPressed(int x, int y) {
    for(int i = 0; i < visibleCount; i++) {
      TreeNode node = (TreeNode) items.elementAt(i + this.scrollTop);
      if(node.x < x && node.y < y && node.width + node.x > x && node.height + node.y > y) {
        // Pressing on a row selects it.
        setSelectedIndex(i + this.scrollTop);
        this.owner.canvas.repaint();
        return false;
      }
    }
    return true;
  }
  
  /**
   * Works like onPointerDragged, except that a release on the row that is already selected runs
   * its action.
   */
  public final boolean onPointerReleased(int x, int y) {
    for(int i = 0; i < visibleCount; i++) {
      TreeNode node = (TreeNode) items.elementAt(i + this.scrollTop);
      if(node.x < x && node.y < y && node.width + node.x > x && node.height + node.y > y) {
        int difference;
        if((difference = (i + this.scrollTop) - this.selectedIndex) < 0) {
          this.scrollTop -= difference;
          if(this.scrollTop + this.visibleCount >= items.size()) {
            this.scrollTop = items.size() - this.visibleCount;
          }
        } else if(difference > 0) {
          this.scrollTop -= difference;
          if(this.scrollTop < 0) {
            this.scrollTop = 0;
          }
        } else {
          // Releasing on the row that is already selected runs it.
          fireSelected();
        }
        this.owner.canvas.repaint();
        return false;
      }
    }
    return true;
  }
  
  /**
   * The index is stored as given, without clamping; handleKey does the wrapping itself.
   */
  private void setSelectedIndex(int index) {
    int oldIndex = selectedIndex;
    selectedIndex = index;
    try {
      items.elementAt(selectedIndex);
    } catch(ArrayIndexOutOfBoundsException ibex) {}
    try {
      items.elementAt(oldIndex);
    } catch(ArrayIndexOutOfBoundsException ibex) {}
  }
  
  /**
   * Runs the action on the calling thread. A node with no action, or no selected node, does
   * nothing.
   */
  private void fireSelected() {
    if(selectedIndex < 0 || selectedIndex >= items.size()) return;
    try {
      TreeNode node = (TreeNode) items.elementAt(selectedIndex);
      node.action.run();
    } catch(NullPointerException npex) {}
  }
  
  /**
   * Only TreeNode objects may be added, since paint and the pointer handlers cast every item to
   * TreeNode.
   */
  public final void addItem(TreeNode menu) {
    items.addElement(menu);
  }
  
  /**
   * The owner must have a canvas. Its dropShadow decides whether rows get the extra divider
   * gap.
   */
  public final void setOwner(Screen owner) {
    this.owner = owner;
    this.showDivider = owner.canvas.dropShadow;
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
    this.x = x;
  }
  
  public final void setY(int y) {
    this.y = y;
  }
  
  public final void setWidth(int width) {
    this.width = width;
  }
  
  /**
   * In this class the selected state is the pressed flag, which paint shows as an extra inset
   * frame.
   */
  public final boolean isSelected() {
    return pressed;
  }
  
  public final void setSelected(boolean pressed) {
    this.pressed = pressed;
  }
  
  /**
   * The bordered state is the focus flag that decides whether the outer frame is drawn.
   */
  public final boolean isBordered() {
    return focused;
  }
  
  public final void setBordered(boolean focused) {
    this.focused = focused;
  }
  
  public final boolean isFocusable() {
    return false;
  }
  
}
