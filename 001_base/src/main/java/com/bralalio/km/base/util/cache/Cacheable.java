/*
 * Lets a cached object report how much memory it occupies, through getCachedSize.
 */
package com.bralalio.km.base.util.cache;

import java.io.Serializable;

public interface Cacheable extends Serializable {

    /**
     * 每个类的对象有自己的方式设定大小，该类的接口提供了获取对象大小的方法, 获取该对象占的内存大小。
     * @return int
     */
    public int getCachedSize();

}
