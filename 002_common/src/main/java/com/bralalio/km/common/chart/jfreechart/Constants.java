/*
 * Collects shared chart styling values and identifier strings: five gradient paints, four series
 * colours, label placeholder patterns, chart producer type keys, Cewolf template chart type names
 * and a default plain 12-point font. Every member is public static final, so classes read them
 * directly without creating an instance. The four series colours, in order, seed the default
 * outline array of BarChartRenderConfig. DEFAULT_FONT is the starting font for legend items in
 * DefaultChart, item labels in BarAndLineRenderConfig, tick labels and item labels in
 * AbstractBarAndLineChartPlot, and axis labels in AbstractPlot.
 */
package com.bralalio.km.common.chart.jfreechart;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;

/**
 * 类Constants：直方图常量
 */
public class Constants
{
    //渐变颜色，用于图表背景，plot颜色和图例标志颜色
    public static final GradientPaint YELLOW_GRADIENT_PAINT = new GradientPaint(0,0,new Color(255,206,30),0,0,new Color(255,254,152));
    /**
     * The blue, green and red gradients follow the same shape as the yellow one above: a start
     * colour at point (0,0) blending into a lighter end colour, with both colours given as RGB
     * components from 0 to 255.
     */
    public static final GradientPaint BLUE_GRADIENT_PAINT = new GradientPaint(0,0,new Color(117,117,194),0,0,new Color(152,152,254));
    public static final GradientPaint GREEN_GRADIENT_PAINT = new GradientPaint(0,0,new Color(118,158,0),0,0,new Color(152,202,0));
    public static final GradientPaint RED_GRADIENT_PAINT = new GradientPaint(0,0,new Color(255,0,0),0,0,new Color(255,74,74));
    /**
     * FOUR_GRADIENT_PAINT pairs (204,255,255) with the slightly lighter (221,255,255), the palest
     * of the five gradients.
     */
    public static final GradientPaint FOUR_GRADIENT_PAINT = new GradientPaint(0,0,new Color(204,255,255),0,0,new Color(221,255,255));

    //前四组系列的颜色，用于图表的Series和图例标志颜色
    public static final Color COLOR_FIRST = new Color(51,102,255);
    /**
     * Series colours two to four follow; COLOR_FOURTH is pure black (0,0,0). BarChartRenderConfig
     * lists all four in this order as its default outline colours, so series index 0 gets
     * COLOR_FIRST and index 3 gets COLOR_FOURTH.
     */
    public static final Color COLOR_SECOND = new Color(153,51,102);
    public static final Color COLOR_THIRD = new Color(0,128,0);
    public static final Color COLOR_FOURTH = new Color(0,0,0);

    /* #########################   Label常量Start   ###################### */
    /* <p>在一些饼图图例。折线图数据标签。柱形图数据标签中，可以设置包括{0}，{1}，{2}的标签列表，
    这些序列表示的内容分别为：{0}表示分类名（Name），{1}表示数据（Value），{2}表示百分比（Percent）; */
    /*
     * <summary>要输出的分类名的字串</summary>
    */
    public static final String LABELSTR_NAME = "{0}";

    /*
     * <summary>要输出的数据的字串</summary>
    */
    public static final String LABELSTR_VALUE = "{1}";

    /*
     * <summary>要输出的百分比的字串</summary>
    */
    public static final String LABELSTR_PERCENT = "{2}";

    /* ############################   Label常量End   ###################### */

    /* #############################   图形类别常量Start   ###################*/

    /*
     * <summary>直方图类型</summary>
    */
    public static final String TYPE_BARCHART = "BARCHART_PRODUCER";
    /*
     * <summary>饼图类型</summary>
    */
    public static final String TYPE_PIECHART = "PIECHART_PRODUCER";
    /*
     * <summary>堆积图类型</summary>
    */
    public static final String TYPE_STACKEDCHART = "STACKEDCHART_PRODUCER";
    /*
    * <summary>仪表盘类型</summary>
    */
    public static final String TYPE_METERCHART = "METERCHART_PRODUCER";
    /*
    * <summary>线形图类型</summary>
    */
    public static final String TYPE_LINECHART = "LINECHART_PRODUCER";
    /*
    * <summary>线形直方图类型</summary>
    */
    public static final String TYPE_LINEBARCHART = "LINEBARCHART_PRODUCER";
    /*
    *<summary>Cewolf模板图表类型，时间序列</summary>
    */
    public static final String CEWOLF_TLB_CHARTTYPE_TIMESERIES = "timeseries";
    /*
    *<summary>Cewolf模板图表类型，XY型1</summary>
    */
    public static final String CEWOLF_TLB_CHARTTYPE_XY = "xy";
    /*
    *<summary>Cewolf模板图表类型，饼图型</summary>
    */
    public static final String CEWOLF_TLB_CHARTTYPE_PIE = "pie";
    /*
    *<summary>Cewolf模板图表类型，3D饼图型</summary>
    */
    public static final String CEWOLF_TLB_CHARTTYPE_PIE3D = "pie3D";
    /*
    *<summary>Cewolf模板图表类型，XY型2</summary>
    */
    public static final String CEWOLF_TLB_CHARTTYPE_AREAXY = "areaxy";
    /*
    *<summary>Cewolf模板图表类型，分散型</summary>
    */
    public static final String CEWOLF_TLB_CHARTTYPE_SCATTER = "scatter";
    /*
     *<summary>Cewolf模板图表类型，面积型</summary>
    */
    public static final String CEWOLF_TLB_CHARTTYPE_AREA = "area";
    /*
     *<summary>Cewolf模板图表类型，条型1</summary>
    */
    public static final String CEWOLF_TLB_CHARTTYPE_HORIZONTALBAR = "horizontalBar";
    /*
    *<summary>Cewolf模板图表类型，3D条型1</summary>
    */
    public static final String CEWOLF_TLB_CHARTTYPE_HORIZONTALBAR3D = "horizontalBar3D";
    /*
     *<summary>Cewolf模板图表类型，线型</summary>
    */
    public static final String CEWOLF_TLB_CHARTTYPE_LINE = "line";
    /*
    *<summary>Cewolf模板图表类型，条型2</summary>
    */
    public static final String CEWOLF_TLB_CHARTTYPE_STACKEDHORIZONTALBAR = "stackedHorizontalBar";
    /*
    *<summary>Cewolf模板图表类型，条型3</summary>
    */
    public static final String CEWOLF_TLB_CHARTTYPE_STACKEDVERTICALBAR = "stackedVerticalBar";
    /*
    *<summary>Cewolf模板图表类型，条型4</summary>
    */
    public static final String CEWOLF_TLB_CHARTTYPE_STACKEDVERTICALBAR3D = "stackedVerticalBar3D";
    /*
     *<summary>Cewolf模板图表类型，竖条型</summary>
    */
    public static final String CEWOLF_TLB_CHARTTYPE_VERTICALBAR = "verticalBar";
    /*
     *<summary>Cewolf模板图表类型，3D条型2</summary>
    */
    public static final String CEWOLF_TLB_CHARTTYPE_VERTICALBAR3D = "verticalBar3D";
    /*
    *<summary>Cewolf模板图表类型，级象图型</summary>
    */
    public static final String CEWOLF_TLB_CHARTTYPE_CANDLESTICK = "candleStick";
    /*
     *<summary>Cewolf模板图表类型，高低图型</summary>
    */
    public static final String CEWOLF_TLB_CHARTTYPE_HIGHLOW = "highLow";
    /*
     *<summary>Cewolf模板图表类型，甘特图型</summary>
    */
    public static final String CEWOLF_TLB_CHARTTYPE_GANTT = "gantt";

    /*
     *<summary>Cewolf模板图表类型，直方XY图</summary>
    */
    public static final String CEWOLF_TLB_CHARTTYPE_VERTICALXYBAR = "verticalXYBar";

    /**
     * Cewolf template chart type string for meter charts.
     */
    public static final String CEWOLF_TLB_CHARTTYPE_METER = "meter";
    /*
    *<summary>Cewolf模板图表类型，堆积面积图</summary>
   */
   public static final String CEWOLF_TLB_CHARTTYPE_STACKEDAREA = "stackedarea";

    /*
    *<summary>Cewolf模板图表类型，自定义图表类型</summary>
   */
   public static final String CEWOLF_TLB_CHARTTYPE_CUSTOMCHARTTYPE = "CustomChartType";

    /* ############################   图形类别常量End   ###################### */

    public static final Font DEFAULT_FONT = new Font("宋体",Font.PLAIN,12);



}
