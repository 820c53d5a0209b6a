package com.bralalio.km.base.util.tree;

/**
 * Objects shown as tree nodes: toString() gives the shown label and toValue() gives the element's
 * "value".
 */
public interface HtmlTreeObject {
	/**
	 * 获得树中节点显示的值
	 * 
	 * @return 获得树中节点显示的值,例如class以此方法获得显示的值
	 */
	public String toString();

	/**
	 * 获得树中节点element 中"value"的值，例如class以classId的值为"value"的值
	 * 
	 * @return 获得值
	 */
	public String toValue();

}
