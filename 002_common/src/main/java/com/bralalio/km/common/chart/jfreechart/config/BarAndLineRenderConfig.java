/*
 * Holds item-label settings shared by bar and line renderers: font, visibility and a tooltip
 * number format. The getters and setters do no validation. BarChartRenderConfig extends it with
 * bar-only values.
 */
package com.bralalio.km.common.chart.jfreechart.config;

import com.bralalio.km.common.chart.jfreechart.Constants;

import java.awt.Font;
import java.text.NumberFormat;

/**
 * 类BarAndLineRenderConfig：直方图相关的配置
 */
public class BarAndLineRenderConfig
{
    /**
     * 图表系列的Item的字体
     */
    private Font itemLabelFont = Constants.DEFAULT_FONT;

    /**
     * 图表系列的Item是否可见
     */
    private boolean itemLabelsVisible = true;

    /**
     * 图表系列的数字形式
     */
    private NumberFormat toolTipLabelNumberFormat;

    public void setItemLabelFont(Font itemLabelFont)
    {
        this.itemLabelFont = itemLabelFont;
    }

    public void setItemLabelsVisible(boolean itemLabelsVisible)
    {
        this.itemLabelsVisible = itemLabelsVisible;
    }

    public void setToolTipLabelNumberFormat(NumberFormat toolTipLabelNumberFormat) {
        this.toolTipLabelNumberFormat = toolTipLabelNumberFormat;
    }

    public Font getItemLabelFont() {
        return itemLabelFont;
    }

    public boolean isItemLabelsVisible() {
        return itemLabelsVisible;
    }

    /**
     * Returns null until a format is set, because the field has no default.
     */
    public NumberFormat getToolTipLabelNumberFormat() {
        return toolTipLabelNumberFormat;
    }

}
