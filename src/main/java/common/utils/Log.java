/*
 * Static wrappers over android.util.Log that take either a tag string or a class whose simple name
 * becomes the tag. Error overloads that receive an exception log a marker text and also print the
 * exception's stack trace.
 */
package common.utils;

public class Log {
    private static final boolean DEBUG = true;

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void i(Class c, String msg) {
        android.util.Log.i(c.getSimpleName(), msg);
    }
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
    public static void e(Class c, String msg) {
        android.util.Log.e(c.getSimpleName(), msg);
    }
    public static void e(String tag, Exception e) {
        android.util.Log.e(tag, "ERROR! " + e.getMessage());
        e.printStackTrace ();
    }
    public static void e(String tag, String errMsg) {
        android.util.Log.e(tag, errMsg);
    }
    public static void e(String tag, String errMsg, Exception e) {
        android.util.Log.e(tag, errMsg + "!!!!!!!!!!!!!!!!" + e.getMessage ());
        e.printStackTrace ();
    }
    public static void e(Class c, String errMsg, Exception e) {
        android.util.Log.e(c.getSimpleName(), errMsg + "!!!!!!!!!!!!!");
        e.printStackTrace ();
    }
    /**
     * Routes through e(String, String), so only the marker text is logged under the class's simple
     * name, followed by the stack trace.
     */
    public static void e(Class c, Exception e) {
        e(c.getSimpleName(), "ERROR!!!!!!!!!!!!");
        e.printStackTrace ();
    }
}
