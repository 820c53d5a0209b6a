package com.bralalio.km.base.util.tree;

import java.util.Enumeration;

/**
 * Read-only view of a node: its parent, its ordered children and whether children are allowed.
 * getIndex gives -1 for a node that is not a child, so check it before using it as an index.
 */
public interface TreeNode {
    /**
     * Returns the child TreeNode at index childIndex.
     *
     * @param childIndex
     * @return
     */
    public TreeNode getChildAt(int childIndex);

    /**
     * Returns the number of children TreeNodes the receiver contains.
     *
     *@return
     */
    public int getChildCount();

    /**
     * Returns the parent TreeNode of the receiver.
     *
     *@return
     */
    public TreeNode getParent();

    /**
     * Returns the index of the TreeNode node in the receivers children. If the receiver does not contain node, -1 will be returned.
     *
     *@param node
     */
    public int getIndex(TreeNode node);

    /**
     * Returns true if the receiver is allowed to have children.
     *
     *@return
     */
    public boolean getAllowsChildren();

    /**
     * Returns true if the receiver is a leaf.
     *
     *@return
     */
    public boolean isLeaf();

    /**
     * Returns the children of the receiver as an enumeration.
     *
     *@return an enumeration of the child TreeNodes
     */
    public Enumeration children();
}
