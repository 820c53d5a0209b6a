/*
 * Creates objects and calls public methods by reflection, using class and method names held in
 * strings. Paras supplies both halves of each lookup: the declared parameter types that select the
 * constructor or method, and the argument values converted to match those types. The invoke
 * overloads that take a class name first build an instance with the no-argument constructor and
 * then delegate to the overloads that take an object, so those paths need a public no-argument
 * constructor.
 */
package com.bralalio.km.base.util.clazzLoader;

import com.bralalio.km.base.util.ClassUtility;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ClazzLoader {

    private ClazzLoader() {
    }

    /**
     * Loads the class through ClassUtility.forName rather than Class.forName, and needs an
     * accessible no-argument constructor.
     */
    public static Object InstanceClass(String className) throws Exception {
        return ClassUtility.forName(className).newInstance();
    }

    public static Object InstanceClass(String className, Paras paras) throws Exception {
        Class clazz = Class.forName(className);

        Class[] types = paras.getJavaTypeClassList();
        Object[] args = paras.getParasList();

        // getConstructor finds only public constructors whose declared types match exactly: a
        // Paras entry of "int" matches an int parameter, while "java.lang.Integer" matches only an
        // Integer parameter.
        Constructor cons = clazz.getConstructor(types);

        return cons.newInstance(args);
    }

    public static Object invoke(String className, String methodName) throws Exception {

        return invoke(Class.forName(className).newInstance(), methodName);

    }

    public static Object invoke(Object obj, String methodName) throws Exception {
        Class clazz = obj.getClass();

        // Finds only public methods, including inherited ones, that take no parameters.
        Method method = clazz.getMethod(methodName);

        return method.invoke(obj);
    }

    public static Object invoke(String className, String methodName, Paras paras) throws Exception {
        Object obj = Class.forName(className).newInstance();
        return invoke(obj, methodName, paras);
    }

    public static Object invoke(Object obj, String methodName, Paras paras) throws Exception {

        Class clazz = obj.getClass();

        Class[] types = paras.getJavaTypeClassList();
        Object[] args = paras.getParasList();

        // The overload is chosen by the exact types listed in Paras, not by the runtime classes of
        // the values.
        Method method = clazz.getMethod(methodName, types);

        return method.invoke(obj, args);
    }

    /**
     * Calls each overload on the same class name with different Paras lists; the first exception
     * is printed and skips the remaining calls.
     */
    public static void main(String[] args) {


        try {

            ClazzLoader c = new ClazzLoader();


            c.InstanceClass("com.km.icss.base.util.clazzLoader.Test");

            Paras paras = new Paras();
            paras.addParas("java.lang.String", "你好");
            c.InstanceClass("com.km.icss.base.util.clazzLoader.Test", paras);

            paras = new Paras();
            paras.addParas("java.lang.String", "你好");
            paras.addParas("java.lang.Integer", "123");
            c.InstanceClass("com.km.icss.base.util.clazzLoader.Test", paras);

            paras = new Paras();
            paras.addParas("java.lang.String", "你好");
            // With type "int", Paras turns "123" into an Integer, which reflection unboxes for an
            // int parameter.
            paras.addParas("int", "123");
            c.InstanceClass("com.km.icss.base.util.clazzLoader.Test", paras);



            c.invoke("com.km.icss.base.util.clazzLoader.Test", "method");

            paras = new Paras();
            paras.addParas("java.lang.String", "你好");
            c.invoke("com.km.icss.base.util.clazzLoader.Test", "method", paras);

            paras = new Paras();
            paras.addParas("java.lang.String", "你好");
            paras.addParas("java.lang.Integer", "123");
            c.invoke("com.km.icss.base.util.clazzLoader.Test", "method", paras);

            paras = new Paras();
            paras.addParas("java.lang.String", "你好");
            paras.addParas("int", "123");
            c.invoke("com.km.icss.base.util.clazzLoader.Test", "method", paras);

            paras = new Paras();
            paras.addParas("java.lang.String", "你好");
            // A "char" entry keeps only the first character of its string, so "a" becomes 'a'.
            paras.addParas("char", "a");
            Object result = c.invoke("com.km.icss.base.util.clazzLoader.Test", "method", paras);

            System.out.println(result);



        } catch (Exception e) {
            e.printStackTrace();
        }



    }
}
