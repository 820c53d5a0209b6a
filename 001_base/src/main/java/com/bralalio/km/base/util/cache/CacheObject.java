package com.bralalio.km.base.util.cache;

/**
 * Pairs a cached value with its size in bytes; readCount starts at 0 and both list nodes start
 * null.
 */
public final class CacheObject {

    /** 缓存的对象*/
    public Object object;

    /** 对象的大小,以byte为单位 */
    public int size;

    /** 上次访问时间的 LinkedListNode */
    public LinkedListNode lastAccessedListNode;

    /** LinkedListNode for the object - used to track age */
    public LinkedListNode ageListNode;

    /** 对象的读取次数 */
    public int readCount = 0;

    /**
     * @param object  缓存对象
     * @param size    对象大小
     */
    public CacheObject(Object object, int size) {
        this.object = object;
        this.size = size;
    }
}
