package com.bralalio.km.base.util.expcalc;

import java.io.Serializable;

/**
 * 常量和符号
 *
 */
class Word implements Serializable {

    /**
     * The type codes (0-2) and the insType codes (0-14) overlap numerically. Which field a
     * constant is tested against decides its meaning.
     */
    public static final int TYPE_OPERAND = 0; // 常量
    public static final int TYPE_INS_CHAR = 1; // 非数据符号
    public static final int TYPE_VAR = 2; // 变量
    public static final int MORE_OR_EQUAL = 0; // 大于等于
    public static final int LESS_OR_EQUAL = 1; // 小于等于
    public static final int LESS = 2; // 小于
    public static final int MORE = 3; // 大于
    public static final int EQUAL = 4; // 等于
    public static final int NOT_EQUAL = 5; // 不等于
    public static final int LEFT_BRACKET = 6; // 左括号
    public static final int RIGHT_BRACKET = 7; // 右括号
    public static final int ADD = 8; // 加
    public static final int SUB = 9; // 减
    public static final int MUL = 10; // 乘
    public static final int DIV = 11; // 除
    public static final int OR = 12; // 或
    public static final int AND = 13; // 且
    public static final int END = 14; // 语句结束符；

    // 单词的类型
    int type;

    // 当type为0即TYPE_OPERAND时，该字段才有意义。可指明整数常量、浮点常量、和字符串常量。
    Data value;

    //当type为1即TYPE_INS_CHAR时，该字段才有意义。可指明>,<,>=,<=,≠,(,),#,+,-,*,/,&,|
    int insType;

    // 唯一标识变量的符号。
    String varName;

}
