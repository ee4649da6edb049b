package unnamed;

import java.util.Vector;

/**
 * Reads XML text into a tree of NamedNodes under a top node named "xml". Every element is a node
 * named by its tag; the text inside an element is split at white space and each word becomes a
 * leaf node named by the word. Attributes, comments and declarations are skipped.
 */
public final class XmlParser {
	private NamedNode root = new NamedNode();

	public XmlParser() {
		root.name = "xml";
	}

	public void parse(String xml) {
		Vector names = new Vector();
		Vector lists = new Vector();
		names.addElement("xml");
		lists.addElement(new Vector());
		int i = 0;
		while (i < xml.length()) {
			char c = xml.charAt(i);
			if (c == '<') {
				int end = xml.indexOf('>', i);
				if (end == -1) {
					break;
				}
				String tag = xml.substring(i + 1, end);
				i = end + 1;
				if (tag.startsWith("?") || tag.startsWith("!")) {
					if (tag.startsWith("!--") && !tag.endsWith("--")) {
						int close = xml.indexOf("-->", i);
						i = (close == -1) ? xml.length() : close + 3;
					}
				} else if (tag.startsWith("/")) {
					if (names.size() > 1) {
						close(names, lists);
					}
				} else {
					boolean empty = tag.endsWith("/");
					if (empty) {
						tag = tag.substring(0, tag.length() - 1);
					}
					int space = 0;
					while (space < tag.length() && tag.charAt(space) > ' ') {
						space++;
					}
					names.addElement(tag.substring(0, space));
					lists.addElement(new Vector());
					if (empty) {
						close(names, lists);
					}
				}
			} else if (c <= ' ') {
				i++;
			} else {
				int end = i;
				while (end < xml.length() && xml.charAt(end) > ' ' && xml.charAt(end) != '<') {
					end++;
				}
				((Vector) lists.lastElement()).addElement(
						new NamedNode(null, xml.substring(i, end), null, new NamedNode[0], 0));
				i = end;
			}
		}
		while (names.size() > 1) {
			close(names, lists);
		}
		root.children = toArray((Vector) lists.lastElement());
	}

	/**
	 * Finds the node at a path of names joined by '/', starting with "xml", e.g.
	 * "xml/root/fonts/small". Returns null when there is no such node.
	 */
	public NamedNode find(String path) {
		NamedNode node = null;
		NamedNode[] level = new NamedNode[] { root };
		int start = 0;
		while (start <= path.length()) {
			int end = path.indexOf('/', start);
			if (end == -1) {
				end = path.length();
			}
			String name = path.substring(start, end);
			node = null;
			for (int i = 0; level != null && i < level.length; i++) {
				if (name.equals(level[i].name)) {
					node = level[i];
					break;
				}
			}
			if (node == null) {
				return null;
			}
			level = node.children;
			start = end + 1;
		}
		return node;
	}

	private static void close(Vector names, Vector lists) {
		String name = (String) names.lastElement();
		NamedNode[] children = toArray((Vector) lists.lastElement());
		names.removeElementAt(names.size() - 1);
		lists.removeElementAt(lists.size() - 1);
		((Vector) lists.lastElement()).addElement(new NamedNode(null, name, null, children, 0));
	}

	private static NamedNode[] toArray(Vector nodes) {
		NamedNode[] array = new NamedNode[nodes.size()];
		nodes.copyInto(array);
		return array;
	}
}
