/*
 * Holds constants: a storage path for the cache, a debug flag and the ad publisher id used by
 * AnimListActivity's AdView.
 */
package com.renlevik.plugin.love;

import android.os.Environment;

public class Config {
	

	/**
	 * Evaluated once, when the class loads.
	 */
	static final String FILE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SayHi/";
	public static final String PATH_CACHE = FILE_DIR + "cache/";

	public static final boolean DEBUG = false;
	
    // Modify to your own Publisher ID
    public static final String PUBLISHER_ID = "ca-app-pub-0000000000000000/0000000000";

}
