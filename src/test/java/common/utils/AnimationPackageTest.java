/*
 * Checks that the animations of a package other than the app's are fetched from the animations
 * server into a folder under Config.PATH_CACHE and then played from there. Before each test,
 * serveThePackage deletes the cache and lays the package out under a temporary folder in the
 * server's layout: a config.zip and anim frames. It then starts the stub server on a free port and
 * points the JVM's HTTP proxy at it, so plain-HTTP URL connections reach the stub whatever host
 * they name; stop undoes both. The tests cover a first download, playing from a filled cache with
 * the server stopped, and a package the server lacks.
 */
package common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.AnimationSet;

import animserver.AnimationServer;

import com.renlevik.plugin.love.AnimShowActivity;
import com.renlevik.plugin.love.Config;
import com.renlevik.plugin.love.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An animation package other than the app's own, from the cache or the animations server. */
@RunWith(RobolectricTestRunner.class)
public class AnimationPackageTest {

	private static final String PKG = "com.example.other";
	private static final File ASSETS = new File("src/main/assets");
	private static final String[] FRAMES = {"star1", "star2"};

	@Rule
	public TemporaryFolder served = new TemporaryFolder();

	private AnimationServer mServer;
	/**
	 * The cache folder takes the last segment of the package name: com.example.other gives
	 * PATH_CACHE + other, as the missing-package test also expects.
	 */
	private final File mCache = new File(Config.PATH_CACHE + "other");

	@Before
	public void serveThePackage() throws IOException {
		// the cache starts out missing, as on a first run
		if (new File(Config.PATH_CACHE).exists()) {
			try (Stream<Path> files = Files.walk(Paths.get(Config.PATH_CACHE))) {
				// Reverse order deletes children before their folders; a folder that still has
				// files in it would not delete.
				files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
		// The package folder is named other, so that served paths of the form
		// /animations/other/... resolve into it.
		File pkg = served.newFolder("other", "anim").getParentFile();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(pkg, "config.zip")))) {
			// The entry name does not matter: the app stores whatever JSON the zip holds as
			// config.json.
			zip.putNextEntry(new ZipEntry("anything.json"));
			zip.write(Files.readAllBytes(new File(ASSETS, "config.json").toPath()));
		}
		for (String frame : FRAMES) {
			// The frame names have no extension, as the stub's path pattern accepts no dots after
			// anim/.
			Files.copy(new File(ASSETS, "anim/" + frame).toPath(), new File(pkg, "anim/" + frame).toPath());
		}
		// Port 0 lets the system pick a free port, which getPort then reads back for the proxy
		// setting.
		mServer = new AnimationServer(served.getRoot(), 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(mServer.getPort()));
	}

	@After
	public void stop() {
		mServer.stop();
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private static Activity showScreen() {
		return Robolectric.buildActivity(AnimShowActivity.class).setup().get();
	}

	private static void assertPlaysStar(View v) {
		assertEquals(2 * 2, ((AnimationDrawable) v.getBackground()).getNumberOfFrames());
		assertEquals(2, ((AnimationSet) v.getAnimation()).getAnimations().size());
	}

	@Test
	public void downloadsConfigAndFramesThenPlays() {
		assertFalse(new File(Config.PATH_CACHE).exists());
		Activity a = showScreen();
		View v = a.findViewById(R.id.iv_anim_show);
		// Index 1 is star.png in the served config.
		assertTrue(new AnimMgr(a).start(1, v, a, PKG));
		assertPlaysStar(v);
		assertTrue(new File(mCache, "config.json").isFile());
		for (String frame : FRAMES) {
			// A non-empty file shows that each frame's bytes were downloaded, not just created.
			assertTrue(new File(mCache, frame).length() > 0);
		}
	}

	@Test
	public void cachedPackagePlaysWithServerStoppedByIndexOrName() throws IOException {
		mCache.mkdirs();
		Files.copy(new File(ASSETS, "config.json").toPath(), new File(mCache, "config.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
		for (String frame : FRAMES) {
			Files.copy(new File(ASSETS, "anim/" + frame).toPath(), new File(mCache, frame).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		// With the server stopped, passing here proves that the cached copy alone is used.
		mServer.stop();

		Activity a = showScreen();
		View v = a.findViewById(R.id.iv_anim_show);
		assertTrue(new AnimMgr(a).start(1, v, a, PKG));
		assertPlaysStar(v);

		// Lookups by name work from the cache too, not just by index.
		JSONResourceReader reader = new JSONResourceReader(a, PKG);
		assertEquals(2, reader.getViewAnimationSet("star.png").getAnimations().size());
		assertEquals(3, reader.getViewAnimationSet("heart.png").getAnimations().size());
		assertEquals(2 * 2, reader.getDrawableAnimation("star.png").getNumberOfFrames());
	}

	@Test
	public void packageTheServerLacksLeavesNoConfig() {
		// Constructing the reader is what triggers the fetch, and the server's 404 must leave no
		// config.json behind.
		new JSONResourceReader(showScreen(), "com.example.missing");
		assertFalse(new File(Config.PATH_CACHE + "missing/config.json").exists());
	}
}
