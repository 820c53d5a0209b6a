/*
 * Single-method contract for styling a built JFreeChart's plot from a parameter map.
 */
package com.bralalio.km.common.chart.jfreechart.plot;

import java.util.Map;

import org.jfree.chart.JFreeChart;

public interface IPlot {
	public abstract void processPlot(JFreeChart jchart, Map params);
}
