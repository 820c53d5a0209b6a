/*
 * Base class that configures a JFreeChart CategoryPlot and both of its axes from stored fields.
 * initCategoryPlot sets background, outline and gridlines. processAxisTickMark styles the value
 * axis first (margins, large-number format, tick font, title, tick marks, inversion, optional
 * custom ticks) and then the category axis (margins, category spacing, label positions, title
 * font, tick marks). Both axes share the tick-mark stroke, lengths and colour. The setters only
 * store values, so they must run before these protected methods; drawBarOutline, itemLabelFont,
 * toolTipLabelNumberFormat and barChartSeriesPaintList are held for subclasses and not read here.
 */
package com.bralalio.km.common.chart.jfreechart.plot;

import com.bralalio.km.common.chart.jfreechart.Constants;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.TickUnit;
import org.jfree.chart.axis.TickUnits;
import org.jfree.chart.plot.CategoryPlot;

/**
 * 类AbstractBarAndLineChartPlot：处理Plot绘图区域和直方图通用属性设置
 * 解析每个Plot,X,Y轴相关熟悉设置
 */
public abstract class AbstractBarAndLineChartPlot extends AbstractPlot
{
    /**
     * plot背景色
     */
    private Color backgroundPaint = Color.white;

    /**
     * plot的边框颜色
     */
    private Color plotBorderColor = new Color(0,204,255);

    /**
     *分类轴网格线颜色及是否显示
     */
    private Color domainGridlinePaint = Color.BLACK;

    /**
     * Category gridlines are hidden by default, so domainGridlinePaint only shows once this flag
     * is set to true.
     */
    private boolean domainGridlinesVisible = false;

    /**
     * 值轴网格线颜色、是否显示及风格
     */
    private Color rangeGridlinePain = Color.LIGHT_GRAY;
    /**
     * Value-axis gridlines are shown by default, in light gray with a stroke one unit wide.
     */
    private boolean  rangeGridlinesVisible = true;
    private BasicStroke rangeGridlineStroke = new BasicStroke(1);


    /**
     * 上下边距，占全部的比例
     */
    private double rangeAxisUpMargin = 0.0;
    /**
     * With both value-axis margins at 0, an auto-ranged value axis adds no padding above or below
     * the data.
     */
    private double rangeAxisLowerMargin = 0.0;

    /**
     * 左右边距，占全部的比例
     */
    private double domainAxisUpperMargin = 0.0;
    /**
     * With both category-axis margins at 0, no extra space is left before the first category or
     * after the last one.
     */
    private double domainAxisLowerMargin = 0.0;

    /**
     * DecimalFormat pattern installed on the value axis only when its upper bound exceeds
     * axisMaxUpperBound. "##" prints whole numbers, so a tick at 1234.6 reads 1235.
     */
    private String axisNumberFormat ="##";

    /**
     * 轴上最大值超过该值时使用axisNumberFormat格式
     */
    private double axisMaxUpperBound = 1000;

    /**
     * 刻度字体
     */
    protected Font tickLabelFont = Constants.DEFAULT_FONT;

    /**
     * 直方图值轴的标题
     */
    private String numberAxisLabel;

    /**
     * 刻度线风格、长度和颜色
     */
    protected BasicStroke tickMarkStroke = new BasicStroke(1);
    /**
     * By default, tick marks reach 6 units into the plot and none outside it; both axes use these
     * lengths.
     */
    private float tickMarkInsideLength = 6;
    private float tickMarkOutsideLength = 0;
    protected Color tickMarkPaint = Color.BLACK;

	/**
	* 轴刻度反向
	*/
	private boolean inverted = false;

    /**
     *自定义是否设置值轴显示
     */
    private boolean customizeNumberAxis=false;

    /**
     * 轴最大值是否根据数据自动决定
     */
    private boolean autoRange = true;

    /**
     * 轴最大值
     */
    private double upperBound=149;

    /**
     * 轴最小值是否包含零
     */
    private boolean autoRangeIncludesZero=false;

    /**
     * Candidate tick spacings for the value axis, used only when customizeNumberAxis is true. A
     * null array skips the whole custom block.
     */
    private double[] numberAxisValues;

    /**
     * The suffixes go on customized tick labels only, e.g. with both set to "%", 20 shows as "20%"
     * and -5 as "-5%". Unset, they add nothing.
     */
    private String positiveSuffix = "";

    private String negativeSuffix = "";

    /**
     * 设置数据在同一分类中位置,必须在0到1之间
     */
    protected double categoryMargin = 0.0;

    /**
     * 分类名的排位
     */
    protected CategoryLabelPositions categoryLabelPositions = CategoryLabelPositions.STANDARD;

    /**
     * 分类名是否显示
     */
    protected boolean tickLabelsVisible = true;

    /**
     * 直方图边框是否显示
     */
    protected boolean drawBarOutline = true;

    /**
     * tooptips 显示的数字样式
     */
    protected NumberFormat toolTipLabelNumberFormat;

    /**
     * 图表分类Item的字体
     */
    protected Font itemLabelFont = Constants.DEFAULT_FONT;

    /**
     * Untyped list for subclasses; it starts empty and the setter swaps in the caller's own list.
     */
    protected List barChartSeriesPaintList = new ArrayList();


    /**
     * Applies only the plot-level colours and gridlines and leaves both axes alone, so axis
     * styling also needs processAxisTickMark.
     */
    protected void initCategoryPlot(CategoryPlot plot)
    {
        plot.setBackgroundPaint(backgroundPaint);
        plot.setOutlinePaint(plotBorderColor);
        plot.setDomainGridlinePaint(domainGridlinePaint);
        plot.setDomainGridlinesVisible(domainGridlinesVisible);
        plot.setRangeGridlinePaint(rangeGridlinePain);
        plot.setRangeGridlinesVisible(rangeGridlinesVisible);
        plot.setRangeGridlineStroke(rangeGridlineStroke);
    }

    /**
     * 设置坐标数字范围
     * @param plot Plot
     */
    protected void processAxisTickMark(CategoryPlot plot)
    {
        // Styles the value axis, then the category axis; each reads the same tick-mark stroke,
        // lengths and paint, so both axes match.
        processRangeAxis(plot);
        processDomainAxis(plot);
    }

    private void processRangeAxis(CategoryPlot plot)
    {
        // Assumes the plot's range axis is a NumberAxis; any other axis type fails here with
        // ClassCastException.
        NumberAxis rangeAxis = (NumberAxis)plot.getRangeAxis();
        setUpAndLowMargin(rangeAxis);
        setAxisNumberFormat(rangeAxis);
        processNumberAxisTickMark(rangeAxis);
    }

    protected void setUpAndLowMargin(NumberAxis rangeAxis) {
        rangeAxis.setUpperMargin(rangeAxisUpMargin);
        rangeAxis.setLowerMargin(rangeAxisLowerMargin);
    }

    private void setAxisNumberFormat(NumberAxis rangeAxis)
    {
        // The format is built on every call but installed only when the axis's current upper bound
        // is strictly greater than axisMaxUpperBound. With the default of 1000, a bound of 1200
        // gets the "##" override, while a bound of exactly 1000 keeps the axis's own format. The
        // check runs before setCustomizeNumberAxis applies the upperBound field, so it sees the
        // range the axis had at that moment.
        DecimalFormat nfA = new DecimalFormat();
        //输出整数
        nfA.applyPattern(axisNumberFormat);
        double upperBound = rangeAxis.getUpperBound();
        if(upperBound>axisMaxUpperBound)
        {
            // Once installed, the override is never cleared here. It also takes precedence over
            // the tick units' own formats, so the suffixes set up in setCustomizeNumberAxis do not
            // appear while it is in place.
            rangeAxis.setNumberFormatOverride(nfA);
        }
    }

    private void processNumberAxisTickMark(NumberAxis rangeAxis)
    {
        //设置系列绘制轴刻度字体
        rangeAxis.setTickLabelFont(tickLabelFont);

        //设置系列值轴刻度标题文字
        rangeAxis.setLabel(numberAxisLabel);

        //设置刻度线风格
        rangeAxis.setTickMarkStroke(tickMarkStroke);
        //设置刻度线长度
        rangeAxis.setTickMarkInsideLength(tickMarkInsideLength);
        rangeAxis.setTickMarkOutsideLength(tickMarkOutsideLength);
        //设置刻度线颜色
        rangeAxis.setTickMarkPaint(tickMarkPaint);

		//设置值轴坐标反向显示
		rangeAxis.setInverted(inverted);

        // Custom ticks come last, after inversion and tick styling, and only when they are both
        // enabled and present.
        setCustomizeNumberAxis(rangeAxis);
    }

    private void setCustomizeNumberAxis(NumberAxis rangeAxis)
    {
        // Needs both the flag and a non-null array; if either is missing, upperBound, autoRange
        // and autoRangeIncludesZero are ignored too. An empty but non-null array still enters and
        // installs an empty tick unit collection.
        if(customizeNumberAxis&&numberAxisValues!=null)
        {
            // The bound goes first: setting it turns auto range off, which autoRange then decides.
            rangeAxis.setUpperBound(upperBound);
            // With autoRange true (the default), the axis recomputes its range from the data, so
            // the upper bound of 149 only holds when autoRange is false.
            rangeAxis.setAutoRange(autoRange);
            rangeAxis.setAutoRangeIncludesZero(autoRangeIncludesZero);
            TickUnits tickUnits = new TickUnits();
            //数字样式
            DecimalFormat nf = new DecimalFormat();
            nf.setPositiveSuffix(positiveSuffix);
            nf.setNegativeSuffix(negativeSuffix);
            // TickUnits keeps its units sorted by size, so numberAxisValues need not be given in
            // order.
            for(int i=0;i<numberAxisValues.length;i++)
            {
                double axisValue = numberAxisValues[i];
                // Each value is a spacing, not a position: a unit of 50 puts ticks at 0, 50, 100
                // and so on.
                TickUnit tickUnit = new NumberTickUnit(axisValue,nf);
                tickUnits.add(tickUnit);
            }

            // Replaces the axis's default collection; the axis picks a unit from it while it
            // selects tick units automatically.
            rangeAxis.setStandardTickUnits(tickUnits);
        }

    }

    private void processDomainAxis(CategoryPlot plot)
    {
        CategoryAxis domainAxis = plot.getDomainAxis();
        setLeftAndRightMargin(domainAxis);
        processDominAxisTickMark(domainAxis);
    }

    protected void setLeftAndRightMargin(CategoryAxis domainAxis) {
        domainAxis.setUpperMargin(domainAxisUpperMargin);
        domainAxis.setLowerMargin(domainAxisLowerMargin);
    }

    /**
     * Uses labelFont from AbstractPlot for the axis title. With the default categoryMargin of 0,
     * no gap is left between neighbouring categories.
     */
    protected void processDominAxisTickMark(CategoryAxis domainAxis)
    {
        //设置同一个分类项目中的Item的间隙
        domainAxis.setCategoryMargin(categoryMargin);

        //设置分类轴标签的位置
        domainAxis.setCategoryLabelPositions(categoryLabelPositions);

        //设置坐标轴主轴标题文字字体
        domainAxis.setLabelFont(labelFont);

        //设置分类轴标签是否可见
        domainAxis.setTickLabelsVisible(tickLabelsVisible);

        //设置分类轴坐标刻度线风格

        domainAxis.setTickMarkStroke(tickMarkStroke);
        //设置分类轴坐标刻度线长度
        domainAxis.setTickMarkInsideLength(tickMarkInsideLength);
        domainAxis.setTickMarkOutsideLength(tickMarkOutsideLength);
        //设置分类轴坐标刻度线颜色
        domainAxis.setTickMarkPaint(tickMarkPaint);
    }

    public void setAutoRange(boolean autoRange) {
        this.autoRange = autoRange;
    }

    public void setAutoRangeIncludesZero(boolean autoRangeIncludesZero) {
        this.autoRangeIncludesZero = autoRangeIncludesZero;
    }

    /**
     * The threshold is exclusive: the "##" override applies only to an upper bound strictly above
     * it.
     */
    public void setAxisMaxUpperBound(double axisMaxUpperBound) {
        this.axisMaxUpperBound = axisMaxUpperBound;
    }

    public void setAxisNumberFormat(String axisNumberFormat) {
        this.axisNumberFormat = axisNumberFormat;
    }

    public void setBackgroundPaint(Color backgroundPaint) {
        this.backgroundPaint = backgroundPaint;
    }

    /**
     * Stores the caller's list itself, so later changes to that list are seen here.
     */
    public void setBarChartSeriesPaintList(List barChartSeriesPaintList) {
        this.barChartSeriesPaintList = barChartSeriesPaintList;
    }

    public void setCategoryLabelPositions(CategoryLabelPositions categoryLabelPositions) {
        this.categoryLabelPositions = categoryLabelPositions;
    }

    public void setCategoryMargin(double categoryMargin) {
        this.categoryMargin = categoryMargin;
    }

    public void setCustomizeNumberAxis(boolean customizeNumberAxis) {
        this.customizeNumberAxis = customizeNumberAxis;
    }

    public void setDomainAxisLowerMargin(double domainAxisLowerMargin) {
        this.domainAxisLowerMargin = domainAxisLowerMargin;
    }

    public void setDomainAxisUpperMargin(double domainAxisUpperMargin) {
        this.domainAxisUpperMargin = domainAxisUpperMargin;
    }

    public void setDomainGridlinePaint(Color domainGridlinePaint) {
        this.domainGridlinePaint = domainGridlinePaint;
    }

    public void setDomainGridlinesVisible(boolean domainGridlinesVisible) {
        this.domainGridlinesVisible = domainGridlinesVisible;
    }

    public void setDrawBarOutline(boolean drawBarOutline) {
        this.drawBarOutline = drawBarOutline;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public void setItemLabelFont(Font itemLabelFont) {
        this.itemLabelFont = itemLabelFont;
    }

    public void setNegativeSuffix(String negativeSuffix) {
        this.negativeSuffix = negativeSuffix;
    }

    public void setNumberAxisLabel(String numberAxisLabel) {
        this.numberAxisLabel = numberAxisLabel;
    }

    /**
     * Stores the array itself; passing null turns off the custom tick block even when
     * customizeNumberAxis is true.
     */
    public void setNumberAxisValues(double[] numberAxisValues) {
        this.numberAxisValues = numberAxisValues;
    }

    public void setPlotBorderColor(Color plotBorderColor) {
        this.plotBorderColor = plotBorderColor;
    }

    public void setPositiveSuffix(String positiveSuffix) {
        this.positiveSuffix = positiveSuffix;
    }

    public void setRangeAxisLowerMargin(double rangeAxisLowerMargin) {
        this.rangeAxisLowerMargin = rangeAxisLowerMargin;
    }

    public void setRangeAxisUpMargin(double rangeAxisUpMargin) {
        this.rangeAxisUpMargin = rangeAxisUpMargin;
    }

    public void setRangeGridlinePain(Color rangeGridlinePain) {
        this.rangeGridlinePain = rangeGridlinePain;
    }

    public void setRangeGridlineStroke(BasicStroke rangeGridlineStroke) {
        this.rangeGridlineStroke = rangeGridlineStroke;
    }

    public void setRangeGridlinesVisible(boolean rangeGridlinesVisible) {
        this.rangeGridlinesVisible = rangeGridlinesVisible;
    }

    public void setTickLabelFont(Font tickLabelFont) {
        this.tickLabelFont = tickLabelFont;
    }

    public void setTickLabelsVisible(boolean tickLabelsVisible) {
        this.tickLabelsVisible = tickLabelsVisible;
    }

    public void setTickMarkInsideLength(float tickMarkInsideLength) {
        this.tickMarkInsideLength = tickMarkInsideLength;
    }

    public void setTickMarkOutsideLength(float tickMarkOutsideLength) {
        this.tickMarkOutsideLength = tickMarkOutsideLength;
    }

    public void setTickMarkPaint(Color tickMarkPaint) {
        this.tickMarkPaint = tickMarkPaint;
    }

    public void setTickMarkStroke(BasicStroke tickMarkStroke) {
        this.tickMarkStroke = tickMarkStroke;
    }

    public void setToolTipLabelNumberFormat(NumberFormat toolTipLabelNumberFormat)
    {
        this.toolTipLabelNumberFormat = toolTipLabelNumberFormat;
    }

    /**
     * Takes effect only when customizeNumberAxis is on, numberAxisValues is non-null and autoRange
     * is false.
     */
    public void setUpperBound(double upperBound) {
        this.upperBound = upperBound;
    }

}
