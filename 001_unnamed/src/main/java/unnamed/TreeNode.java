package unnamed;

import java.util.Vector;

public final class TreeNode
{
	public String label;
	public int level = 0;
	public int childCount = 0;
	public int rank = 0;
	public int flags = 0;
	public String key;
	public Thread worker;
	public Vector children = new Vector();

	public TreeNode(String label)
	{
		this.label = label;
	} 

	/**
	 * Children are appended in call order, and childCount is not updated here.
	 */
	public final void addChild(TreeNode child)
	{
		this.children.addElement(child);
	}
}
