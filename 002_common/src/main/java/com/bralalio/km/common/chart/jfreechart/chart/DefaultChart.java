/*
 * Applies a stored set of look-and-feel choices to an existing JFreeChart. processChart casts the
 * given object, sets border visibility and colour, and turns text anti-aliasing off. It then
 * either removes the legend or sets its item font and, when an edge is set, its position. The
 * setters only store values, so they must be called before processChart to take effect; the chart
 * passed in is changed in place and returned.
 */
package com.bralalio.km.common.chart.jfreechart.chart;

import com.bralalio.km.common.chart.jfreechart.Constants;

import java.awt.Color;
import java.awt.Font;
import java.awt.RenderingHints;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.title.LegendTitle;
import org.jfree.ui.RectangleEdge;

public class DefaultChart implements IChart
{
    /**
     * 图表边界是否可见
     */
    private boolean borderVisible = false;

    /**
     * 图表边界的颜色
     */
    private Color plotBorderColor = new Color(0,204,255);

    /**
     * 图例Item的字体
     */
    private Font itemFont = Constants.DEFAULT_FONT;

    /**
     * 图例位置
     */
    private RectangleEdge rectangleEdge;

    /**
     * 是否去除图例
     */
    private boolean removeItemLegend = false;

    /**
     * Entry point from IChart; it styles the chart in place and hands back the same instance.
     */
    public JFreeChart processChart(Object chart)
    {
        return initJFreeChart(chart);
    }

    private JFreeChart initJFreeChart(Object chart)
    {
        // The argument must be a JFreeChart; any other object fails here with ClassCastException.
        JFreeChart jchart = (JFreeChart)chart;
        jchart.setBorderVisible(borderVisible);
        jchart.setBorderPaint(plotBorderColor);
        // Writing into the chart's own rendering hints overrides any earlier text anti-aliasing
        // setting on this chart.
        jchart.getRenderingHints().put(RenderingHints.KEY_TEXT_ANTIALIASING,RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

        processLegend(jchart);

        return jchart;
    }

    private LegendTitle processLegend(JFreeChart jchart)
    {
        // When removeItemLegend is false, the chart must already have a legend, because its item
        // font is set without a null check.
        LegendTitle legend = jchart.getLegend();
        if(removeItemLegend)
            jchart.removeLegend();
        else
        {
            legend.setItemFont(itemFont);

            // A null edge leaves the legend wherever the chart already placed it.
            if(rectangleEdge!=null)
            {
                legend.setPosition(rectangleEdge);
            }
        }

        // When the legend was removed, this is the detached legend, or null if the chart had none;
        // initJFreeChart ignores the result.
        return legend;
    }

    public void setBorderVisible(boolean borderVisible) {
        this.borderVisible = borderVisible;
    }

    public void setItemFont(Font itemFont) {
        this.itemFont = itemFont;
    }

    public void setPlotBorderColor(Color plotBorderColor) {
        this.plotBorderColor = plotBorderColor;
    }

    public void setRectangleEdge(RectangleEdge rectangleEdge) {
        this.rectangleEdge = rectangleEdge;
    }

    public void setRemoveItemLegend(boolean removeItemLegend) {
        this.removeItemLegend = removeItemLegend;
    }
}
