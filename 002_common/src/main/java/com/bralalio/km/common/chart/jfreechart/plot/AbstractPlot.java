/*
 * Base for plot classes, giving each one a settable axis label font that starts as the shared
 * default font.
 */
package com.bralalio.km.common.chart.jfreechart.plot;

import com.bralalio.km.common.chart.jfreechart.Constants;

import java.awt.Font;

public abstract class AbstractPlot implements IPlot
{
    protected Font labelFont = Constants.DEFAULT_FONT;

    public void setLabelFont(Font labelFont) {
        this.labelFont = labelFont;
    }
}
