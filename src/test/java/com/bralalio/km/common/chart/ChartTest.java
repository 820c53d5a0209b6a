/*
 * Tests the chart layer between producers and Cewolf. A producer supplies a JFreeChart dataset,
 * CewolfChartFactory builds a chart of the named type, and ChartPostProcessor applies a
 * DefaultChart for legend settings and an IPlot for series paints, axis formats and renderer
 * settings. Series paints can also come from the params map under
 * BeanMapKey.SERIES_PAINT_LIST_KEY. Each chart is rendered to PNG, and its styling is then read
 * back. Producers with no dataset or series fail with a NullPointerException that carries a
 * message.
 */
package com.bralalio.km.common.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bralalio.km.common.chart.jfreechart.Constants;
import com.bralalio.km.common.chart.jfreechart.chart.DefaultChart;
import com.bralalio.km.common.chart.jfreechart.config.BarChartRenderConfig;
import com.bralalio.km.common.chart.jfreechart.config.BarChartSeriesPaintConfig;
import com.bralalio.km.common.chart.jfreechart.plot.BarChartPlot;
import com.bralalio.km.common.chart.jfreechart.plot.BeanMapKey;
import com.bralalio.km.common.chart.jfreechart.plot.IPlot;
import com.bralalio.km.common.chart.jfreechart.plot.LineChartPlot;
import com.bralalio.km.common.chart.jfreechart.plot.PieChartPlot;
import com.bralalio.km.common.chart.jfreechart.plot.StackedBarChartPlot;
import com.bralalio.km.common.chart.jfreechart.processor.ChartPostProcessor;
import com.bralalio.km.common.chart.jfreechart.producer.BarChartProducer;
import com.bralalio.km.common.chart.jfreechart.producer.PieChartProducer;

import de.laures.cewolf.taglib.CewolfChartFactory;

import java.awt.Color;
import java.awt.Font;
import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.LineAndShapeRenderer;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.Dataset;
import org.jfree.ui.RectangleEdge;
import org.junit.Test;

/**
 * Does the Cewolf tag's part: asks the producer for its dataset, lets Cewolf make the chart, then
 * runs the project's post-processor on it and renders it.
 */
public class ChartTest {

    static {
        // Headless mode lets fonts and PNG rendering work without a display. The block comes
        // before the FONT field in textual order, so the property is set before that Font is
        // created.
        System.setProperty("java.awt.headless", "true");
    }

    private static final Font FONT = new Font("Dialog", Font.BOLD, 10);

    /**
     * Two series over two months. Only the plan value for the second month varies, so a test can
     * push the range up to 1500 or down to 12.345.
     */
    private DefaultCategoryDataset sales(double top) {
        DefaultCategoryDataset data = new DefaultCategoryDataset();
        data.addValue(100, "计划", "一月");
        data.addValue(top, "计划", "二月");
        data.addValue(300, "实际", "一月");
        data.addValue(400, "实际", "二月");
        return data;
    }

    /**
     * Follows the tag's steps in order: the factory builds the chart, the processor gets the chart
     * and plot settings before processChart, and the chart is then rendered, so that styling
     * errors surface while drawing. The two bytes checked open the PNG signature.
     */
    private JFreeChart chart(String type, Dataset data, DefaultChart chart, IPlot plot, Map params) throws Exception {
        JFreeChart jchart = CewolfChartFactory.getChartInstance(type, "标题", "月份", "金额", data);
        ChartPostProcessor processor = new ChartPostProcessor();
        processor.setIchart(chart);
        processor.setIplot(plot);
        // Later calls pass null params, which processChart accepts.
        processor.processChart(jchart, params);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ChartUtilities.writeChartAsPNG(png, jchart, 400, 300);
        assertEquals((byte) 0x89, png.toByteArray()[0]);
        assertEquals('P', png.toByteArray()[1]);
        return jchart;
    }

    @Test
    public void stylesABarChartFromTheProducersDataset() throws Exception {
        BarChartProducer producer = new BarChartProducer();
        producer.setDataset(sales(1500));
        producer.setSeries(new String[] {"计划", "实际"});
        DefaultChart chart = new DefaultChart();
        chart.setItemFont(FONT);
        chart.setRectangleEdge(RectangleEdge.RIGHT);
        BarChartPlot plot = new BarChartPlot();
        BarChartSeriesPaintConfig first = new BarChartSeriesPaintConfig(0, Constants.BLUE_GRADIENT_PAINT);
        // This config also sets a red outline. The first, given none, falls back to
        // Constants.COLOR_FIRST, as the assertions below show.
        BarChartSeriesPaintConfig second = new BarChartSeriesPaintConfig(1, Constants.RED_GRADIENT_PAINT, Color.RED);
        plot.setBarChartSeriesPaintList(Arrays.asList(new Object[] {first, second}));

        JFreeChart jchart = chart("verticalBar", (Dataset) producer.produceDataset(null), chart, plot, new HashMap());
        assertEquals(FONT, jchart.getLegend().getItemFont());
        assertEquals(RectangleEdge.RIGHT, jchart.getLegend().getPosition());
        BarRenderer renderer = (BarRenderer) ((CategoryPlot) jchart.getPlot()).getRenderer();
        assertSame(Constants.BLUE_GRADIENT_PAINT, renderer.getSeriesPaint(0));
        assertEquals(Constants.COLOR_FIRST, renderer.getSeriesOutlinePaint(0));
        assertEquals(Color.RED, renderer.getSeriesOutlinePaint(1));
        NumberAxis axis = (NumberAxis) ((CategoryPlot) jchart.getPlot()).getRangeAxis();
        // With data reaching 1500, the range axis gets a number format that prints whole numbers,
        // so 1500.4 shows as 1500. The chart with small data below has no such override.
        assertEquals("1500", axis.getNumberFormatOverride().format(1500.4));

        BarChartPlot secondOnly = new BarChartPlot();
        // Only series 1 is configured, yet its default outline is COLOR_SECOND, so the default
        // follows the series index, not the position in the list.
        secondOnly.setBarChartSeriesPaintList(Arrays.asList(new Object[] {new BarChartSeriesPaintConfig(1, Constants.RED_GRADIENT_PAINT)}));
        BarChartRenderConfig labelled = new BarChartRenderConfig();
        labelled.setToolTipLabelNumberFormat(new DecimalFormat("0.0"));
        secondOnly.setRenderConfig(labelled);
        DefaultCategoryDataset smallData = sales(12.345);
        CategoryPlot small = (CategoryPlot) chart("verticalBar", smallData, chart, secondOnly, null).getPlot();
        assertEquals(Constants.COLOR_SECOND, ((BarRenderer) small.getRenderer()).getSeriesOutlinePaint(1));
        // The render config's tooltip number format is also used for item labels: the value 12.345
        // at series 0, category 1 prints as 12.3.
        assertEquals("12.3", small.getRenderer().getItemLabelGenerator(0, 1).generateLabel(smallData, 0, 1));
        assertNull(((NumberAxis) small.getRangeAxis()).getNumberFormatOverride());
        // generateLink joins the category with the series name at the given index: series 0 is 计划.
        // generateToolTip gives the value at series 1, category 1 as a double string, 400.0.
        assertEquals("二月计划", producer.generateLink(null, 0, "二月"));
        assertEquals("400.0", producer.generateToolTip(null, 1, 1));

        BarChartPlot ticks = new BarChartPlot();
        ticks.setBarChartSeriesPaintList(Arrays.asList(new Object[] {first}));
        // Even with custom axis values, the axis stays on auto range up to the data maximum of
        // 1500, and its tick unit prints 500 as a whole number.
        ticks.setCustomizeNumberAxis(true);
        ticks.setNumberAxisValues(new double[] {100, 500});
        NumberAxis auto = (NumberAxis) ((CategoryPlot) chart("verticalBar", sales(1500), chart, ticks, null).getPlot()).getRangeAxis();
        assertTrue(auto.isAutoRange());
        assertEquals(1500, auto.getUpperBound(), 0);
        assertEquals("500", auto.getTickUnit().valueToString(500));
    }

    @Test
    public void stylesLineStackedAndPieCharts() throws Exception {
        DefaultChart noLegend = new DefaultChart();
        // setRemoveItemLegend removes the legend entirely, so getLegend returns null.
        noLegend.setRemoveItemLegend(true);
        Map params = new HashMap();
        params.put(BeanMapKey.SERIES_PAINT_LIST_KEY,
                Arrays.asList(new Object[] {new BarChartSeriesPaintConfig(1, Constants.GREEN_GRADIENT_PAINT)}));
        JFreeChart line = chart("line", sales(200), noLegend, new LineChartPlot(), params);
        assertNull(line.getLegend());
        LineAndShapeRenderer lineRenderer = (LineAndShapeRenderer) ((CategoryPlot) line.getPlot()).getRenderer();
        assertSame(Constants.GREEN_GRADIENT_PAINT, lineRenderer.getSeriesPaint(1));
        // For the series configured through params, the line renderer's outline is the grey
        // 210,210,210.
        assertEquals(new Color(210, 210, 210), lineRenderer.getSeriesOutlinePaint(1));

        DefaultCategoryDataset shares = new DefaultCategoryDataset();
        shares.addValue(0.4, "甲", "一月");
        shares.addValue(0.6, "乙", "一月");
        CategoryPlot stacked = (CategoryPlot) chart("stackedVerticalBar", shares, new DefaultChart(), new StackedBarChartPlot(),
                null).getPlot();
        // StackedBarChartPlot sets a black plot outline, moves the range axis to bottom-or-right
        // and lengthens its outside tick marks to 6.
        assertEquals(Color.black, stacked.getOutlinePaint());
        assertEquals(AxisLocation.BOTTOM_OR_RIGHT, stacked.getRangeAxisLocation());
        assertEquals(6.0f, stacked.getRangeAxis().getTickMarkOutsideLength(), 0);

        DefaultPieDataset pie = new DefaultPieDataset();
        pie.setValue("甲", 1);
        pie.setValue("乙", 3);
        PieChartProducer producer = new PieChartProducer();
        producer.setDataset(pie);
        PiePlot piePlot = (PiePlot) chart("pie", (Dataset) producer.produceDataset(null), new DefaultChart(),
                new PieChartPlot(), null).getPlot();
        // Pie labels show each section's share of the total: 1 out of 4 is 25%.
        assertEquals("25%", piePlot.getLabelGenerator().generateSectionLabel(pie, "甲"));
        assertNotNull(piePlot.getToolTipGenerator());
    }

    @Test
    public void producersRefuseAMissingDataset() throws Exception {
        // produceDataset fails at once with a message when no dataset was set. The pie producer
        // below gives the same message.
        try {
            new BarChartProducer().produceDataset(null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("DefaultCategoryDataset不允许为空，请在程序中进行对其初始化操作.", e.getMessage());
        }
        try {
            // generateLink needs the series array, which was never set on this producer.
            new BarChartProducer().generateLink(null, 0, "一月");
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().startsWith("series不允许为空"));
        }
        try {
            new PieChartProducer().produceDataset(null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("DefaultCategoryDataset不允许为空，请在程序中进行对其初始化操作.", e.getMessage());
        }
    }
}
