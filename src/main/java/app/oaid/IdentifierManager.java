/*
 * Loads an identifier provider class by name once, at class load, creates an instance and keeps
 * its getOAID method. Any exception is logged and stops setup, leaving later fields null: if
 * instantiation fails, implClass is set while the others stay null, but a missing getVAID or
 * getAAID still leaves oaidMethod set.
 */
package app.oaid;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

public abstract class IdentifierManager {

    public static Class implClass;
    public static Object implInstance;

    public static Method oaidMethod;

    static {
        try {
            implClass = Class.forName("com.android.id.impl.IdProviderImpl");
            implInstance = implClass.newInstance();
            // The other lookups only check that the provider exposes these methods
            implClass.getMethod("getUDID", Context.class);
            oaidMethod = implClass.getMethod("getOAID", Context.class);
            implClass.getMethod("getVAID", Context.class);
            implClass.getMethod("getAAID", Context.class);
        } catch (Exception e) {
            // 初始化异常
            Log.e("IdentifierManager", "reflect exception!", e);
        }
    }

}
