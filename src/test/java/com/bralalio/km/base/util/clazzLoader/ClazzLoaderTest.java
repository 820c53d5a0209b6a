/*
 * Checks ClazzLoader's reflection helpers. InstanceClass builds an object from a class name, and a
 * Paras list of type-name and value pairs chooses the constructor. invoke calls a method by name,
 * either on a new instance of a named class or on a given object. Paras turns string values into
 * primitive arguments according to their type names.
 */
package com.bralalio.km.base.util.clazzLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ClazzLoaderTest {

    private Paras paras(String type, Object value) {
        Paras paras = new Paras();
        paras.addParas(type, value);
        return paras;
    }

    @Test
    public void buildsObjectsAndCallsMethodsByName() throws Exception {
        assertEquals("", ClazzLoader.InstanceClass("java.lang.StringBuffer").toString());
        StringBuffer sb = (StringBuffer) ClazzLoader.InstanceClass("java.lang.StringBuffer", paras("java.lang.String", "你好"));
        assertEquals("你好", sb.toString());
        // "int" with "64" selects the StringBuffer(int) constructor, so the text becomes a
        // capacity of 64.
        sb = (StringBuffer) ClazzLoader.InstanceClass("java.lang.StringBuffer", paras("int", "64"));
        assertEquals(64, sb.capacity());

        // Given a class name, invoke works on a fresh instance built without arguments, so length
        // returns 0.
        assertEquals(new Integer(0), ClazzLoader.invoke("java.lang.StringBuffer", "length"));
        assertEquals("x", ClazzLoader.invoke("java.lang.StringBuffer", "append", paras("java.lang.String", "x")).toString());
        assertEquals(new Integer(2), ClazzLoader.invoke((Object) "你好", "length"));

        // Each type name converts its string, and "TRUE" becomes true. The appends therefore give
        // "atrue71.52.5".
        String[][] primitives = {{"char", "a"}, {"boolean", "TRUE"}, {"long", "7"}, {"float", "1.5"}, {"double", "2.5"}};
        for (int i = 0; i < primitives.length; i++) {
            ClazzLoader.invoke(sb, "append", paras(primitives[i][0], primitives[i][1]));
        }
        assertEquals("atrue71.52.5", sb.toString());
        // Parameters are passed in the order they were added, making the call insert(0, "<").
        Paras two = paras("int", "0");
        two.addParas("java.lang.String", "<");
        ClazzLoader.invoke(sb, "insert", two);
        assertEquals("<atrue71.52.5", sb.toString());
        // An Integer value is used as it is for an int parameter, so indexOf('b') finds 1.
        assertEquals(new Integer(1), ClazzLoader.invoke((Object) "abc", "indexOf", paras("int", new Integer('b'))));
        assertEquals(new Byte((byte) 5), new Paras().getObject(byte.class, "5"));
        assertEquals(new Short((short) 5), new Paras().getObject(short.class, "5"));

        try {
            // Type names must be exact: "string" is not resolved and raises ClassNotFoundException
            // with the name as its message.
            ClazzLoader.InstanceClass("java.lang.StringBuffer", paras("string", "x"));
            fail();
        } catch (ClassNotFoundException e) {
            assertEquals("string", e.getMessage());
        }
    }
}
