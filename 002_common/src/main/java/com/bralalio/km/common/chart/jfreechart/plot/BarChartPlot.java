/*
 * Styles a bar chart's CategoryPlot and its BarRenderer from a BarChartRenderConfig and the series
 * paint list inherited from AbstractBarAndLineChartPlot. processPlot casts the chart's plot to
 * CategoryPlot and runs the inherited plot and axis setup. processRender then takes the renderer
 * already on the plot, applies the global bar settings, then the per-series paints, and sets the
 * renderer back on the plot. The config starts as a default instance and can be swapped with
 * setRenderConfig before processPlot. The params map is not read.
 */
package com.bralalio.km.common.chart.jfreechart.plot;

import com.bralalio.km.common.chart.jfreechart.config.BarChartRenderConfig;
import com.bralalio.km.common.chart.jfreechart.config.BarChartSeriesPaintConfig;

import java.awt.Color;
import java.awt.GradientPaint;
import java.util.Map;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.BarRenderer;

public class BarChartPlot  extends AbstractBarAndLineChartPlot  {
    /**
     * Read on every processPlot call, so a replacement set through setRenderConfig applies to the
     * next chart styled.
     */
    private BarChartRenderConfig renderConfig;

    public BarChartPlot() {
        super();
        renderConfig = new BarChartRenderConfig();  
    }
    
    public void processPlot(JFreeChart jchart, Map params) {
        CategoryPlot plot = (CategoryPlot) jchart.getPlot();
        super.initCategoryPlot(plot);
        processAxisTickMark(plot);
        processRender(plot);       
    }

    private void processRender(CategoryPlot plot) {
        // The chart must already carry a BarRenderer, or this cast throws ClassCastException.
        BarRenderer barrenderer = (BarRenderer) plot.getRenderer();      
        initBarChartRender( barrenderer);
        renderBarChartSeries(barrenderer);   
        plot.setRenderer(barrenderer);        
    }
    
    
    private void initBarChartRender(BarRenderer barrenderer) {
        barrenderer.setDrawBarOutline(renderConfig.isDrawBarOutline());

        barrenderer.setItemMargin(renderConfig.getCategoryItemMargin());
        barrenderer.setMaximumBarWidth(renderConfig.getBarWidth());

        barrenderer.setItemLabelFont(renderConfig.getItemLabelFont());

       
        barrenderer.setItemLabelsVisible(renderConfig.isItemLabelsVisible());
        setBaseItemLabelGenerator( barrenderer);
        
        barrenderer.setToolTipGenerator(new StandardCategoryToolTipGenerator());
        barrenderer.setPositiveItemLabelPosition(renderConfig.getItemlabelPosition());
    }

    private void setBaseItemLabelGenerator(BarRenderer barrenderer) {
        // With a number format configured, labels keep JFreeChart's default label pattern but
        // format values with it; otherwise the generator's default formatting is used.
        if (renderConfig.getToolTipLabelNumberFormat() != null) {
            barrenderer.setBaseItemLabelGenerator(new StandardCategoryItemLabelGenerator(
                    StandardCategoryItemLabelGenerator.DEFAULT_LABEL_FORMAT_STRING,
                    renderConfig.getToolTipLabelNumberFormat()) );
        } else {
            barrenderer.setBaseItemLabelGenerator( new StandardCategoryItemLabelGenerator());
        }
    }

    private void renderBarChartSeries(BarRenderer barrenderer) {
        for (int i=0;i<barChartSeriesPaintList.size(); i++) {
            // Every list entry must be a BarChartSeriesPaintConfig, or the cast throws; the index
            // comes from the config, not from the list position.
            BarChartSeriesPaintConfig config = (BarChartSeriesPaintConfig) barChartSeriesPaintList.get(i);
            int index = config.getIndex();
            
            GradientPaint gradientPaint = config.getSeriesPaint();
            barrenderer.setSeriesPaint(index, gradientPaint);
            Color seriesOutlinePaint = config.getSeriesOutlinePaint();
            // The fallback colour is picked by series index, as the renderConfig outline array is in
            // series order; it needs an entry for every series index in the list.
            if (seriesOutlinePaint ==null) seriesOutlinePaint =  renderConfig.getSeriesOutlinePaints()[index];
            barrenderer.setSeriesOutlinePaint(index, seriesOutlinePaint);
            // Base series visibility is renderer-wide, so each pass overwrites it and the last
            // entry wins: configs with false then true leave all series visible.
            barrenderer.setBaseSeriesVisible( config.isBaseSeriesVisible() );
        }
    }

    /**
     * @param renderConfig the renderConfig to set
     */
    public void setRenderConfig(BarChartRenderConfig renderConfig) {
        this.renderConfig = renderConfig;
    }



    
}
