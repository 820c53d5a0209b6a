package com.bralalio.km.base.util.tree;

/**
 * Joins child positions from the root down with "_", led by "1" for the root. The first result is
 * kept, so moving the node later leaves it stale.
 */
public class HtmlTreeNode extends DefaultMutableTreeNode {
	public HtmlTreeNode() {
		super(null);
	}

	/**
	 * Creates a tree node with no parent and no children, which allows
	 * children, and initializes it with the specified user object.
	 */
	public HtmlTreeNode(Object userObject) {
		super(userObject, true);
	}

	/**
	 * Creates a tree node with no parent and no children, which allows
	 * children only if specified, and initializes it with the specified user
	 * object.
	 */
	public HtmlTreeNode(Object userObject, boolean allowsChildren) {
		super(userObject, allowsChildren);
	}

	// 从root到this之间遍历子节点的INDEX索引串
	String uniqueIndexStr = "";

	public String getUniqueIndexStr() {
		if (!"".equals(uniqueIndexStr))
			return uniqueIndexStr;
		DefaultMutableTreeNode tempNode = this;
		int indexOfParent = 0;
		while (tempNode != this.getRoot()) {
			// Adds one at each level, so getIndexFromParent() values of 1 under 2 give "1_3_2".
			indexOfParent = tempNode.getIndexFromParent() + 1;
			uniqueIndexStr = (new StringBuffer("_")).append(
					String.valueOf(indexOfParent)).append(this.uniqueIndexStr)
					.toString();
			tempNode = (DefaultMutableTreeNode) tempNode.getParent();
		}
		uniqueIndexStr = (new StringBuffer("1")).append(this.uniqueIndexStr)
				.toString();
		return uniqueIndexStr;
	}
}
