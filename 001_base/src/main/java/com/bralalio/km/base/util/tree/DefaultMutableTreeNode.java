/*
 * Children are kept by position in a Vector, and the parent in a single field. insert and
 * remove(int) update both the child list and the child's parent field, while setParent alone
 * changes only this node's own field. getRoot and getIndexFromParent walk these links upward.
 */
package com.bralalio.km.base.util.tree;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Tree node with a user object, an ordered list of children and a parent link. insert and both
 * removes keep the parent and child links in step.
 */
public class DefaultMutableTreeNode implements MutableTreeNode {
    protected MutableTreeNode parent = null;

    protected Vector children = new Vector();

    protected Object userObject;

    protected boolean allowsChildren;

    public DefaultMutableTreeNode(Object userObject) {
        this(userObject, true);
    }

    public DefaultMutableTreeNode(Object userObject, boolean allowsChildren) {
        this.userObject = userObject;
        this.allowsChildren = allowsChildren;
    }

    public void insert(MutableTreeNode child, int index) {
        // Detaching first keeps a moved node from staying listed under its old parent. The index
        // then counts positions after that removal: for example, with children a, b, c,
        // insert(a,2) gives b, c, a.
        child.removeFromParent();
        child.setParent(this);
        // Valid indexes run from 0 to the current child count; the child count itself appends at
        // the end.
        children.insertElementAt(child, index);
    }

    public void remove(int index) {
        MutableTreeNode child = (MutableTreeNode) children.remove(index);
        child.setParent(null);
    }

    public void remove(MutableTreeNode node) {
        // A node that is not a child gives index -1, and Vector.remove then throws
        // ArrayIndexOutOfBoundsException.
        remove(getIndex(node));
    }

    public void setUserObject(Object object) {
        this.userObject = object;
    }

    public Object getUserObject() {
        return this.userObject;
    }

    public void removeFromParent() {
        if (parent != null) {
            parent.remove(this);
        }
    }

    public void setParent(MutableTreeNode newParent) {
        this.parent = newParent;
    }

    public TreeNode getChildAt(int childIndex) {
        return (TreeNode) children.elementAt(childIndex);
    }

    public int getChildCount() {
        return children.size();
    }

    public TreeNode getParent() {
        return parent;
    }

    public int getIndex(TreeNode node) {
        // Vector.indexOf compares with equals and returns -1 when the node is absent.
        return children.indexOf(node);
    }

    public boolean getAllowsChildren() {
        return allowsChildren;
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }

    public Enumeration children() {
        return children.elements();
    }

    /**
     * 沿父节点向上找到的根节点，没有父节点时就是自己
     */
    public TreeNode getRoot() {
        TreeNode node = this;
        while (node.getParent() != null) {
            node = node.getParent();
        }
        return node;
    }

    /**
     * 在父节点的子节点中的位置，从0开始；没有父节点时为-1
     */
    public int getIndexFromParent() {
        if (parent == null) {
            return -1;
        }
        return parent.getIndex(this);
    }
}
