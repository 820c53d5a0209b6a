/*
 * Styles a line chart's CategoryPlot. processPlot casts the plot, runs the inherited plot and axis
 * setup, then configures the LineAndShapeRenderer already on the plot and sets it back. Unlike the
 * bar version, series paints come from the params map under BeanMapKey.SERIES_PAINT_LIST_KEY, so
 * callers must supply that list in params.
 */
package com.bralalio.km.common.chart.jfreechart.plot;

import com.bralalio.km.common.chart.jfreechart.config.BarChartSeriesPaintConfig;

import java.awt.Color;
import java.util.List;
import java.util.Map;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;

public class LineChartPlot extends AbstractBarAndLineChartPlot {

    public LineChartPlot() {
        super();
    }
    
    public void processPlot(JFreeChart jchart, Map params) {
        CategoryPlot plot = (CategoryPlot) jchart.getPlot();
        initCategoryPlot(plot);
        processAxisTickMark(plot);
        processRender(plot,params);       
    }

    private void processRender(CategoryPlot plot,Map params) {
        LineAndShapeRenderer lineAndShapeRenderer = (LineAndShapeRenderer) plot.getRenderer();      
        initLineAndShapeRender( lineAndShapeRenderer);
        renderLineAndShapeSeries(lineAndShapeRenderer, params);   
        plot.setRenderer(lineAndShapeRenderer);        
    }
    
    
    private void initLineAndShapeRender(LineAndShapeRenderer lineAndShapeRenderer) {
        // Item labels are always switched on here, with no config to turn them off.
        lineAndShapeRenderer.setItemLabelsVisible(true);
    }

    private void renderLineAndShapeSeries(LineAndShapeRenderer lineAndShapeRenderer, Map params) {
        // A missing key yields null and a NullPointerException at size(); entries must be
        // BarChartSeriesPaintConfig.
        List<BarChartSeriesPaintConfig> seriesPainList = (List) params.get(BeanMapKey.SERIES_PAINT_LIST_KEY);
        
        for (int i=0;i<seriesPainList.size(); i++) {
            BarChartSeriesPaintConfig config = seriesPainList.get(i);
            int index = config.getIndex();
            lineAndShapeRenderer.setSeriesPaint(index, config.getSeriesPaint());
            Color seriesOutlinePaint = config.getSeriesOutlinePaint();
            // Any series without its own outline colour gets the same fixed light grey.
            if (seriesOutlinePaint ==null) seriesOutlinePaint =  new Color(210, 210, 210);
            lineAndShapeRenderer.setSeriesOutlinePaint(index, seriesOutlinePaint);
            // Renderer-wide setting, overwritten on each pass, so the last entry's value is the
            // one kept.
            lineAndShapeRenderer.setBaseSeriesVisible( config.isBaseSeriesVisible() );
        }
    }


}
