/*
 * Defines intent extra keys. AnimListActivity tests for DATA to detect a launch from the caller,
 * then returns ACTION and DATA in its result.
 */
package com.renlevik.plugin.love;

public class INTENT_STR {

    public final static String ACTION = "com.ezroid.action";

    public final static String DATA = "chrl.dt";
    public final static String DATA2 = "chrl.dt2";
    public final static String DATA3 = "chrl.dt3";
    public final static String RESULT = "result";
    public final static String RETURN_TYPE = "return-type";
    public final static String RESULT_CODE = "rc";
    public final static String ACTION_HTTP_REQUEST = "http";
}
