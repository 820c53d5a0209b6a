package com.bralalio.km.common.chart.jfreechart.producer;

import de.laures.cewolf.DatasetProducer;
import de.laures.cewolf.links.CategoryItemLinkGenerator;
import de.laures.cewolf.tooltips.CategoryToolTipGenerator;

/**
 * <p>该接口中主要实现了DatasetProducer, CategoryToolTipGenerator, 
 * CategoryItemLinkGenerator三个接口.</p>
 * 
 * <p>CategoryItemDataset的用途是用来给柱状图，条形图等提供数据的。CategoryToolTipGenerator
 * 和CategoryItemLinkGenerator是与其相关联的接口。</p> 
 * 
 * <p>通过实现这三个接口可以方便我们实现在图标上的其他功能.</p>
 * 
 * @see org.jfree.data.category.CategoryDataset
 * @see de.laures.cewolf.DatasetProducer
 * @see de.laures.cewolf.tooltips.CategoryToolTipGenerator
 * @see de.laures.cewolf.links.CategoryItemLinkGenerator
 * @see com.bralalio.km.common.chart.jfreechart.producer.AbstractChartProducer
 * 
 */
public interface IProducer extends DatasetProducer, CategoryToolTipGenerator, 
        CategoryItemLinkGenerator {

}
