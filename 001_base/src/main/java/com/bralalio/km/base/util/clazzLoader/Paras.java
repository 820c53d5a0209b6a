/*
 * Holds an ordered list of parameter type names paired with values, for reflective constructor and
 * method calls. The two lists are added to, removed from and cleared together, so index i in one
 * matches index i in the other. getJavaTypeClassList resolves primitive keywords to primitive
 * classes and any other name through Class.forName. getParasList parses String values into the
 * declared type and passes other values through unchanged.
 */
package com.bralalio.km.base.util.clazzLoader;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

public class Paras {
    /**
     * Names as given to addParas: primitive keywords such as "int" or fully qualified class names.
     */
    private ArrayList javaTypeList = new ArrayList();
    private ArrayList valueList = new ArrayList();

    /**
     * Nothing is checked here; a bad type name fails only later, when the lists are resolved.
     */
    public void addParas(String javaType, Object value) {
        javaTypeList.add(javaType);
        valueList.add(value);
    }

    public int size() {
        return javaTypeList.size();
    }

    public String getJavaType(int index) {
        return (String) javaTypeList.get(index);
    }

    public Object getValue(int index) {
        return valueList.get(index);
    }

    /**
     * Throws ClassNotFoundException for an unknown non-primitive name; an empty Paras yields an
     * empty array, which selects the no-argument overload.
     */
    public Class[] getJavaTypeClassList() throws Exception {
        Class[] types = new Class[javaTypeList.size()];
        for (int i = 0; i < types.length; i++) {
            types[i] = getJavaTypeClass((String) javaTypeList.get(i));
        }
        return types;
    }

    public Object[] getParasList() throws Exception {
        Object[] paras = new Object[valueList.size()];
        for (int i = 0; i < paras.length; i++) {
            Object para = valueList.get(i);
            // Resolves the type again so that a String value can be parsed into it.
            Class clazz = getJavaTypeClass(getJavaType(i));
            // Only String values are parsed; any other value is passed on as is, so it must
            // already fit the declared type.
            if (para instanceof String) {
                paras[i] = getObject(clazz, para);
            } else {
                paras[i] = para;
            }
        }
        return paras;
    }

    public void clear() {
        javaTypeList.clear();
        valueList.clear();
    }

    public void remove(int index) {
        javaTypeList.remove(index);
        valueList.remove(index);
    }

    private Class getJavaTypeClass(String javaType) throws Exception {
        Class clazz = getPrimitiveData(javaType);
        if (clazz == null) {
            return Class.forName(javaType);
        } else {
            return clazz;
        }

    }

    /**
     * Primitive types are boxed from the text: for int, "123" gives Integer 123, and non-numeric
     * text throws NumberFormatException. For boolean, any text other than "true", ignoring case,
     * gives false.
     */
    public Object getObject(Class clazz, Object value) throws Exception {
        String strValue = (String) value;
        if ("int".equals(clazz.getName())) {
            return new Integer(strValue);
        } else if ("boolean".equals(clazz.getName())) {
            return new Boolean(strValue);
        } else if ("byte".equals(clazz.getName())) {
            return new Byte(strValue);
        } else if ("short".equals(clazz.getName())) {
            return new Short(strValue);
        } else if ("long".equals(clazz.getName())) {
            return new Long(strValue);
        } else if ("float".equals(clazz.getName())) {
            return new Float(strValue);
        } else if ("double".equals(clazz.getName())) {
            return new Double(strValue);
        } else if ("char".equals(clazz.getName())) {
            // Only the first character is used; an empty string throws
            // StringIndexOutOfBoundsException.
            return new Character(strValue.charAt(0));
        } else {
            // Other types are built through their String constructor
            Class[] cs = new Class[1];
            cs[0] = String.class;
            // The target class needs a public constructor taking one String, as java.lang.Integer
            // has for "123"; without one, NoSuchMethodException is thrown.
            Constructor cons = clazz.getConstructor(cs);
            return cons.newInstance(value);
        }
    }

    /**
     * Returns null for any name other than the eight primitive keywords, so the caller falls back
     * to Class.forName.
     */
    private Class getPrimitiveData(String javaType) {
        if ("int".equals(javaType)) {
            return int.class;
        } else if ("boolean".equals(javaType)) {
            return boolean.class;
        } else if ("byte".equals(javaType)) {
            return byte.class;
        } else if ("short".equals(javaType)) {
            return short.class;
        } else if ("long".equals(javaType)) {
            return long.class;
        } else if ("float".equals(javaType)) {
            return float.class;
        } else if ("double".equals(javaType)) {
            return double.class;
        } else if ("char".equals(javaType)) {
            return char.class;
        } else {
            return null;
        }
    }

}
