/*
 * Styles a pie chart's PiePlot from fields that hold defaults and can be changed through setters
 * before processPlot. processPlot casts the plot to PiePlot, sets outline, label font and label
 * background, builds the section-label, tooltip and legend generators from the format patterns,
 * then sets the no-data message, circularity and label gap. Of the inherited state it uses only
 * labelFont. The params map is not read. Formats are rebuilt from the patterns on each call, so
 * setter changes apply on the next processPlot.
 */
package com.bralalio.km.common.chart.jfreechart.plot;

import java.awt.Color;
import java.text.DecimalFormat;
import java.util.Map;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.PieSectionLabelGenerator;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.labels.StandardPieToolTipGenerator;
import org.jfree.chart.plot.PiePlot;

public class PieChartPlot extends AbstractBarAndLineChartPlot{
    private Color labelBackgroundPaint = Color.WHITE;

    /**
     * DecimalFormat pattern for raw values; "##.0000" forces four decimals, so 3.5 prints as
     * "3.5000".
     */
    private String numberFormatPattern = "##.0000";

    /**
     * Percent pattern multiplies by 100 and shows no decimals, so a 0.256 share prints as "26%".
     */
    private String percentFormatPattern = "##%";
    
    /**
     * In JFreeChart pie label formats {0} is the key, {1} the value and {2} the percentage, so
     * section labels show only the percentage.
     */
    private String sectionLabelFormat = "{2}";
    
    /**
     * Key and value for legend item tooltips, built without custom formats, so the value uses the
     * generator's defaults.
     */
    private String toolTipLabelFormat = "{0}:{1}";
    
    /**
     * Key and percentage for section tooltips, formatted with the same number and percent formats
     * as the section labels.
     */
    private String standardToolTipLabelFormat = "{0}:{2}";
    
    /**
     * One shared generator showing only the key in the legend; it is reused on every call unless
     * replaced.
     */
    private PieSectionLabelGenerator pieLegendLabel = new StandardPieSectionLabelGenerator("{0}");

    private String noDataMessage = "No data available";
    
    
	private boolean circular = true;
	/**
	 * Gap between labels and the pie, as a fraction of plot width: 0.10 is ten percent.
	 */
	private double labelGap = 0.10D;
	
   
    public void processPlot(JFreeChart jchart, Map params) {
        PiePlot plot = (PiePlot)jchart.getPlot();
        initPiePlot(plot);
        formatLabelGenerator(plot);
        setPiePlotOtherProperties(plot);
    }
 
    private void initPiePlot(PiePlot plot) {
        plot.setOutlinePaint(Color.white);
    	// labelFont is inherited from AbstractBarAndLineChartPlot.
    	plot.setLabelFont(labelFont);
        plot.setLabelBackgroundPaint(labelBackgroundPaint);
    }

    private void formatLabelGenerator(PiePlot plot) {
        DecimalFormat numberFormat = createDecimalFormat(numberFormatPattern);
        DecimalFormat percentFormat = createDecimalFormat(percentFormatPattern);
        
        PieSectionLabelGenerator sectionLabel = new StandardPieSectionLabelGenerator(sectionLabelFormat, numberFormat, percentFormat);
        plot.setLabelGenerator(sectionLabel);
        
        PieSectionLabelGenerator toolTipLabel = new StandardPieSectionLabelGenerator(toolTipLabelFormat);
        plot.setLegendLabelToolTipGenerator(toolTipLabel);
        
        StandardPieToolTipGenerator standardToolTipLabel = new StandardPieToolTipGenerator(standardToolTipLabelFormat, numberFormat, percentFormat);
        plot.setToolTipGenerator(standardToolTipLabel);
        
        plot.setLegendLabelGenerator(pieLegendLabel);
    }

    private void setPiePlotOtherProperties(PiePlot plot) {
        plot.setNoDataMessage(noDataMessage);
    	plot.setCircular(circular);
        plot.setLabelGap(labelGap);
    }
    
    private DecimalFormat createDecimalFormat(String pattern) {
        DecimalFormat format = new DecimalFormat();
        // An invalid pattern set through a setter throws IllegalArgumentException here, during
        // processPlot.
        format.applyPattern(pattern);
        return format;
    }



	/**
	 * @param circular the circular to set
	 */
	public void setCircular(boolean circular) {
		this.circular = circular;
	}

	/**
	 * @param labelBackgroundPaint the labelBackgroundPaint to set
	 */
	public void setLabelBackgroundPaint(Color labelBackgroundPaint) {
		this.labelBackgroundPaint = labelBackgroundPaint;
	}

	/**
	 * @param labelGap the labelGap to set
	 */
	public void setLabelGap(double labelGap) {
		this.labelGap = labelGap;
	}

	/**
	 * @param noDataMessage the noDataMessage to set
	 */
	public void setNoDataMessage(String noDataMessage) {
		this.noDataMessage = noDataMessage;
	}

	/**
	 * @param numberFormatPattern the numberFormatPattern to set
	 */
	public void setNumberFormatPattern(String numberFormatPattern) {
		this.numberFormatPattern = numberFormatPattern;
	}

	/**
	 * @param percentFormatPattern the percentFormatPattern to set
	 */
	public void setPercentFormatPattern(String percentFormatPattern) {
		this.percentFormatPattern = percentFormatPattern;
	}

	/**
	 * @param pieLegendLabel the pieLegendLabel to set
	 */
	public void setPieLegendLabel(PieSectionLabelGenerator pieLegendLabel) {
		this.pieLegendLabel = pieLegendLabel;
	}

	/**
	 * @param sectionLabelFormat the sectionLabelFormat to set
	 */
	public void setSectionLabelFormat(String sectionLabelFormat) {
		this.sectionLabelFormat = sectionLabelFormat;
	}


	/**
	 * @param standardToolTipLabelFormat the standardToolTipLabelFormat to set
	 */
	public void setStandardToolTipLabelFormat(String standardToolTipLabelFormat) {
		this.standardToolTipLabelFormat = standardToolTipLabelFormat;
	}

	/**
	 * @param toolTipLabelFormat the toolTipLabelFormat to set
	 */
	public void setToolTipLabelFormat(String toolTipLabelFormat) {
		this.toolTipLabelFormat = toolTipLabelFormat;
	}


}
