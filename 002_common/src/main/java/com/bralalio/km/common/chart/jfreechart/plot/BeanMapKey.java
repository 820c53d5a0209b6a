package com.bralalio.km.common.chart.jfreechart.plot;

/**
 * params中传给Plot的值的key
 */
public interface BeanMapKey {
	/**
	 * LineChartPlot在此key下读取BarChartSeriesPaintConfig的List
	 */
	public static final String SERIES_PAINT_LIST_KEY = "seriesPaintList";
}
