/*
 * Declares the single step that turns a chart object into a styled JFreeChart.
 */
package com.bralalio.km.common.chart.jfreechart.chart;

import org.jfree.chart.JFreeChart;

/**
 * 接口IChart：定义JFreeChart的特性和行为
 */
public interface IChart
{
    JFreeChart processChart(Object chart);
}
