/*
 * Serves an injected pie dataset to Cewolf and leaves links and tooltips empty, so setDataset must
 * run before the first produceDataset call.
 */
package com.bralalio.km.common.chart.jfreechart.producer;

import de.laures.cewolf.DatasetProduceException;

import java.util.Map;

import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.PieDataset;

/**
 * @see IProducer
 */
public class PieChartProducer extends AbstractChartProducer {
	private PieDataset dataset;
	
	/**
	 * Returns an empty link for every item.
	 */
	public String generateLink(Object categorydataset, int series, Object category) {
		
		return "";
	}

	public String getProducerId() {
		return "PieChartProducer";
	}

	/**
	 * Ignores params and hands back the same injected instance each time.
	 */
	public Object produceDataset(Map params) throws DatasetProduceException {
        if (this.dataset == null) {
            throw new NullPointerException("DefaultCategoryDataset不允许为空，请在程序中进行对其初始化操作.");
        }
        return dataset;
	}

	public String generateToolTip(CategoryDataset catagoryDataset, int series, int seriesItem) {
		
		return "";
	}
	
	public void setDataset(PieDataset dataset) {
		this.dataset = dataset;
	}
}
