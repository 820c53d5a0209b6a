/*
 * Exercises Data, a value tagged with an integer type code. The constructor parses a string into
 * the Java type the code selects and can keep a pattern for formatting. Static helpers combine two
 * Data objects arithmetically or logically. The first test maps codes to parsed types and shows
 * that parsing is strict; the second checks arithmetic results, the rules for comparison and the
 * message of each refusal.
 */
package com.bralalio.km.base.util.expcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Date;

import org.junit.Test;

public class DataTest {

    @Test
    public void parsesEachTypeAndFormatsWithAPattern() {
        // As the assertions show: code 1 gives Integer, 2 Boolean, 3 Byte, 4 Character, 6 Long, 9
        // a date, 10 a time and 11 a java.util.Date with time. Codes 5, 7 and 8 are numeric types
        // that take part in arithmetic.
        assertEquals(new Integer(12), new Data("12", 1).getValue());
        assertEquals(Boolean.TRUE, new Data("TRUE", 2).getValue());
        assertEquals(new Byte((byte) -5), new Data("-5", 3).getValue());
        assertEquals(new Character('x'), new Data("x", 4).getValue());
        assertEquals(new Long(7), new Data("7", 6).getValue());
        // The pattern is applied in toString. An Integer-typed 1234 formatted with #,##0.00 still
        // gains two decimals.
        assertEquals("1,234.50", new Data("1234.5", 8, "#,##0.00").toString());
        assertEquals("1,234.00", new Data("1234", 1, "#,##0.00").toString());
        // Without a pattern a date prints zero-padded, so 2005-3-1 becomes 2005-03-01. With a
        // pattern, the same pattern reads the input and prints it back.
        assertEquals("2005-03-01", new Data("2005-3-1", 9).toString());
        assertEquals("01/03/2005", new Data("01/03/2005", 9, "dd/MM/yyyy").toString());
        assertEquals("12:30:00", new Data("12:30:00", 10).toString());
        assertTrue(new Data("2005-03-01 12:30:00", 11).getValue() instanceof Date);
        // For type 1, an empty string is accepted and prints as empty.
        assertEquals("", new Data("", 1).toString());

        // Each pair is a value and a type code: month 13, trailing text, hour 25, a fraction for
        // Integer, 200 beyond Byte's -128 to 127, and two letters for Character. All must be
        // refused with a message that starts the same way.
        String[][] bad = {{"2005-13-01", "9"}, {"2005-03-01x", "9"}, {"25:00:00", "10"}, {"1.5", "1"}, {"200", "3"}, {"xy", "4"}};
        for (int i = 0; i < bad.length; i++) {
            try {
                new Data(bad[i][0], Integer.parseInt(bad[i][1]));
                fail(bad[i][0]);
            } catch (IllegalArgumentException e) {
                assertTrue(e.getMessage().startsWith("value不是一个合法"));
            }
        }
    }

    @Test
    public void calculatesComparesAndRejectsWhatItCannot() {
        // Mixing type 8 with type 7 gives a type 8 result. Here 0.1 + 0.2 must equal 0.3 with zero
        // tolerance, which plain double addition does not give.
        Data sum = Data.add(new Data("0.1", 8), new Data("0.2", 7));
        assertEquals(8, sum.getType());
        assertEquals(0.3, sum.getDouble(), 0);
        assertEquals(-2.5, Data.sub(new Data("1", 1), new Data("3.5", 8)).getDouble(), 0);
        assertEquals(6.0, Data.mul(new Data("2", 5), new Data("3", 6)).getDouble(), 0);
        assertEquals(0.5, Data.div(new Data("1", 1), new Data("2", 1)).getDouble(), 0);
        assertEquals(Boolean.FALSE, Data.and(new Data("true", 2), new Data("false", 2)).getValue());
        assertEquals(Boolean.TRUE, Data.or(new Data("true", 2), new Data("false", 2)).getValue());
        // Numbers of different codes compare by value, so 2 is below 2.5, and type 0 strings
        // compare in text order. Booleans, and codes that cannot be matched, throw instead.
        assertTrue(new Data("2", 1).compareTo(new Data("2.5", 8)) < 0);
        assertTrue(new Data("b", 0).compareTo(new Data("a", 0)) > 0);
        assertTrue(new Data("3", 6).equals(new Data("3", 6)));

        try {
            Data.add(new Data("a", 0), new Data("1", 1));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("只有数字类型的数据能够进行算术运算", e.getMessage());
        }
        try {
            // new Data(1) is a type 1 value with no content, and arithmetic on it is refused.
            Data.mul(new Data(1), new Data("1", 1));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("待运算数据不能为空值", e.getMessage());
        }
        try {
            Data.and(new Data("1", 1), new Data("true", 2));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("只有布尔类型能够进行逻辑运算", e.getMessage());
        }
        try {
            new Data("true", 2).compareTo(new Data("true", 2));
            fail();
        } catch (UnsupportedOperationException e) {
            assertEquals("布尔类型的数据无法比较", e.getMessage());
        }
        try {
            new Data("1", 1).compareTo(new Data("1", 0));
            fail();
        } catch (UnsupportedOperationException e) {
            assertEquals("无法比较不相同的类型！", e.getMessage());
        }
        try {
            // setValue checks the object's class against the type code, so a Long given to a type
            // 1 value is rejected with both class names.
            new Data(1).setValue(new Long(1));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("非法的参数类型。期盼参数类型：java.lang.Integer；实际参数类型:java.lang.Long", e.getMessage());
        }
    }
}
