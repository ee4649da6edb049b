/*
 * Tree node holding a name, integer flags and a child array, which starts empty by default.
 */
package unnamed;

public final class NamedNode {
	public String name = null;
	public NamedNode[] children = null;
	public int flags = 0;

	public NamedNode() {
		children = new NamedNode[0];
	}

	public NamedNode(NamedNode parent, String n, String v, NamedNode[] childs, int f) {
		name = n;
		children = childs;
		flags = f;
	}
}
