/*
 * Serves an injected category dataset to Cewolf and builds item links and tooltips from it, so
 * both the dataset and the series label array must be set before use.
 */
package com.bralalio.km.common.chart.jfreechart.producer;

import de.laures.cewolf.DatasetProduceException;

import java.util.Map;

import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * @see IProducer
 */
public class BarChartProducer extends AbstractChartProducer {
    private String[] series;
    private DefaultCategoryDataset dataset;

    public void setDataset(DefaultCategoryDataset dataset) {
        this.dataset = dataset;
    }

    public void setSeries(String[] series) {
        this.series = series;
    }
    
    /**
     * Joins the category, which must be a String, with the label at the series index; for example
     * category "2008" with series {"A","B"} and index 1 gives "2008B".
     */
    public String generateLink(Object data, int series, Object category) {
        if (this.series == null) {
            throw new NullPointerException("series不允许为空，请在程序中进行对其初始化操作.");
        }
        return ((String) category) + this.series[series];
    }

    public String getProducerId() {
        return "BarChartProducer";
    }

    /**
     * Ignores params and returns the same injected instance on every call.
     */
    public Object produceDataset(Map params) throws DatasetProduceException {
        if (this.dataset == null) {
            throw new NullPointerException("DefaultCategoryDataset不允许为空，请在程序中进行对其初始化操作.");
        }
        return dataset;
        
    }

    /**
     * Reads from the injected dataset rather than the argument, at row series and column
     * seriesItem; a missing value yields the text "null".
     */
    public String generateToolTip(CategoryDataset categorydataset, int series,
            int seriesItem) {
        return String.valueOf(dataset.getValue(series, seriesItem));
    }
}
