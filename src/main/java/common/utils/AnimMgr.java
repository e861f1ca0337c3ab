/*
 * Plays one configured animation on a view and then closes the activity. start asks
 * JSONResourceReader for the frame animation and the view animation at the given index of the
 * package's config. It wraps both in AnimInfo, which puts the frames on the view's background, and
 * attaches an end listener. It then posts a notification whose lights, sound and vibration follow
 * Crossing's settings, and starts both animations together.
 */
package common.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import com.renlevik.plugin.love.Crossing;

public class AnimMgr {

	private static final String TAG = "AnimMgr";
    private final Context mContext;
    private final NotificationManager mNotifMgr;
    public AnimMgr(Context ctx){
    	mContext = ctx;
    	mNotifMgr = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private AnimInfo _decodeAnim( int type, View view, String pkgName){
    	Log.i(TAG, "into _decodeAnim");
        JSONResourceReader jrr = new JSONResourceReader(mContext, pkgName);
        AnimationDrawable ad = jrr.getDrawableAnimation(type);
        AnimationSet set = jrr.getViewAnimationSet(type);

        // Both parts are required; if either lookup yields null, no AnimInfo is built, the view is
        // left untouched and start reports false.
        return ad == null || set == null ? null : new AnimInfo(set, ad, view);
    }
    
	public boolean start(int type, View view, final Activity ctx, String pkgName){
		AnimInfo ret =_decodeAnim(type, view, pkgName);
		boolean ok = true;
		if (ret == null) {
			ok = false;
		} else {
			Animation anim = ret.mAnimation;
			// When the view animation ends, the view is hidden and the activity finished; the
			// frame animation's own length plays no part in this.
			anim.setAnimationListener( new Animation.AnimationListener() {
				public void onAnimationEnd(Animation animation) {
					view.setVisibility(View.INVISIBLE);
					ctx.finish();
				}
				public void onAnimationRepeat(Animation animation) {
				}
				public void onAnimationStart(Animation animation) {
				}
			});
			Notification notif = new Notification();
			notif.defaults = Notification.DEFAULT_LIGHTS;
			if(Crossing.isSoundOn (ctx))
				notif.defaults |= Notification.DEFAULT_SOUND;
			if(Crossing.isVibrateOn (ctx))
				notif.defaults |= Notification.DEFAULT_VIBRATE;
			// The id is the current time cut to an int, so separate calls usually post separate
			// notifications rather than replacing one.
			mNotifMgr.notify ((int) System.currentTimeMillis (), notif); 
			ret.start();
		}
        return ok;
    }

	private static final class AnimInfo {
		private final View mImageView;
		private final AnimationDrawable mAnimationDrawable;
		private final AnimationSet mAnimation;
		private AnimInfo( AnimationSet animation, AnimationDrawable drawable, View view) {
			mAnimation = animation;
			mAnimationDrawable = drawable;
			mImageView = view;
			// The background is set at construction, so the view already shows the frames' first
			// image during decoding.
			view.setBackgroundDrawable( drawable );
		}
		/**
		 * Both animations start at the same moment and run on their own durations.
		 */
		private void start() {
			mAnimationDrawable.start();
			mImageView.startAnimation( mAnimation );
		}
	}
}
