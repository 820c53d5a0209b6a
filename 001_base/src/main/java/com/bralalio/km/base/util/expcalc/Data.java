/*
 * Holds one typed value for an expression calculator, together with an optional format pattern,
 * and converts it between text and objects. An integer type code picks one of twelve kinds: text,
 * six numeric kinds, boolean, character, and three date kinds. The code is set at construction and
 * decides how a string is parsed, which object classes the setters accept, how toString formats
 * the value, and whether the value can take part in arithmetic, logic or comparison. toString
 * caches its formatted text, and every setter clears that cache. The static add/sub/mul/div and
 * and/or methods always build a fresh instance for their result.
 */
package com.bralalio.km.base.util.expcalc;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The stored value is null, an empty string (type 0 only), or an object whose class matches the
 * type code. The String and typed setters and the Object setter enforce this, but setString does
 * not check the type. Equality and ordering go through compareTo, so equal instances are those
 * that compare as 0.
 */
public class Data implements Comparable, Cloneable {

    // 数据类型：0 String，1 Integer，2 Boolean，3 Byte，4 Character，5 Short，6 Long，7 Float，8 Double，9 日期，10 时间，11 日期时间
    private int type;

    //最初传入的数据的格式化样式
    private String pattern;

    //根据pattern样式将数据”格式化“成的字符串
    private String foStr = null;

    // 用于存放数据的数据结构
    private Object value;

    // 默认的日期显示格式
    private static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";

    // 默认的时间显示格式
    private static final String DEFAULT_TIME_PATTERN = "HH:mm:ss";

    // 默认的日期时间显示格式
    private static final String DEFAULT_DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 指定初始值构造函数
     *
     * @param value: 初始值，必须是指定类型的值
     * @param type:  数据类型
     * @exception    IllegalArgumentException
     */
    public Data(String value, int type) throws IllegalArgumentException {
        // Same as the three-argument constructor with no pattern. Numbers are then formatted by
        // their own toString, and date types fall back to the default layouts.
        this(value, type, null);
    }

    /**
     * 空值构造函数
     *
     * @param type: Integer／Byte／Character／Short／Long／Float／Double／Boolean／String
     */
    public Data(int type) {
        // Creates an empty instance whose value is null. The arithmetic and logic helpers create
        // their results this way and then fill them in with a typed setter.
        this.type = type;
        this.pattern = null;
    }

    /**
     * 空值构造函数
     *
     * @param type: Integer／Byte／Character／Short／Long／Float／Double／Boolean／String
     */
    public Data(int type, String pattern) {
        // The pattern is stored but nothing is parsed. It is read later by toString, or by
        // setValue(String) for date types.
        this.type = type;
        this.pattern = pattern;
    }

    /**
     * 指定初始值构造函数
     *
     * @param value: 初始值，必须是指定类型的值
     * @param type: Integer／Byte／Character／Short／Long／Float／Double／Boolean／String
     * @param pattern: 模式字符串，用于格式化或解析value，必须与value相符
     * @exception    IllegalArgumentException
     */
    public Data(String value, int type, String pattern)
            throws IllegalArgumentException {
        // The type and pattern must be assigned before setValue runs, because the date branches
        // parse with the pattern and every branch dispatches on the type. Numeric branches ignore
        // the pattern, so a formatted text such as "1,234" is rejected even if the pattern is
        // "#,##0".
        this.type = type;
        this.pattern = pattern;
        setValue(value);
    }

    /**
     * set module
     *
     * @param value:必须为指定类型的对象，否则抛出IllegalArgumentException异常
     * @throws IllegalArgumentException
     */
    public void setValue(String value) throws IllegalArgumentException {
        // Any earlier formatted text is dropped so that toString rebuilds it from the new value.
        foStr = null;
        // Null clears the value for every type. An empty string stays "" only for text (type 0);
        // for every other type it becomes null, so isNull reports true in both cases.
        if (value == null) {
            this.value = null;
            return;
        } else if ("".equals(value)) {
            if (this.type == 0) {
                this.value = "";
                return;
            } else {
                this.value = null;
                return;
            }
        }
        switch (type) {
            case 0:
                this.value = value;
                break;
            case 1:
                try {
                    // Integer parsing accepts only plain decimal digits with an optional sign. A
                    // NumberFormatException is rethrown as IllegalArgumentException, so callers
                    // catch only one exception type.
                    this.value = new Integer(value);
                } catch (NumberFormatException exp) {
                    throw new IllegalArgumentException("value不是一个合法整数");
                }
                break;
            case 3:
                try {
                    // A value outside the type's range also fails to parse. For example, "200"
                    // exceeds the byte maximum of 127 and ends up as the IllegalArgumentException
                    // below.
                    this.value = new Byte(value);
                } catch (NumberFormatException exp) {
                    throw new IllegalArgumentException("value不是一个合法字节值");
                }
                break;
            case 5:
                try {
                    this.value = new Short(value);
                } catch (NumberFormatException exp) {
                    throw new IllegalArgumentException("value不是一个合法整数");
                }
                break;
            case 6:
                try {
                    this.value = new Long(value);
                } catch (NumberFormatException exp) {
                    throw new IllegalArgumentException("value不是一个合法长整数");
                }
                break;
            case 7:
                try {
                    // Float and Double parsing also accepts forms such as "1e3" or "2.5f", which
                    // the integer branches reject.
                    this.value = new Float(value);
                } catch (NumberFormatException exp) {
                    throw new IllegalArgumentException("value不是一个合法浮点数");
                }
                break;
            case 8:
                try {
                    this.value = new Double(value);
                } catch (NumberFormatException exp) {
                    throw new IllegalArgumentException("value不是一个合法浮点数");
                }
                break;
            case 4:
                // Exactly one character is required, so "ab" is rejected. Empty text never reaches
                // this check because it was already turned into null above.
                if (value.length() != 1) {
                    throw new IllegalArgumentException("value不是一个合法字符");
                }
                this.value = new Character(value.charAt(0));
                break;
            case 2:
                // The Boolean constructor never throws. It gives true only for "true" in any
                // letter case, and false for anything else, such as "yes" or "1".
                this.value = new Boolean(value);
                break;
            case 9: {
                // This assigns the field, not a local variable. After a date is parsed without a
                // pattern, getPattern returns the default layout, and toString formats with that
                // same layout.
                if (pattern == null || "".equals(pattern))
                    pattern = DEFAULT_DATE_PATTERN;
                SimpleDateFormat timeFo = new SimpleDateFormat(pattern);
                // Strict parsing rejects out-of-range fields, such as month 13, instead of rolling
                // them over into the next year.
                timeFo.setLenient(false);
                ParsePosition pos = new ParsePosition(0);
                this.value = timeFo.parse(value, pos);
                // Parsing with a ParsePosition stops at the first character it cannot use and does
                // not throw. Comparing the end index to the length rejects text that has extra
                // characters after a valid date, as well as text that fails at the very start.
                if (this.value == null || pos.getIndex() != value.length()) {
                    throw new IllegalArgumentException("value不是一个合法的日期值");
                }
                break;
            }
            case 10: {
                if (pattern == null || "".equals(pattern))
                    pattern = DEFAULT_TIME_PATTERN;
                SimpleDateFormat timeFo = new SimpleDateFormat(pattern);
                ParsePosition pos = new ParsePosition(0);
                timeFo.setLenient(false);
                this.value = timeFo.parse(value, pos);
                if (this.value == null || pos.getIndex() != value.length()) {
                    throw new IllegalArgumentException("value不是一个合法的时间值");
                }
                break;
            }
            case 11: {
                if (pattern == null || "".equals(pattern))
                    pattern = DEFAULT_DATETIME_PATTERN;
                SimpleDateFormat timeFo = new SimpleDateFormat(pattern);
                timeFo.setLenient(false);
                ParsePosition pos = new ParsePosition(0);
                this.value = timeFo.parse(value, pos);
                if (this.value == null || pos.getIndex() != value.length()) {
                    throw new IllegalArgumentException("value不是一个合法的日期时间值");
                }
                break;
            }
            // An unknown type code parses nothing and leaves the previously stored value in place;
            // only the cached text was cleared.
            default: {

            }
        }
    }

    /**
     * set method
     *
     * @param value:必须为相应类型的对象，否则抛出IllegalArgumentException异常
     * @throws IllegalArgumentException
     */
    public void setValue(Object value) throws IllegalArgumentException {
        // Clears the cached text first, as the String overload does, so a later toString reformats
        // the new object.
        foStr = null;
        if (value == null) {
            this.value = null;
            return;
        } else if ("".equals(value)) {
            // Only an actual String "" matches this test. It is kept for text and turned into null
            // for every other type, which mirrors the String overload.
            if (this.type == 0) {
                this.value = "";
                return;
            } else {
                this.value = null;
                return;
            }
        }
        // Only the exact wrapper class is accepted; nothing is converted. For example, an Integer
        // 5 passed to a type 6 (long) instance is rejected rather than widened.
        switch (type) {
            case 0:
                if (!(value instanceof java.lang.String))
                    throw this.getIllArgException(value);
                break;
            case 1:
                if (!(value instanceof java.lang.Integer))
                    throw this.getIllArgException(value);
                break;
            case 3:
                if (!(value instanceof java.lang.Byte))
                    throw this.getIllArgException(value);
                break;
            case 5:
                if (!(value instanceof java.lang.Short))
                    throw this.getIllArgException(value);
                break;
            case 6:
                if (!(value instanceof java.lang.Long))
                    throw this.getIllArgException(value);
                break;
            case 7:
                if (!(value instanceof java.lang.Float))
                    throw this.getIllArgException(value);
                break;
            case 8:
                if (!(value instanceof java.lang.Double))
                    throw this.getIllArgException(value);
                break;
            case 4:
                if (!(value instanceof java.lang.Character))
                    throw this.getIllArgException(value);
                break;
            case 2:
                if (!(value instanceof java.lang.Boolean))
                    throw this.getIllArgException(value);
                break;
            // All three date kinds accept any java.util.Date. They differ only in the default
            // pattern used for parsing and printing and in which getter or setter applies.
            case 9:
            case 10:
            case 11:
                if (!(value instanceof java.util.Date))
                    throw this.getIllArgException(value);
                break;
            default: {

            }
        }
        // The object reference is stored as given. For a Date, later changes made through that
        // same reference show up here, and the cached text is not refreshed.
        this.value = value;
    }

    /**
     * 重写toString()方法，当value为null时返回空字符串不是null指针
     */
    public String toString() {

        // An empty instance prints as "" rather than "null". The empty-text case also returns ""
        // through the type 0 branch.
        if (value == null)
            return "";
        // The cached text is returned until a setter clears it. Assigning the pattern field
        // directly would not invalidate it.
        if (foStr != null)
            return foStr;
        DecimalFormat decimalFo;
        SimpleDateFormat timeFo;
        switch (type) {
            case 0:
                foStr = (String) value;
                break;
            case 1:
                // A numeric pattern is applied with DecimalFormat. For example, Integer 1234 with
                // pattern "#,##0.00" prints as "1,234.00", while no pattern gives "1234".
                if (pattern == null || "".equals(pattern))
                    foStr = value.toString();
                else {
                    decimalFo = new DecimalFormat(pattern);
                    foStr = decimalFo.format(((Integer) value).intValue());
                }
                break;
            case 3:
                if (pattern == null || "".equals(pattern))
                    foStr = value.toString();
                else {
                    decimalFo = new DecimalFormat(pattern);
                    foStr = decimalFo.format(((Byte) value).byteValue());
                }
                break;
            case 5:
                if (pattern == null || "".equals(pattern))
                    foStr = value.toString();
                else {
                    decimalFo = new DecimalFormat(pattern);
                    foStr = decimalFo.format(((Short) value).shortValue());
                }
                break;
            case 6:
                if (pattern == null || "".equals(pattern))
                    foStr = value.toString();
                else {
                    decimalFo = new DecimalFormat(pattern);
                    foStr = decimalFo.format(((Long) value).longValue());
                }
                break;
            case 7:
                if (pattern == null || "".equals(pattern))
                    foStr = value.toString();
                else {
                    decimalFo = new DecimalFormat(pattern);
                    foStr = decimalFo.format(((Float) value).floatValue());
                }
                break;
            case 8:
                if (pattern == null || "".equals(pattern))
                    foStr = value.toString();
                else {
                    decimalFo = new DecimalFormat(pattern);
                    foStr = decimalFo.format(((Double) value).doubleValue());
                }
                break;
            case 4:
                // Characters and booleans ignore the pattern and print through their own toString,
                // for example "true".
                foStr = value.toString();
                break;
            case 2:
                foStr = value.toString();
                break;
            case 9:
                // As in setValue(String), a missing date pattern is written back to the field, so
                // getPattern afterwards returns the default layout.
                if (pattern == null || "".equals(pattern))
                    pattern = DEFAULT_DATE_PATTERN;
                timeFo = new SimpleDateFormat(pattern);
                foStr = timeFo.format((java.util.Date) value);
                break;
            case 10:
                if (pattern == null || "".equals(pattern))
                    pattern = DEFAULT_TIME_PATTERN;
                timeFo = new SimpleDateFormat(pattern);
                foStr = timeFo.format((java.util.Date) value);
                break;
            case 11:
                if (pattern == null || "".equals(pattern))
                    pattern = DEFAULT_DATETIME_PATTERN;
                timeFo = new SimpleDateFormat(pattern);
                foStr = timeFo.format((java.util.Date) value);
                break;
            default:

        }
        // An unknown type code leaves the cached text null, and null is what gets returned here.
        return foStr;
    }

    /**
     * get the pattern of the value
     *
     * @return String
     */
    public String getPattern() {
        return pattern;
    }

    /**
     * get the type of the value
     *
     * @return int
     */
    public int getType() {
        return type;
    }

    /*
     *  get the value
     *
     * @return Object
     */
    public Object getValue() {
        return value;
    }

    /*
    * get the value
    *
    * @return byte
    * @throws UnsupportedOperationException
    */
    public byte getByte() throws UnsupportedOperationException {
        // Each primitive getter first checks the exact type code and throws
        // UnsupportedOperationException on a mismatch. Unboxing a null value in an empty instance
        // throws NullPointerException, so check isNull before calling.
        if (type != 3) {
            throw getUnsuOperException(false);
        }
        return ((Byte) value).byteValue();
    }

    /*
     * get the value
     *
     * @return char
     * @throws UnsupportedOperationException
     */
    public char getChar() throws UnsupportedOperationException {
        if (type != 4) {
            throw getUnsuOperException(false);
        }
        return ((Character) value).charValue();
    }

    /*
     * get the value
     *
     * @return short
     * @throws UnsupportedOperationException
     */
    public short getShort() throws UnsupportedOperationException {
        if (type != 5) {
            throw getUnsuOperException(false);
        }
        return ((Short) value).shortValue();
    }

    /*
     * get the value
     *
     * @return int
     * @throws UnsupportedOperationException
     */
    public int getInt() throws UnsupportedOperationException {
        if (type != 1) {
            throw getUnsuOperException(false);
        }
        return ((Integer) value).intValue();
    }

    /*
     * get the value
     *
     * @return long
     * @throws UnsupportedOperationException
     */
    public long getLong() throws UnsupportedOperationException {
        if (type != 6) {
            throw getUnsuOperException(false);
        }
        return ((Long) value).longValue();
    }

    /*
     * get the value
     *
     * @return float
     * @throws UnsupportedOperationException
     */
    public float getFloat() throws UnsupportedOperationException {
        if (type != 7) {
            throw getUnsuOperException(false);
        }
        return ((Float) value).floatValue();
    }

    /*
     * get the value
     *
     * @return double
     * @throws UnsupportedOperationException
     */
    public double getDouble() throws UnsupportedOperationException {
        if (type != 8) {
            throw getUnsuOperException(false);
        }
        return ((Double) value).doubleValue();
    }

    /*
     * get the value
     *
     * @return boolean
     * @throws UnsupportedOperationException
     */
    public boolean getBoolean() throws UnsupportedOperationException {
        if (type != 2) {
            throw getUnsuOperException(false);
        }
        return ((Boolean) value).booleanValue();
    }

    /*
     * get the value
     *
     * @return String
     * @throws UnsupportedOperationException
     */
    public String getString() throws UnsupportedOperationException {
        // On a text instance this returns the raw stored String, which may be "" or null. It is
        // not the formatted text from toString.
        if (type != 0) {
            throw getUnsuOperException(false);
        }
        return (String) value;
    }

    /*
     * get the value
     *
     * @return java.util.Date
     * @throws UnsupportedOperationException
     */
    public java.util.Date getDate() throws UnsupportedOperationException {
        // Each date kind has its own getter keyed to its own code. A type 11 instance therefore
        // makes getDate throw, even though it also holds a Date.
        if (type != 9) {
            throw getUnsuOperException(false);
        }
        return (java.util.Date) value;
    }

    /*
     * get the value
     *
     * @return java.util.Date
     * @throws UnsupportedOperationException
     */
    public java.util.Date getTime() throws UnsupportedOperationException {
        if (type != 10) {
            throw getUnsuOperException(false);
        }
        return (java.util.Date) value;
    }

    /*
     * get the value
     *
     * @return java.util.Date
     * @throws UnsupportedOperationException
     */
    public java.util.Date getDatetime() throws UnsupportedOperationException {
        if (type != 11) {
            throw getUnsuOperException(false);
        }
        return (java.util.Date) value;
    }

    /*** 基本数据类型set操作 ***/

    /*
     *  set the value
     *
     * @throws UnsupportedOperationException
     */
    public void setByte(byte b) throws UnsupportedOperationException {
        if (type != 3) {
            throw getUnsuOperException(true);
        }
        // Each typed setter checks the exact type code, clears the cached text and then boxes the
        // primitive, so the value always matches the type.
        foStr = null;
        this.value = new Byte(b);
    }

    /*
     * set the value
     *
     * @throws UnsupportedOperationException
     */
    public void setChar(char c) throws UnsupportedOperationException {
        if (type != 4) {
            throw getUnsuOperException(true);
        }
        foStr = null;
        this.value = new Character(c);
    }

    /*
     * set the value
     *
     * @throws UnsupportedOperationException
     */
    public void setShort(short s) throws UnsupportedOperationException {
        if (type != 5) {
            throw getUnsuOperException(true);
        }
        foStr = null;
        this.value = new Short(s);
    }

    /*
     * set the value
     *
     * @throws UnsupportedOperationException
     */
    public void setInt(int i) throws UnsupportedOperationException {
        if (type != 1) {
            throw getUnsuOperException(true);
        }
        foStr = null;
        this.value = new Integer(i);
    }

    /*
     * set the value
     *
     * @throws UnsupportedOperationException
     */
    public void setLong(long l) throws UnsupportedOperationException {
        if (type != 6) {
            throw getUnsuOperException(true);
        }
        foStr = null;
        this.value = new Long(l);
    }

    /*
     * set the value
     *
     * @throws UnsupportedOperationException
     */
    public void setFloat(float f) throws UnsupportedOperationException {
        if (type != 7) {
            throw getUnsuOperException(true);
        }
        foStr = null;
        this.value = new Float(f);
    }

    /*
     * set the value
     *
     * @throws UnsupportedOperationException
     */
    public void setDouble(double d) throws UnsupportedOperationException {
        if (type != 8) {
            throw getUnsuOperException(true);
        }
        foStr = null;
        this.value = new Double(d);
    }

    /*
     * set the value
     *
     * @throws UnsupportedOperationException
     */
    public void setBoolean(boolean b) throws UnsupportedOperationException {
        if (type != 2) {
            throw getUnsuOperException(true);
        }
        foStr = null;
        this.value = new Boolean(b);
    }

    /*
     * set the value
     *
     * @throws UnsupportedOperationException
     */
    public void setDate(java.util.Date d) throws UnsupportedOperationException {
        if (type != 9) {
            throw getUnsuOperException(true);
        }
        foStr = null;
        // The Date is stored as given, and null is accepted here, which leaves the instance empty.
        this.value = d;
    }

    /*
     * set the value
     *
     * @throws UnsupportedOperationException
     */
    public void setTime(java.util.Date d) throws UnsupportedOperationException {
        if (type != 10) {
            throw getUnsuOperException(true);
        }
        foStr = null;
        this.value = d;
    }

    /*
     * set the value
     *
     * @throws UnsupportedOperationException
     */
    public void setDatetime(java.util.Date d)
            throws UnsupportedOperationException {
        if (type != 11) {
            throw getUnsuOperException(true);
        }
        foStr = null;
        this.value = d;
    }

    /*
     * set the value（不检查数据类型）
     */
    public void setString(String s) throws UnsupportedOperationException {
        // No type check is made: a String is stored whatever the type code is, and only the cached
        // text is cleared.
        foStr = null;
        this.value = s;
    }

    /**
     * 返回参数类型不匹配的异常信息。
     *
     * @param obj Object
     * @return IllegalArgumentException
     */
    private IllegalArgumentException getIllArgException(Object obj) {
        // Builds the message from the expected class for the current type code and the actual
        // class of the rejected object.
        String str1 = "非法的参数类型。期盼参数类型：";
        String str2 = null;
        String str3 = "；实际参数类型:";
        switch (type) {
            case 0:
                str2 = "java.lang.String";
                break;
            case 1:
                str2 = "java.lang.Integer";
                break;
            case 2:
                str2 = "java.lang.Boolean";
                break;
            case 3:
                str2 = "java.lang.Byte";
                break;
            case 4:
                str2 = "java.lang.Character";
                break;
            case 5:
                str2 = "java.lang.Short";
                break;
            case 6:
                str2 = "java.lang.Long";
                break;
            case 7:
                str2 = "java.lang.Float";
                break;
            case 8:
                str2 = "java.lang.Double";
                break;
            case 9:
            case 10:
            case 11:
                str2 = "java.util.Date";
                break;
            default:
        }
        // obj must be non-null because its class name is read. The only callers are the Object
        // setter, after its null test.
        str1 = str1 + str2 + str3 + obj.getClass().getName();
        return new IllegalArgumentException(str1);
    }

    /**
     * 返回set或get操作异常。
     *
     * @param isSet boolean
     * @return UnsupportedOperationException
     */
    private UnsupportedOperationException getUnsuOperException(boolean isSet) {
        // isSet picks "set" or "get" for the suggested method name, for example "应该使用getInt方法" on
        // an int instance.
        String str1 = "set操作与类型不相符。数据类型为";
        String str2 = null;
        String str3 = "，应该使用";
        if (isSet) {
            str3 = str3 + "set";
        } else {
            str3 = str3 + "get";
        }
        String str4 = null;
        String str5 = "方法";
        switch (type) {
            case 3:
                str2 = "byte";
                str4 = "Byte";
                break;
            case 4:
                str2 = "char";
                str4 = "Char";
                break;
            case 9:
                str2 = "Date";
                str4 = "Date";
                break;
            case 11:
                str2 = "Datetime";
                str4 = "Datetime";
                break;
            case 8:
                str2 = "double";
                str4 = "Double";
                break;
            case 7:
                str2 = "float";
                str4 = "Float";
                break;
            case 1:
                str2 = "int";
                str4 = "Int";
                break;
            case 6:
                str2 = "long";
                str4 = "Long";
                break;
            case 5:
                str2 = "short";
                str4 = "Short";
                break;
            case 0:
                str2 = "java.lang.String";
                str4 = "String";
                break;
            case 2:
                str2 = "boolean";
                str4 = "Boolean";
                break;
            case 10:
                str2 = "Time";
                str4 = "Time";
                break;
            default:
        }
        str1 = str1 + str2 + str3 + str4 + str5;
        return new UnsupportedOperationException(str1);
    }

    /*
     * 判断数据是否为空值
     *
     *@return boolean
     *
     */
    public boolean isNull() {
        // An empty instance is either null or the empty text "". Every other stored value counts
        // as present, including false, zero and whitespace.
        if (value == null || "".equals(value))
            return true;
        return false;
    }

    /*
     *  判断两个变量是否相等（重写java.lang.Obejct的equals方法）
     *  不允许比较两个空值，即便两个变量都定义为空。
     *  类型不同的两个值直接返回false。
     *  允许比较两个类型相同的值。对于boolean型的值，直接比较值；其余类型，利用compareTo方法，如果
     *  返回值为0，则两个值相同。
     *
     *@return boolean
     *
     */
    public boolean equals(Object o) {
        // Equality requires a Data instance with the same type code. An Integer 3 and a Double 3.0
        // are therefore unequal here, even though compareTo would give 0 for them.
        if (o == null)
            return false;
        if (!(o instanceof Data))
            return false;
        Data d = (Data) o;
        if (type != d.getType())
            return false;
        // Booleans cannot be ordered by compareTo, so they are compared directly. An empty boolean
        // instance makes getBoolean throw NullPointerException.
        if (d.getType() == 2) {
            if (this.getBoolean() == d.getBoolean())
                return true;
            return false;
        }
        // For the other types, compareTo throws UnsupportedOperationException when either side is
        // empty. equals therefore throws instead of returning false for empty instances.
        if (this.compareTo(d) == 0)
            return true;
        return false;
    }

    /** 加法 */
    public static Data add(Data d1, Data d2) throws IllegalArgumentException {
        // The four arithmetic helpers share calc. Each returns a new type 8 (double) instance and
        // leaves both operands unchanged.
        return calc(d1, d2, '+');
    }

    /** 减法 */
    public static Data sub(Data d1, Data d2) throws IllegalArgumentException {
        return calc(d1, d2, '-');

    }

    /** 乘法 */
    public static Data mul(Data d1, Data d2) throws IllegalArgumentException {
        return calc(d1, d2, '*');
    }

    /** 除法 */
    public static Data div(Data d1, Data d2) throws IllegalArgumentException {
        // Division by zero does not throw. For example, 1 / 0 gives Infinity and 0 / 0 gives NaN,
        // because calc divides doubles.
        return calc(d1, d2, '/');
    }

    /**
     * 算术运算前的判断，包括判空、类型判定。
     *
     * @param d Data
     * @exception IllegalArgumentException 异常
     */
    private static void beforeArithmeticCheck(Data d)
            throws IllegalArgumentException {
        // Only the six numeric codes pass this check; text, character, boolean and the date kinds
        // are refused. An empty operand is refused before its type is looked at.
        if (d == null || d.isNull())
            throw new IllegalArgumentException("待运算数据不能为空值");
        switch (d.getType()) {
            case 3:
            case 8:
            case 7:
            case 1:
            case 6:
            case 5:
                break;
            default:
                throw new IllegalArgumentException("只有数字类型的数据能够进行算术运算");
        }
    }

    /**
     * 算术计算
     *
     * @param d1 Data
     * @param d2 Data
     * @param operator char
     * @return Data
     * @exception IllegalArgumentException 异常
     */
    private static Data calc(Data d1, Data d2, char operator)
            throws IllegalArgumentException {
        beforeArithmeticCheck(d1);
        beforeArithmeticCheck(d2);
        // Converting through the value's text keeps the decimal digits as printed. A Float 0.1f
        // gives the exact decimal 0.1, so adding Integer 2 yields 2.1. A stored NaN or infinite
        // value makes BigDecimal throw NumberFormatException, which is itself an
        // IllegalArgumentException.
        BigDecimal b1 = new BigDecimal(d1.getValue().toString());
        BigDecimal b2 = new BigDecimal(d2.getValue().toString());
        // The result is always a double with no pattern, whatever the operand types. Int plus int
        // therefore prints as, for example, "5.0".
        Data result = new Data(8);
        switch (operator) {
            case '+':
                result.setDouble(b1.add(b2).doubleValue());
                break;
            case '-':
                result.setDouble(b1.subtract(b2).doubleValue());
                break;
            case '*':
                result.setDouble(b1.multiply(b2).doubleValue());
                break;
            case '/':
                // Unlike the other three operations, division converts both operands to double
                // before dividing, so BigDecimal never sees a non-terminating quotient such as 1 /
                // 3.
                result.setDouble(b1.doubleValue() / b2.doubleValue());
                break;
            default:
                // Only add, sub, mul and div reach calc, each with its own operator. This branch
                // only fires for some other character.
                throw new IllegalArgumentException("不支持的算术操作");
        }
        return result;
    }

    /**
     * 逻辑运算前的判断，包括判空、类型判定。
     *
     * @param d Data
     * @exception IllegalArgumentException 异常
     */
    private static void beforeLogicCalcCheck(Data d)
            throws IllegalArgumentException {
        // Both operands must be non-empty booleans; mixed or numeric operands are refused with
        // IllegalArgumentException.
        if (d == null || d.isNull())
            throw new IllegalArgumentException("待运算数据不能为空值");
        if (d.getType() != 2)
            throw new IllegalArgumentException("只有布尔类型能够进行逻辑运算");
    }

    /**
     * 逻辑计算
     *
     * @param d1 Data
     * @param d2 Data
     * @param operator char
     * @return Data
     * @exception IllegalArgumentException 异常
     */
    private static Data logicCalc(Data d1, Data d2, char operator) {
        beforeLogicCalcCheck(d1);
        beforeLogicCalcCheck(d2);
        boolean b1 = d1.getBoolean();
        boolean b2 = d2.getBoolean();
        // The result is a new boolean instance, so the operands are never modified.
        Data d = new Data(2);
        // Only '|' and '&' set a value. Any other operator would return an empty boolean instance,
        // but only and/or call this method, and they pass one of those two.
        switch (operator) {
            case '|':
                d.setBoolean(b1 | b2);
                break;
            case '&':
                d.setBoolean(b1 & b2);
                break;
        }
        return d;
    }

    /**
     * And运算
     *
     * @param a Data
     * @param b Data
     * @return Data
     */
    public static Data and(Data a, Data b) throws IllegalArgumentException {
        return logicCalc(a, b, '&');
    }

    /**
     * Or运算
     *
     * @param a Data
     * @param b Data
     * @return Data
     */
    public static Data or(Data a, Data b) throws IllegalArgumentException {
        return logicCalc(a, b, '|');
    }

    /**
     * 实现java.lang.Comparable的compareTo方法，这个方法要求传入的参数必须为Object类型而不是Data类型。
     *
     *@return int
     * @throws UnsupportedOperationException
     */
    public int compareTo(Object o)
            throws UnsupportedOperationException, ClassCastException {
        // Comparable's untyped entry point. A non-Data argument fails the cast with
        // ClassCastException. A null argument passes the cast and then makes the typed overload
        // throw UnsupportedOperationException.
        return compareTo((Data) o);
    }

    /**
     * 与o比较大小，小于o返回负数，等于返回0，大于o返回正数；空值、布尔类型或无法比较的类型抛出异常
     *
     *@return int
     * @throws UnsupportedOperationException
     */
    public int compareTo(Data o) throws UnsupportedOperationException {
        // An empty value on either side cannot be ordered, so this throws. It is also why equals
        // throws for empty instances.
        if (isNull() || (o == null) || o.isNull()) {
            throw new UnsupportedOperationException("空值无法比较");
        }
        //两个值的类型不相同，可能会出现异常。
        if (type != o.getType()) {
            //两个值都是数值型时进行数值比较，否则无法比较。
            if (this.isNum() && o.isNum()) {
                // Mixed numeric types are compared as doubles parsed from their text. For example,
                // Integer 3 against Double 2.5 compares 3.0 with 2.5 and returns a positive
                // number. Longs beyond 2^53 lose precision: 9007199254740993 compares equal to
                // 9007199254740992.0.
                Double d1 = new Double(value.toString());
                Double d2 = new Double(o.getValue().toString());
                return d1.compareTo(d2);
            }
            else
                throw new UnsupportedOperationException("无法比较不相同的类型！");
        } else {
            // Booleans of the same type are refused here as well. equals avoids this path by
            // comparing booleans directly.
            if (type == 2) {
                throw new UnsupportedOperationException("布尔类型的数据无法比较");
            }
            // Same-type values use their own natural ordering: numbers by value, text
            // lexicographically, and dates chronologically. Date and datetime have different codes
            // and are not numeric, so comparing them throws above.
            return ((Comparable) value).compareTo(o.getValue());
        }
    }

    /**
     * Lists the six numeric codes: byte, short, int, long, float and double. Character is not
     * numeric, which keeps it out of arithmetic and out of mixed-type numeric comparison.
     */
    private boolean isNum() {
        switch (type) {
            case 1:
            case 8:
            case 3:
            case 7:
            case 6:
            case 5:
                return true;
            default:
                return false;
        }
    }
}
