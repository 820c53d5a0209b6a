/*
 * Styles a stacked bar chart's CategoryPlot whose range axis is labelled as percentages.
 * processPlot casts the plot, then runs the overridden initCategoryPlot, which only sets a black
 * outline, and the overridden processAxisTickMark, which sets up the range axis and then the
 * domain axis using inherited helpers. The renderer is left as the chart built it, and the params
 * map is not read.
 */
package com.bralalio.km.common.chart.jfreechart.plot;

import java.awt.Color;
import java.text.NumberFormat;
import java.util.Map;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.TickUnit;
import org.jfree.chart.axis.TickUnits;
import org.jfree.chart.plot.CategoryPlot;

/**
 * 柱状图 
 */
public class StackedBarChartPlot  extends AbstractBarAndLineChartPlot  {
    private boolean tickMarksVisible = true; 
    
    public void processPlot(JFreeChart jchart, Map params) {
        CategoryPlot plot = (CategoryPlot) jchart.getPlot();
        initCategoryPlot(plot);
        processAxisTickMark(plot);
    }
    
    @Override
    protected void initCategoryPlot(CategoryPlot plot) {
        // This override does not call super, so the inherited category plot setup is replaced by
        // just this outline colour.
        plot.setOutlinePaint(Color.black);
    }
    

    @Override
    protected void processAxisTickMark(CategoryPlot plot) {
        processRangeAxis(plot);
        processDomainAxis(plot);
    }
    
    private void processRangeAxis(CategoryPlot plot) {
        // The range axis must be a NumberAxis, or this cast throws ClassCastException.
        NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
        setUpAndLowMargin( rangeAxis);
        processNumberAxisTickMark(rangeAxis);
        // Moves the range axis to the bottom or right side, depending on plot orientation.
        plot.setRangeAxisLocation(AxisLocation.BOTTOM_OR_RIGHT);
    }

    private void processNumberAxisTickMark(NumberAxis rangeAxis) {
        TickUnits tickUnits = createTickUnits();
        rangeAxis.setStandardTickUnits(tickUnits);
        // tickMarksVisible defaults to true and can be changed through its setter before
        // processPlot.
        rangeAxis.setTickMarksVisible(tickMarksVisible);
        rangeAxis.setTickLabelFont(tickLabelFont);
        rangeAxis.setTickMarkStroke(tickMarkStroke);
        
        // Tick marks are drawn only outside the data area, six units long.
        rangeAxis.setTickMarkInsideLength(0.0f);
        rangeAxis.setTickMarkOutsideLength(6.0f);
        
        rangeAxis.setTickMarkPaint(tickMarkPaint);
    }

    /**
     * Builds six units at steps of 0.2 from 0 to 1.0, each formatted with the default-locale
     * percent formatter, so 0.4 labels as "40%". When choosing a tick size automatically, the axis
     * picks from this set.
     */
    private TickUnits createTickUnits() {
        TickUnits tickUnits = new TickUnits();
        for (int i=0; i<6; i++) {     
            TickUnit tickUnit = new NumberTickUnit(i * 0.2,  NumberFormat.getPercentInstance());
            tickUnits.add(tickUnit);
        }
        return tickUnits;
    }

    private void processDomainAxis(CategoryPlot plot) {
        CategoryAxis domainAxis = plot.getDomainAxis();
        // Domain margins and tick marks use helpers inherited from AbstractBarAndLineChartPlot.
        setLeftAndRightMargin(domainAxis);
        processDominAxisTickMark(domainAxis);
   }
    
    private void processRender(CategoryPlot plot,Map params) {
    }
    
    /**
     * @param tickMarksVisible the tickMarksVisible to set
     */
    public void setTickMarksVisible(boolean tickMarksVisible) {
        this.tickMarksVisible = tickMarksVisible;
    }
 


}
