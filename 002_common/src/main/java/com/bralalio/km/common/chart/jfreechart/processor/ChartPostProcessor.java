/*
 * Cewolf chart post-processor that hands the raw chart to the injected IChart to obtain a
 * JFreeChart, then passes that chart and the request parameters to the injected IPlot.
 */
package com.bralalio.km.common.chart.jfreechart.processor;

import com.bralalio.km.common.chart.jfreechart.chart.IChart;
import com.bralalio.km.common.chart.jfreechart.plot.IPlot;

import java.util.Map;

import org.jfree.chart.JFreeChart;

public class ChartPostProcessor implements de.laures.cewolf.ChartPostProcessor {
	private IChart ichart;
	private IPlot iplot;

	public void setIchart(IChart ichart) {
		this.ichart = ichart;
	}

	public void setIplot(IPlot iplot) {
		this.iplot = iplot;
	}

	/**
	 * Both setters must have run before this is called, because each step calls through a field
	 * that is otherwise null.
	 */
	public void processChart(Object chart, Map params) {
		JFreeChart jchart = ichart.processChart(chart);
		iplot.processPlot(jchart, params);
	}
}
