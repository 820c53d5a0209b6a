package com.bralalio.km.base.util.tree;

/**
 * Tree node that can be changed in place. Implementations keep parent and child links in step:
 * insert detaches the child from any old parent before adding it, and both remove forms clear the
 * removed child's parent.
 */
public interface MutableTreeNode extends TreeNode {
    /**
     * Removes newChild from its present parent (if it has a parent), sets
     * the child's parent to this node, and then adds the child to this
     * node's child array at index childIndex. insert() then sets the child's parent
     * to this node <br>
     * The receiver adds the child to its array of children, and sets the
     * child's parent to the receiver.
     *
     * @param child
     * @param index
     */
    public void insert(MutableTreeNode child, int index);

    /**
     * Removes the child at index from this node's children and sets
     * that node's parent to null. The child node to remove. <br>
     * Removes child from the receiver's array of children.
     *
     * @param index
     */
    public void remove(int index);

    /**
     * Removes node from this node's children and sets that node's parent to
     * null. The node to remove. <br>
     * Removes node from the receiver's array of children.
     *
     * @param node
     */
    public void remove(MutableTreeNode node);

    /**
     * Resets the user object of the receiver to object.<br>
     * Resets the user object of the receiver to object.
     *
     * @param object
     */
    public void setUserObject(Object object);

    /**
     * Removes the receiver from it's parent.<br>
     * Removes the receiver from its parent.
     *
     */
    public void removeFromParent();

    /**
     * Sets the parent of the receiver to newParent.<br>
     * Sets the parent of the receiver to newParent.
     *
     * @param newParent
     */
    public void setParent(MutableTreeNode newParent);

}
