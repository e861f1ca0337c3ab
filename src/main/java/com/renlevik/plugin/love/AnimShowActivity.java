/*
 * Plays one animation chosen by name. onCreate sets the layout, creates an AnimMgr and posts an
 * empty message with a 300 ms delay. The handler reads Intent.EXTRA_TEMPLATE, finds the name's
 * index in AnimListActivity.ANIM_TITLES and passes that index to AnimMgr.start. If the name is not
 * found, it shows a toast and finishes.
 */
package com.renlevik.plugin.love;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import common.utils.AnimMgr;

public class AnimShowActivity extends Activity {
	private static final String TAG = "AnimShowActivity";

	private AnimMgr mAnimMgr;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.zlayout_anim_show);
		mAnimMgr = new AnimMgr(this);

		// The lookup and playback run in mHandler, not here.
		mHandler.sendEmptyMessageDelayed(0, 300);
	}

	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			final Intent i = AnimShowActivity.this.getIntent();
			try {
				String s = i.getStringExtra(Intent.EXTRA_TEMPLATE);
				Log.i(TAG, "s:" + s);
				// Counts the entries before the match; a name equal to the third entry gives type
				// 2.
				int type = 0;
				if (s != null && s.length() > 0 && AnimListActivity.ANIM_TITLES != null) {
					for (String each : AnimListActivity.ANIM_TITLES) {
						if (each.equals(s)) {
							Log.i("show activity", type + "");
							findViewById(R.id.iv_anim_show).setVisibility(View.VISIBLE);
							
			                // The activity closes at once when start returns false and stays open
			                // when it returns true.
			                boolean canFinish = !mAnimMgr.start(type, findViewById(R.id.iv_anim_show), AnimShowActivity.this, getPackageName());
							if(canFinish){
								finish();
							}
							return;
						} else {
							type++;
						}
					}
				}
				
					
				
				// Reached for a null, empty or unmatched name, or when the grid never listed the titles.
				Toast.makeText(AnimShowActivity.this, "Animation not found", Toast.LENGTH_LONG).show();
				finish();
			} catch (Exception e) {
				// Exceptions are only logged, and the activity stays open.
				Log.i("error!", "error:" + e.getMessage());
				e.printStackTrace();
			}
		};
	};
}
