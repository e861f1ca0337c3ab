/*
 * Shows a grid of thumbnails decoded from the "scale" asset folder and acts on the picked one. A
 * tap opens AnimShowActivity with the file name. If the launching intent has the INTENT_STR.DATA
 * extra, a tap instead returns a stamp string to the caller. ANIM_TITLES is static and shared with
 * AnimShowActivity, which maps the name back to its index, so onCreate must fill it before the
 * adapter is built. onCreate also shows either an install prompt or a banner ad, and the options
 * menu toggles the sound and vibrate settings kept by Crossing.
 */
package com.renlevik.plugin.love;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;
import java.io.InputStream;

public class AnimListActivity extends Activity implements View.OnClickListener {

	private static final String	TAG = "AnimActivity";
	

	/**
	 * File names under assets/scale, filled in onCreate. An entry's index is both its grid
	 * position and the type AnimShowActivity passes to AnimMgr.start.
	 */
	public static String[] ANIM_TITLES;
	
	private ImageAdapter mAdapter;

	private boolean mIsSoundOn;
	private boolean mIsVibrateOn;
	
	private static final int MENU_PREVIEW = Menu.FIRST;
	private static final int DIALOG_INSTALL_SAYHI = 11;
	private static final int PLUGIN_TYPE_TEXT = 2;
	private int mScreenDensity;
	
	/**
	 * True when the launching intent carries INTENT_STR.DATA; the extra's value is never read,
	 * only its presence. Grid taps then return a result instead of opening the preview.
	 */
	private boolean mLaunchFromSayHi = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Dims the window behind to 0.9 and uses the dialog enter and exit animation.
		Util.setTransitionAnimation(this, 0.9f);
		setContentView(R.layout.layout_anim_list);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenDensity = dm.densityDpi;
		
		// Must run before the ImageAdapter is created, because its constructor reads
		// ANIM_TITLES.length; a listing failure is only logged.
		try {
			ANIM_TITLES = getAssets().list("scale");

		} catch (Exception e) {
			Log.e(TAG, "ERROR in init", e);
		}

		mAdapter = new ImageAdapter(this);

		bindView(this);
		
		final Intent intent = getIntent();
		if(intent!=null){
			mLaunchFromSayHi = intent.hasExtra(INTENT_STR.DATA);
		}
		
		mIsSoundOn = Crossing.isSoundOn(this);
		mIsVibrateOn = Crossing.isVibrateOn(this);

		// The prompt and the banner never both appear: the dialog shows only when the package is
		// missing, and the ad only when it is present.
		if (!Crossing.isSayHiInstalled(this)) {
			// mRefused is static, so after either dialog button is pressed the prompt is skipped
			// for later instances in the same process.
			if(!mRefused) {
				// showDialog routes to the onCreateDialog(int, Bundle) override below, which
				// builds the same dialog for any id.
				showDialog(DIALOG_INSTALL_SAYHI);
			}
		} else {
			final AdView adView = new AdView(this, AdSize.SMART_BANNER, Config.PUBLISHER_ID);
			LinearLayout layout = (LinearLayout)findViewById(R.id.total);
			layout.addView(adView);
			adView.loadAd(new AdRequest());
		}
	}

	private void bindView(final Activity ctx) {

		final GridView gv = ((GridView) findViewById(R.id.gv_anim));
		gv.setAdapter(mAdapter);
		// Long-pressing a cell then calls onCreateContextMenu, whose menu info gives the grid
		// position.
		gv.setOnCreateContextMenuListener(this);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				showWink(position, true);
			}
		});
		
		// Handled by onClick, which finishes the activity.
		findViewById(android.R.id.closeButton).setOnClickListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	/**
	 * Feeds one square ImageView per asset; getItem returns null, so callers work from the
	 * position alone.
	 */
	public class ImageAdapter extends BaseAdapter {

		private Context mContext;
		private final int mCount;

		public ImageAdapter(Context c) {
			Log.i("errr", "cccc3");
			mContext = c;
			// Count is fixed at construction; later changes to ANIM_TITLES are not reflected in
			// the grid.
			mCount = ANIM_TITLES.length;
		}

		@Override
		public int getCount() {
			return mCount;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			if (convertView == null) {
				imageView = new ImageView(mContext);
				// 80 dp converted to pixels; at density 1.5 that is (int)(80 * 1.5 + 0.5) = 120.
				final int n = Util.getPixelsByDpi(mContext, 80);
				imageView.setLayoutParams(new AbsListView.LayoutParams(n, n));
				imageView.setAdjustViewBounds(false);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} else {
				imageView = (ImageView) convertView;
			}

			final AssetManager am = mContext.getAssets();
			try {
				// The bitmap is decoded from the asset on every getView call, with no caching. On
				// an IOException the stack trace is printed and the view is returned unchanged.
				InputStream is = am.open("scale/" + ANIM_TITLES[position]);
				Bitmap bp = BitmapFactory.decodeStream(is);
				is.close();
				imageView.setImageBitmap(bp);
			} catch (IOException e) {
				e.printStackTrace();
			}

			return imageView;

		}
	}
	
    /**
     * Opens the preview when not launched from the caller; otherwise, if shouldSend is set, sets
     * an OK result. finish runs in every case.
     */
    private void showWink(int position, boolean shouldSend) {
    	if(!mLaunchFromSayHi){
    		final Intent intent = new Intent(this, AnimShowActivity.class);
    		Log.e(TAG, "type="+position+";lenght="+ANIM_TITLES.length+";s="+ANIM_TITLES[position]);
    		intent.putExtra(Intent.EXTRA_TEMPLATE, ANIM_TITLES[position]);
    		startActivity(intent);
    	} else if(shouldSend){
    		Intent intent = new Intent();
    		intent.putExtra(INTENT_STR.ACTION, PLUGIN_TYPE_TEXT);
    		intent.putExtra(INTENT_STR.DATA, "W://STAMP_"+_getName(position));
    		setResult(Activity.RESULT_OK, intent);
    	}
		finish();
	}
    
    /**
     * Lists the assets again instead of reading ANIM_TITLES, and returns "unknown" on any
     * exception, including an out-of-range index.
     */
    private String _getName(int which){
    	String name = "unknown";
    	try {
			name = getAssets().list("scale")[which];
		} catch (Exception e) {
		}
    	return name;
    }
    
    private static boolean mRefused = false;

    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        menu.add(0, MENU_PREVIEW, 0, "Preview");
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
    	try {
			final int menuItemIndex = item.getItemId();
			// Any exception here, such as a failed cast, is swallowed and true is still returned.
			final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
			int position = info.position;
			switch(menuItemIndex) {
			case MENU_PREVIEW:
				Intent intent = new Intent(this, AnimShowActivity.class);
				// Always opens the preview, even when launched from the caller, unlike a tap.
				intent.putExtra(Intent.EXTRA_TEMPLATE, ANIM_TITLES[position]);
				startActivity(intent);
				break;
			}
		} catch (Exception e) {
		}
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu runs each time the menu is shown, so clearing first keeps the
        // inflated items from piling up.
        menu.clear();

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.settings, menu);

		return true;
    }
    
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_sound:
			// Flips the copy read in onCreate and saves it through Crossing.
			mIsSoundOn = !mIsSoundOn;
			Crossing.setIsSoundOn(this, mIsSoundOn);
			break;
		case R.id.menu_vibrate:
			mIsVibrateOn = !mIsVibrateOn;
			Crossing.setIsVibrateOn(this, mIsVibrateOn);

			break;
		case R.id.menu_more:
			// Opens a store search; if no app handles the market scheme, the exception is only
			// logged.
			try {
				 Intent intent = new Intent(Intent.ACTION_VIEW); 
				 intent.setData(Uri.parse("market://search?q=sayhi")); 
				 startActivity(intent);
			} catch (Exception e) {
				Log.e(TAG, "ERROR!!! Shouldn't be here!!");
			}
			break;
		}
		
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case android.R.id.closeButton:
			finish();
			break;
		}
	}
	
    protected Dialog onCreateDialog(int id, Bundle args) {
		return new AlertDialog.Builder(this).setTitle(getString(R.string.sayhi_not_installed)).setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				// Yes also opens the store page through Crossing.gotoInstallSayHi; both buttons
				// stop later prompts.
				mRefused = true;
				Crossing.gotoInstallSayHi(AnimListActivity.this);
			}
		}).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				mRefused = true;
			}
		}).create();
	}
}
