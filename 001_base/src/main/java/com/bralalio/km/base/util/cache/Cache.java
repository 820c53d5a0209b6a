package com.bralalio.km.base.util.cache;

import java.util.Map;

/**
 * 缓存接口的设计术语：
 * 1.能从Cache中取得对象，而不是每次都重新创建。
 * 2.允许缓存实现中用户设置Cache的最大值
 * 3.统计能看到命中与未命中以决定策略的有效性。缓存命中表示它被在内存中找到，因此不用查数据库。
 * 4.缓存在指定时间后被刷新
 * 5.缓存用Map实现
 */
public interface Cache extends Map {

    /**
     * 返回缓存名字
     * @return String 缓存名字
     */
    public String getName();

    /**
     * 返回缓存中允许的最大元素个数。
     * @return int 缓存允许的最大元素个数
     */
    public int getMaxCacheSize();

    /**
     * 设置缓存允许的最大元素个数。
     * @param maxSize int 缓存允许的最大元素个数
     */
    public void setMaxCacheSize(int maxSize);

    /**
     * 返回缓存里元素的存活时间，以毫秒为单位。
     * @return long
     */
    public long getMaxLifetime();

    /**
     * 设置缓存中的元素的最大存活时间。
     * @param maxLifetime long
     */
    public void setMaxLifetime(long maxLifetime);

    /**
     * 返回缓存占用内存大小
     * @return int
     */
    public int getCacheSize();

    /**
     * 返回对缓存进行查找的命中次数。
     * @return long
     */
    public long getCacheHits();

    /**
     * 返回缓存中未命中的次数。
     * @return long
     */
    public long getCacheMisses();

}
