package com.bralalio.km.base.util.tree;

/**
 * Source of a tree whose nodes are plain objects, and every node passed in must come from this
 * same model. A node may be a non-leaf with no children, so use isLeaf rather than getChildCount
 * to decide whether it can expand. getIndexOfChild gives -1 for null or unrelated nodes.
 */
public interface TreeModel {
    /**
     * Returns the root of the tree.  Returns null only if the tree has
     * no nodes.
     *
     * @return  the root of the tree
     */
    public Object getRoot();

    /**
     * Returns the child of <I>parent</I> at index <I>index</I> in the parent's
     * child array.  <I>parent</I> must be a node previously obtained from
     * this data source. This should not return null
     * if <i>index</i> is a valid index for <i>parent</i> (that is <i>index</i> >= 0 &&
     * <i>index</i> < getChildCount(<i>parent</i>)).
     *
     * @param   parent  a node in the tree, obtained from this data source
     * @return  the child of <I>parent</I> at index <I>index</I>
     */
    public Object getChild(Object parent, int index);

    /**
     * Returns the number of children of <I>parent</I>.  Returns 0 if the node
     * is a leaf or if it has no children.  <I>parent</I> must be a node
     * previously obtained from this data source.
     *
     * @param   parent  a node in the tree, obtained from this data source
     * @return  the number of children of the node <I>parent</I>
     */
    public int getChildCount(Object parent);

    /**
     * Returns true if <I>node</I> is a leaf.  It is possible for this method
     * to return false even if <I>node</I> has no children.  A directory in a
     * filesystem, for example, may contain no files; the node representing
     * the directory is not a leaf, but it also has no children.
     *
     * @param   node  a node in the tree, obtained from this data source
     * @return  true if <I>node</I> is a leaf
     */
    public boolean isLeaf(Object node);

    /**
     * Returns the index of child in parent.
     *
     * @param   parent  a note in the tree, obtained from this data source
     * @param   child the node we are interested in
     * @return  the index of the child in the parent, or -1 if either
     *    <CODE>child</CODE> or <CODE>parent</CODE> are <CODE>null</CODE>
     *    or don't have a parent-child relationship
     */
    public int getIndexOfChild(Object parent, Object child);
}
