/*
 * Adds bar-only rendering values to the shared item-label settings: bar width, spacing between
 * items in a category, item label position, outline drawing and per-series outline colours.
 * Defaults are a width of 0.1, a margin of 0.05, outlines drawn, and the four chart series colours
 * in order. It only stores values, and whatever builds a renderer reads them through the getters.
 */
package com.bralalio.km.common.chart.jfreechart.config;

import com.bralalio.km.common.chart.jfreechart.Constants;

import java.awt.Color;

import org.jfree.chart.labels.ItemLabelPosition;

public class BarChartRenderConfig extends BarAndLineRenderConfig {
    /**
     * 直方图宽度
     */
    private double barWidth = 0.1;

    /**
     *设置分类之间的间隔空间比率。
     */
    private double categoryItemMargin = 0.05;

    /**
     *Item分类标签的位置
     */
    private ItemLabelPosition itemlabelPosition = new ItemLabelPosition();

    /**
     *直方图边框是否显示
     */
    private boolean drawBarOutline = true;

    /**
     * 直方图轮廓的颜色数组(按系列顺序排列)
     */
    private Color[] seriesOutlinePaints={Constants.COLOR_FIRST, Constants.COLOR_SECOND,
            Constants.COLOR_THIRD, Constants.COLOR_FOURTH};

    public void setBarWidth(double barWidth) {
        this.barWidth = barWidth;
    }

    public void setCategoryItemMargin(double categoryItemMargin) {
        this.categoryItemMargin = categoryItemMargin;
    }

    public void setItemlabelPosition(ItemLabelPosition itemlabelPosition) {
        this.itemlabelPosition = itemlabelPosition;
    }

    public boolean isDrawBarOutline() {
        return drawBarOutline;
    }

    public void setDrawBarOutline(boolean drawBarOutline) {
        this.drawBarOutline = drawBarOutline;
    }

    public double getBarWidth() {
        return barWidth;
    }

    public double getCategoryItemMargin() {
        return categoryItemMargin;
    }

    public ItemLabelPosition getItemlabelPosition() {
        return itemlabelPosition;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this config; entry i
     * is the outline colour for series i.
     */
    public Color[] getSeriesOutlinePaints() {
        return seriesOutlinePaints;
    }

    public void setSeriesOutlinePaints(Color[] seriesOutlinePaints) {
        this.seriesOutlinePaints = seriesOutlinePaints;
    }

}
