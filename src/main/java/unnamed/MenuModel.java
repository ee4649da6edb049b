/*
 * Public data holder for a menu entry: a name, left and right icon paths, an action thread,
 * bounds, a level and display flags.
 */
package unnamed;

public class MenuModel {
  
  public String name;
  public String[] leftIcons;
  public String[] rightIcons;
  public Thread thread = null;
  public int left = 0;
  public int top = 0;
  public int width = 0;
  public int height = 0;
  public boolean expanded = true;
  public boolean hasChildren = false;
  public int level = 0;
  public boolean visible = true;
  public boolean dirty = false;
  
  public MenuModel(String name, int level ) {
    this.name = name;
    this.level = 1;
  }
}
