/*
 * Holds the settings for rendering an HTML tree, namely the TreeModel that supplies the nodes and
 * a flag for showing a checkbox on each node.
 */
package com.bralalio.km.base.util.tree;

public class HtmlTreePageBean {
	TreeModel treeModel = null;

	boolean bCheckBox = false;

	public void setTreeModel(TreeModel model) {
		this.treeModel = model;
	}

	public TreeModel getTreeModel() {
		return this.treeModel;
	}

	/**
	 * 
	 * @param b
	 *            树节点是否有复选框的标志
	 */
	public void setHasCheckBox(boolean b) {
		this.bCheckBox = b;
	}

	public boolean hasCheckBox() {
		return this.bCheckBox;
	}
}
