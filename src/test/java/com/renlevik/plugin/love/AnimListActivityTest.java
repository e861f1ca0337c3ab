/*
 * Drives the launcher grid activity under Robolectric and checks what it does on start, on a tap,
 * on a long press, from the options menu, from the close button and in the install prompt. Every
 * test gets a fresh activity from start, which takes the launcher intent from the packaged
 * manifest, can add the chat-app extra, and runs the main looper until it is idle. The tests then
 * read the outcome from Robolectric shadows: the next started activity, the result code and
 * intent, and the last dialog id. Position 0 of the grid must be heart.png and position 1
 * star.png.
 */
package com.renlevik.plugin.love;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AnimListActivityTest {

	/** Starts the manifest's launcher activity, optionally as the chat app does. */
	static AnimListActivity start(boolean fromChatApp) {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// If the manifest ever launched another activity, every test would fail here instead of
		// testing the wrong screen.
		assertEquals(AnimListActivity.class.getName(), intent.getComponent().getClassName());
		// Only the presence of the DATA extra is set up here; tapFromChatAppReturnsStamp shows
		// that the grid then returns a result instead of opening the show screen.
		if (fromChatApp) {
			intent.putExtra(INTENT_STR.DATA, "");
		}
		// setup() takes the activity through create, start, resume and visible, so the grid has
		// laid-out children the tests can click.
		ActivityController<AnimListActivity> controller = Robolectric.buildActivity(AnimListActivity.class, intent).setup();
		// Runs the work posted during start-up, such as the install dialog, before a test looks at
		// the activity.
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	private static GridView grid(Activity a) {
		return (GridView) a.findViewById(R.id.gv_anim);
	}

	/** The options menu as the activity prepares it before it is shown. */
	private static Menu optionsMenu(AnimListActivity a) {
		// Only onPrepareOptionsMenu is called, so that method, not onCreateOptionsMenu, must add
		// every item the tests look up.
		Menu menu = new RoboMenu(a);
		a.onPrepareOptionsMenu(menu);
		return menu;
	}

	@Test
	public void startShowsOneCellPerThumbnail() throws Exception {
		AnimListActivity a = start(false);
		String[] titles = a.getAssets().list("scale");
		// The grid makes exactly one cell per entry of the scale asset folder, and each cell must
		// already have its thumbnail drawable.
		assertEquals(2, titles.length);
		GridView gv = grid(a);
		assertEquals(titles.length, gv.getChildCount());
		for (int i = 0; i < titles.length; i++) {
			assertNotNull(((ImageView) gv.getChildAt(i)).getDrawable());
		}
	}

	@Test
	public void tapPreviewsTitleAndClosesGrid() {
		AnimListActivity a = start(false);
		GridView gv = grid(a);
		// Position 1 maps to the title star.png, which travels to the show screen as
		// EXTRA_TEMPLATE; the grid then finishes instead of staying under it.
		gv.performItemClick(gv.getChildAt(1), 1, 1);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(AnimShowActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("star.png", next.getStringExtra(Intent.EXTRA_TEMPLATE));
		assertTrue(a.isFinishing());
	}

	@Test
	public void tapFromChatAppReturnsStamp() {
		AnimListActivity a = start(true);
		GridView gv = grid(a);
		gv.performItemClick(gv.getChildAt(0), 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		Intent result = shadowOf(a).getResultIntent();
		assertEquals(2, result.getIntExtra(INTENT_STR.ACTION, 0));
		assertEquals("W://STAMP_heart.png", result.getStringExtra(INTENT_STR.DATA));
		assertNull(shadowOf(a).getNextStartedActivity());
		assertTrue(a.isFinishing());
	}

	@Test
	public void longPressOffersPreview() {
		AnimListActivity a = start(false);
		// performLongClick returns true only when a long-click listener handled the press.
		assertTrue(grid(a).getChildAt(1).performLongClick());
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Preview", menu.getListView().getAdapter().getItem(0).toString());
		// The context menu is an AlertDialog list, so clicking row 0 with no view picks Preview,
		// which must open the same show intent as a tap.
		menu.getListView().performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(AnimShowActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("star.png", next.getStringExtra(Intent.EXTRA_TEMPLATE));
	}

	@Test
	public void settingsToggleAndSaveAtOnce() {
		AnimListActivity a = start(false);
		Menu menu = optionsMenu(a);
		assertEquals("Sound", menu.findItem(R.id.menu_sound).getTitle().toString());
		assertEquals("Vibrate", menu.findItem(R.id.menu_vibrate).getTitle().toString());
		// Both settings start on when nothing is stored.
		assertTrue(Crossing.isSoundOn(a));
		assertTrue(Crossing.isVibrateOn(a));

		a.onOptionsItemSelected(menu.findItem(R.id.menu_sound));
		// Reading the PRE preferences file directly shows that the toggle is written at the moment
		// it is selected, under the key Sound, with no separate save step.
		assertFalse(a.getSharedPreferences("PRE", Context.MODE_PRIVATE).getBoolean("Sound", true));
		assertTrue(Crossing.isVibrateOn(a));
		a.onOptionsItemSelected(menu.findItem(R.id.menu_vibrate));
		assertFalse(Crossing.isVibrateOn(a));
		// Each selection inverts the stored value, so a second press on Sound turns it back on.
		a.onOptionsItemSelected(menu.findItem(R.id.menu_sound));
		assertTrue(Crossing.isSoundOn(a));
	}

	@Test
	public void moreOpensStoreSearch() {
		AnimListActivity a = start(false);
		Menu menu = optionsMenu(a);
		assertEquals("More", menu.findItem(R.id.menu_more).getTitle().toString());
		a.onOptionsItemSelected(menu.findItem(R.id.menu_more));
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		assertEquals("market://search?q=sayhi", next.getDataString());
	}

	@Test
	public void closeButtonClosesGrid() {
		AnimListActivity a = start(false);
		a.findViewById(android.R.id.closeButton).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void missingChatAppAsksOnceToInstall() {
		AnimListActivity a = start(false);
		// With no chat-app package installed, the first start shows dialog 11.
		assertEquals(Integer.valueOf(11), shadowOf(a).getLastShownDialogId());
		// Android calls onCreateDialog(id, args); Robolectric's showDialog calls only onCreateDialog(id).
		AlertDialog dialog = (AlertDialog) a.onCreateDialog(11, null);
		dialog.show();
		// Declining only dismisses the dialog: nothing is started.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(a).getNextStartedActivity());

		AnimListActivity again = start(false);
		// A second start in the same test shows the dialog no more, so the first prompt has been
		// remembered beyond that activity instance.
		assertNull(shadowOf(again).getLastShownDialogId());
		dialog = (AlertDialog) again.onCreateDialog(11, null);
		dialog.show();
		// Accepting opens an ACTION_VIEW intent whose data is the link built by
		// Util.generateSayHiLink.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(again).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		assertEquals(Util.generateSayHiLink(again), next.getDataString());
		// Without the chat app the total layout gets no third child, unlike
		// installedChatAppGetsAdBanner, where an AdView comes last.
		assertNull(((LinearLayout) again.findViewById(R.id.total)).getChildAt(2));
	}

	@Test
	public void installedChatAppGetsAdBanner() {
		PackageInfo sayHi = new PackageInfo();
		sayHi.packageName = "com.unearby.sayhi";
		sayHi.applicationInfo = new ApplicationInfo();
		sayHi.applicationInfo.packageName = sayHi.packageName;
		// With a package of this name in the shadow package manager, the activity skips the
		// install prompt and appends the banner.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(sayHi);
		AnimListActivity a = start(false);
		assertNull(shadowOf(a).getLastShownDialogId());
		LinearLayout total = (LinearLayout) a.findViewById(R.id.total);
		View last = total.getChildAt(total.getChildCount() - 1);
		assertTrue(last instanceof AdView);
	}
}
