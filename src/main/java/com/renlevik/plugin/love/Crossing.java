/*
 * Provides static helpers: sound and vibrate flags kept in the private preferences file "PRE",
 * plus a check and a store link for the com.unearby.sayhi package.
 */
package com.renlevik.plugin.love;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;

public class Crossing {

	public static boolean isSoundOn(final Context ctx) {
		SharedPreferences sharedPref = ctx.getSharedPreferences("PRE", Context.MODE_PRIVATE);

		// Both flags default to true until first saved.
		return sharedPref.getBoolean("Sound", true);
	}

	public static void setIsSoundOn(final Context ctx, final boolean isSoundOn) {
		SharedPreferences sharedPref = ctx.getSharedPreferences("PRE", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean("Sound", isSoundOn);
		// commit writes synchronously and blocks the calling thread.
		editor.commit();

	}

	public static boolean isVibrateOn(final Context ctx) {
		SharedPreferences sharedPref = ctx.getSharedPreferences("PRE", Context.MODE_PRIVATE);

		return sharedPref.getBoolean("Vibrate", true);
	}

	public static void setIsVibrateOn(final Context ctx, final boolean isVibrateOn) {
		SharedPreferences sharedPref = ctx.getSharedPreferences("PRE", Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean("Vibrate", isVibrateOn);
		editor.commit();

	}

	
	
	public static void gotoInstallSayHi(final Activity c) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(Util.generateSayHiLink(c)));
			c.startActivity(intent);
		} catch (ActivityNotFoundException e) {

		}
	}

	public static boolean isSayHiInstalled(final Activity c) {
		try {
			// Throws NameNotFoundException when the package is absent, which maps to false.
			c.getPackageManager().getApplicationInfo("com.unearby.sayhi", 0);
			return true;

		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	

}
