package com.bralalio.km.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bralalio.km.common.bean.HtmlSelectOption;
import com.bralalio.km.common.util.calculate.BigDecimalUtil;
import com.bralalio.km.common.util.calculate.CalculateUtil;
import com.bralalio.km.common.util.format.NumberFormatUtil;
import com.bralalio.km.common.util.html.HtmlUtil;
import com.bralalio.km.common.util.id.UUIDGenerator;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CommonUtilTest {

    private Locale saved;

    @Before
    public void pinLocale() {
        saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void givesDistinctHexUuids() {
        String id = UUIDGenerator.getUUID();
        assertTrue(id, id.matches("[0-9a-f]{8}/[0-9a-f]{8}/[0-9a-f]{4}/[0-9a-f]{8}/[0-9a-f]{4}"));
        assertFalse(id.equals(UUIDGenerator.getUUID()));
    }

    @Test
    public void formatsNumbersCurrenciesAndPercents() {
        assertEquals("1,234.50", NumberFormatUtil.formatNumber(1234.5, "#,##0.00"));
        assertEquals("1234,50", NumberFormatUtil.formatNumber(1234.5, "#0.00", Locale.GERMANY));
        assertEquals("$1,234.50", NumberFormatUtil.formatCurrency(1234.5, "\u00a4#,##0.00"));
        assertEquals("$1,234.50", NumberFormatUtil.formatCurrency(1234.5));
        assertEquals("12.34%", NumberFormatUtil.formatPercent(0.1234, "##.00%"));
        assertEquals("12%", NumberFormatUtil.formatPercent(0.1234));
        assertEquals("-", NumberFormatUtil.formatBigDecimalToString(null, "#0.00", "-"));
        assertEquals("", NumberFormatUtil.formatBigDecimalToString(new BigDecimal("0.00"), "#0.00"));
        assertEquals("3.50", NumberFormatUtil.formatBigDecimalToString(new BigDecimal("3.5")));
        assertEquals(new BigDecimal("3.46"), NumberFormatUtil.formatString2BigDecimal("3.456", "#0.00"));
        assertEquals(new BigDecimal("0.00"), NumberFormatUtil.formatString2BigDecimal(""));
        assertEquals(new BigDecimal("9"), NumberFormatUtil.formatString2BigDecimal(null, "#0.00", "9"));
    }

    @Test
    public void calculatesWithPatternsAndRounding() {
        assertEquals(new BigDecimal("4.66"), BigDecimalUtil.add(new BigDecimal("1.2"), new BigDecimal("3.456")));
        assertEquals(new BigDecimal("-2.3"), BigDecimalUtil.subtract(new BigDecimal("1.2"), new BigDecimal("3.456"), "#0.0"));
        assertEquals(new BigDecimal("7.50"), BigDecimalUtil.multiply(new BigDecimal("2.5"), new BigDecimal("3")));
        assertEquals(new BigDecimal("0.13"), BigDecimalUtil.add(new BigDecimal("0.1"), new BigDecimal("0.025")));
        assertEquals(new BigDecimal("0.08"), BigDecimalUtil.multiply(new BigDecimal("1.5"), new BigDecimal("0.05")));
        assertEquals(new BigDecimal("0.33"), BigDecimalUtil.divide(new BigDecimal("1"), new BigDecimal("3")));
        assertEquals(new BigDecimal("0.667"), BigDecimalUtil.divide(new BigDecimal("2"), new BigDecimal("3"), 3,
                BigDecimal.ROUND_HALF_UP));
        assertEquals(new BigDecimal(0), BigDecimalUtil.getBigDecimal(null));
        assertEquals("33.33%", CalculateUtil.calPercent(new BigDecimal("1"), new BigDecimal("3")));
        assertEquals("67%", CalculateUtil.calPercent(new BigDecimal("2"), new BigDecimal("3"), "#0%"));
        try {
            BigDecimalUtil.add(null, new BigDecimal("1"));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("参数传递错误，参数不允许为null！", e.getMessage());
        }
        try {
            BigDecimalUtil.divide(new BigDecimal("1"), new BigDecimal("0.00"));
            fail();
        } catch (ArithmeticException e) {
            assertEquals("参数传递错误，divide by zero！", e.getMessage());
        }
    }

    @Test
    public void buildsYearAndMonthSelectLists() {
        List years = HtmlUtil.getYearList(2005, 2);
        assertEquals(5, years.size());
        assertEquals("2003", ((HtmlSelectOption) years.get(0)).getLabel());
        assertEquals("2007", ((HtmlSelectOption) years.get(4)).getValue());
        List around = HtmlUtil.getYearList(1);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), ((HtmlSelectOption) around.get(1)).getValue());
        List months = HtmlUtil.getMonthList();
        assertEquals(12, months.size());
        assertEquals("3月", ((HtmlSelectOption) months.get(2)).getLabel());
        assertEquals("03", ((HtmlSelectOption) months.get(2)).getValue());
        assertEquals("12", ((HtmlSelectOption) months.get(11)).getValue());
    }
}
