/*
 * Base for the chart producers that supplies hasExpired, so subclasses need only implement dataset
 * production, link generation and tooltip generation from IProducer.
 */
package com.bralalio.km.common.chart.jfreechart.producer;

import java.util.Date;
import java.util.Map;

/**
 * 该类是用来提供图标数据源的抽象基类
 *
 *
 */
public abstract class AbstractChartProducer implements IProducer {
    /**
     * 判断缓存的图标数据是否过期，如果缓存过期，返回true；如果缓存依然有效，则返回false：
     * 如果不指定，则默认返回true：
     * @param params
     * @param lastPublish
     * @return
     */
    public boolean hasExpired(Map params, Date lastPublish) {
        return true;
    }
    
}
