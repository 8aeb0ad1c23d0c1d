/*
 * Answers whether a class itself declares a method with a given name and parameter types, caching
 * each answer under a string key after the first reflection check. a and b apply this check to an
 * object's class for onRenderFail and onRenderSuccess with no parameters.
 */
package com.qq.e.comm.util;

import java.util.HashMap;

public class a_2 {
    // Caches, per "class#method_paramTypes" key, whether the class declares that method
    public static final HashMap YWFdoX = new HashMap();

    public static boolean YWFdoX(Class cls, String name, Class... paramTypes) {
        StringBuilder sb = new StringBuilder();
        sb.append(cls.getName());
        sb.append("#");
        sb.append(name);
        // Parameter type names are appended in order, so a class named Foo with bar(int, String)
        // gives Foo#bar_int_java.lang.String, and each overload gets its own key.
        for (Class paramType : paramTypes) {
            sb.append("_");
            sb.append(paramType.getName());
        }
        String key = sb.toString();
        Boolean cached = (Boolean) YWFdoX.get(key);
        if (cached == null) {
            try {
                // getDeclaredMethod ignores inherited methods, so a method declared only in a
                // superclass gives false. Both results are cached.
                cls.getDeclaredMethod(name, paramTypes);
                YWFdoX.put(key, Boolean.TRUE);
                return true;
            } catch (NoSuchMethodException e) {
                YWFdoX.put(key, Boolean.FALSE);
                return false;
            }
        }
        return Boolean.TRUE.equals(cached);
    }

    /**
     * A null object returns false without touching the cache.
     */
    public static boolean a(Object obj) {
        if (obj == null) {
            return false;
        }
        return YWFdoX(obj.getClass(), "onRenderFail", new Class[0]);
    }

    public static boolean b(Object obj) {
        if (obj == null) {
            return false;
        }
        return YWFdoX(obj.getClass(), "onRenderSuccess", new Class[0]);
    }
}
