/*
 * Describes the paint for one bar series, identified by its series index: a gradient fill, an
 * optional outline colour and a visibility flag. The constructors chain, each adding one value to
 * the previous one, so values left out keep their defaults: index 0, the built-in gradient, a null
 * outline and visible set to true.
 */
package com.bralalio.km.common.chart.jfreechart.config;

import java.awt.Color;
import java.awt.GradientPaint;

public class BarChartSeriesPaintConfig {
    /**
     * 系列索引
     */
    private int index;

    /**
     * 直方图类型的Plot中系列颜色
     */
    private GradientPaint seriesPaint = new GradientPaint(0f, 0f, new Color(255, 255, 50),0f, 0f, new Color(255, 200, 100));


    /**
     *直方图类型的Plot中系列轮廓颜色
     */
    private Color seriesOutlinePaint;

    /**
     * Stays true unless the four-argument constructor or the setter turns it off.
     */
    private boolean baseSeriesVisible=true;

    public BarChartSeriesPaintConfig(){
    }

    /**
     * The gradient given here replaces the default fill even when it is null.
     */
    public BarChartSeriesPaintConfig(int index,GradientPaint seriesPaint) {
        this.index = index;
        this.seriesPaint = seriesPaint;
    }

    public BarChartSeriesPaintConfig(int index,GradientPaint seriesPaint, Color seriesOutlinePaint) {
        this(index,seriesPaint);
        this.seriesOutlinePaint = seriesOutlinePaint;
    }

    /**
     * Goes through both shorter constructors first, so index, fill and outline are set before
     * visibility.
     */
    public BarChartSeriesPaintConfig(int index,GradientPaint seriesPaint, Color seriesOutlinePaint,boolean baseSeriesVisible) {
        this(index,seriesPaint,seriesOutlinePaint);
        this.baseSeriesVisible = baseSeriesVisible;
    }

    public boolean isBaseSeriesVisible() {
        return baseSeriesVisible;
    }

    public void setBaseSeriesVisible(boolean baseSeriesVisible) {
        this.baseSeriesVisible = baseSeriesVisible;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Color getSeriesOutlinePaint() {
        return seriesOutlinePaint;
    }

    public void setSeriesOutlinePaint(Color seriesOutlinePaint) {
        this.seriesOutlinePaint = seriesOutlinePaint;
    }

    public GradientPaint getSeriesPaint() {
        return seriesPaint;
    }

    public void setSeriesPaint(GradientPaint seriesPaint) {
        this.seriesPaint = seriesPaint;
    }

}
