/*
 * Holds small window and sizing helpers used by AnimListActivity.
 */
package com.renlevik.plugin.love;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

public class Util {


    public static void setTransitionAnimation(Activity c, float amount) {
        final Window w = c.getWindow();
        // The dim amount is changed on the attributes object and takes effect with the
        // setAttributes call below.
        w.getAttributes().dimAmount = amount;
        w.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams p = w.getAttributes();
        p.windowAnimations = android.R.style.Animation_Dialog;
        w.setAttributes(p);
    }
    
	public static String generateSayHiLink(Activity c){
		return "https://play.google.com/store/apps/details?id=com.unearby.sayhi&referrer=utm_source%3D"+ c.getPackageName();
	}

	public static int getPixelsByDpi(Context c, int dpi){
		final float f = c.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel; 80 dp at density 2.0 gives
		// 160.
		return (int) (dpi * f + 0.5f);
	}

}
