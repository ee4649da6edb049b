/*
 * Holds one labelled tree node, with public layout fields and a child Vector that addChild
 * extends.
 */
package unnamed;

import java.util.Vector;

public final class TreeNode
{
	public String label;
	public int x = 0;
	public int y = 0;
	public int width = 0;
	public int height = 0;
	public String iconPath;
	public Thread action;
	public Vector children = new Vector();

	/**
	 * Only the label is set here, so iconPath and action stay null.
	 */
	public TreeNode(String label)
	{
		this.label = label;
	} 

	/**
	 * Children are appended in call order.
	 */
	public final void addChild(TreeNode child)
	{
		this.children.addElement(child);
	}
}
