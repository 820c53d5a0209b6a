package com.bralalio.km.base.util.cache;

/**
 * 缓存中用于跟踪访问顺序和存活时间的链表节点
 */
public class LinkedListNode {
}
