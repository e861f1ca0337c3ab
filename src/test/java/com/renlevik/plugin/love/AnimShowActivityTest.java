/*
 * Plays animations in the show screen under Robolectric and checks the JSON config reader and
 * AnimMgr directly. show builds the screen from an intent and advances the main looper by 300 ms.
 * Most tests first launch the grid through AnimListActivityTest.start, both for a Context and so
 * that the grid's titles are listed; titlesNeverListedIsNotFound clears
 * AnimListActivity.ANIM_TITLES to cover the case where that list is missing. The reader tests need
 * the packaged config to describe heart.png at index 0 and star.png at index 1.
 */
package com.renlevik.plugin.love;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.animation.AlphaAnimation;
import android.widget.GridView;

import common.utils.AnimMgr;
import common.utils.JSONResourceReader;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AnimShowActivityTest {

	private static AnimShowActivity show(Intent intent) {
		AnimShowActivity a = Robolectric.buildActivity(AnimShowActivity.class, intent).setup().get();
		// Runs the work the screen posts within its first 300 ms, delayed posts included, before
		// the test inspects it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		return a;
	}

	@Test
	public void tapPlaysThatAnimationAndClosesAtItsEnd() {
		AnimListActivity grid = AnimListActivityTest.start(false);
		// With sound off, the notification checked below must carry only DEFAULT_LIGHTS and
		// DEFAULT_VIBRATE, with no DEFAULT_SOUND.
		Crossing.setIsSoundOn(grid, false);
		GridView gv = (GridView) grid.findViewById(R.id.gv_anim);
		gv.performItemClick(gv.getChildAt(1), 1, 1);

		// With the choreographer paused, the view animation cannot advance, so the test sees the
		// started state before the animation ends and closes the screen.
		ShadowChoreographer.setPaused(true);
		AnimShowActivity a = show(shadowOf(grid).getNextStartedActivity());
		View v = a.findViewById(R.id.iv_anim_show);
		assertEquals(View.VISIBLE, v.getVisibility());
		AnimationDrawable frames = (AnimationDrawable) v.getBackground();
		// star.png has two frame images (star1, star2) played twice, which makes four frames.
		assertEquals(2 * 2, frames.getNumberOfFrames());
		assertTrue(frames.isRunning());
		assertTrue(v.getAnimation() instanceof AnimationSet);
		assertFalse(a.isFinishing());

		NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(nm).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE, posted.get(0).defaults);

		// Once the choreographer is resumed, two seconds of looper time are enough for the
		// animation to end, hide the view and finish the screen.
		ShadowChoreographer.setPaused(false);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.INVISIBLE, v.getVisibility());
		assertTrue(a.isFinishing());
	}

	@Test
	public void missingEmptyOrUnknownTitleIsNotFound() {
		AnimListActivityTest.start(false);
		// A null title, an empty title and a title missing from the list all end the same way: a
		// toast and finish.
		for (String title : new String[] {null, "", "nothing.png"}) {
			// Clearing earlier toasts makes the assertion below see only this iteration's toast.
			ShadowToast.reset();
			Intent intent = new Intent();
			intent.putExtra(Intent.EXTRA_TEMPLATE, title);
			AnimShowActivity a = show(intent);
			assertEquals("Animation not found", ShadowToast.getTextOfLatestToast());
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void titlesNeverListedIsNotFound() {
		// the show screen restored on its own, after the process that listed the titles died
		AnimListActivity.ANIM_TITLES = null;
		Intent intent = new Intent();
		intent.putExtra(Intent.EXTRA_TEMPLATE, "star.png");
		// star.png is a listed title elsewhere, so here the not-found result comes only from the
		// cleared static list.
		AnimShowActivity a = show(intent);
		assertEquals("Animation not found", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
	}

	@Test
	public void animationAbsentFromConfigIsNullAndNotStarted() {
		AnimListActivity ctx = AnimListActivityTest.start(false);
		JSONResourceReader reader = new JSONResourceReader(ctx, ctx.getPackageName());
		// Lookups by name and by index both give null for an absent entry; index 2 lies past the
		// two configured animations.
		assertNull(reader.getViewAnimationSet("nothing.png"));
		assertNull(reader.getDrawableAnimation("nothing.png"));
		assertNull(reader.getViewAnimationSet(2));
		assertNull(reader.getDrawableAnimation(2));
		// With nothing configured at index 2, AnimMgr.start returns false rather than throwing.
		assertFalse(new AnimMgr(ctx).start(2, new View(ctx), ctx, ctx.getPackageName()));
	}

	@Test
	public void readerBuildsEachKindFromObjectOrArray() {
		Context ctx = AnimListActivityTest.start(false);
		JSONResourceReader reader = new JSONResourceReader(ctx, ctx.getPackageName());

		// heart.png: Translate given as an array of two, then Scale as one object
		List<Animation> heart = reader.getViewAnimationSet(0).getAnimations();
		// An array in the config gives one animation per element, and an object gives one, so
		// heart.png's two Translates plus one Scale make 3.
		assertEquals(3, heart.size());
		assertTrue(heart.get(0) instanceof TranslateAnimation);
		assertTrue(heart.get(0).getInterpolator() instanceof DecelerateInterpolator);
		assertTrue(heart.get(1) instanceof TranslateAnimation);
		assertTrue(heart.get(1).getInterpolator() instanceof AccelerateInterpolator);
		// The second array element keeps its own timing: it starts at 600 ms and lasts 600 ms.
		assertEquals(600, heart.get(1).getStartOffset());
		assertEquals(600, heart.get(1).getDuration());
		assertTrue(heart.get(2) instanceof ScaleAnimation);
		assertTrue(heart.get(2).getInterpolator() instanceof AccelerateDecelerateInterpolator);

		// star.png: Rotate with the cycle interpolator and its argument, Alpha with linear
		List<Animation> star = reader.getViewAnimationSet(1).getAnimations();
		assertEquals(2, star.size());
		assertTrue(star.get(0) instanceof RotateAnimation);
		CycleInterpolator cycle = (CycleInterpolator) star.get(0).getInterpolator();
		assertEquals(0f, cycle.getInterpolation(0.5f), 1e-4f); // two cycles: back at 0 half way
		assertTrue(star.get(1) instanceof AlphaAnimation);
		assertTrue(star.get(1).getInterpolator() instanceof LinearInterpolator);
	}

	@Test
	public void frameAnimationRepeatsFramesAndFirstTakesStartOffset() {
		Context ctx = AnimListActivityTest.start(false);
		AnimationDrawable heart = new JSONResourceReader(ctx, ctx.getPackageName()).getDrawableAnimation(0);
		// heart.png's two images repeated three times give frames A,B,A,B,A,B; only the first one
		// lasts 100 ms, and all the others last 200 ms.
		assertEquals(2 * 3, heart.getNumberOfFrames());
		assertEquals(100, heart.getDuration(0));
		assertEquals(200, heart.getDuration(1));
		assertEquals(200, heart.getDuration(2));
		// Repeats reuse the same drawable instance instead of loading each frame again.
		assertTrue(heart.getFrame(0) == heart.getFrame(2));
	}
}
