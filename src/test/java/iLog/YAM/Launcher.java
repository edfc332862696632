/*
 * Launches the app's launcher activity the way a home screen would, then renders its window to a
 * PNG file. launch() installs the fake sound device, resolves the launcher entry from the manifest
 * and drives the activity to resumed. The other test classes call launch() too, so every screen
 * they test starts through this same path. start() lets the main looper run, draws the decor view
 * into a bitmap and writes it under target.
 */
package iLog.YAM;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: Robolectric is the app's host. Like a phone's home screen, this resolves the
 * launcher activity from the manifest, brings it to resumed and writes what its window shows to
 * target/yam.png. Robolectric's MediaPlayer is the sound device. The test command does not run it:
 * mvn test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	/** Length of every track on the host's sound device, as long as res/raw/nadalir.wav. */
	static final int TRACK_MS = 10000;

	/** Starts the launcher activity as the home screen does. */
	static ActivityController<? extends Activity> launch() throws Exception {
		// The host's sound device: every data source is a playable track of TRACK_MS.
		ShadowMediaPlayer.setMediaInfoProvider(
				source -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
		Application app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// Takes the first match; if the manifest declares no launcher activity for this package,
		// get(0) throws and the test fails here.
		ResolveInfo found = app.getPackageManager().queryIntentActivities(main, 0).get(0);
		main.setClassName(found.activityInfo.packageName, found.activityInfo.name);
		main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// setup() runs create, start, post-create and resume and makes the window visible, so
		// callers get an activity that is ready for clicks.
		return Robolectric.buildActivity(
				Class.forName(found.activityInfo.name).asSubclass(Activity.class), main).setup();
	}

	@Test
	public void start() throws Exception {
		Activity activity = launch().get();
		// Advances the paused main looper by four seconds of virtual time, so work and animations
		// posted during startup run before the window is drawn.
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		View window = activity.getWindow().getDecorView();
		// Sized from the laid-out decor view; a zero width or height would make createBitmap
		// throw.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// Relative to the working directory, so the target directory must already exist there or
		// the stream cannot be opened.
		File out = new File("target/yam.png");
		try (FileOutputStream stream = new FileOutputStream(out)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("YAM started: " + activity.getLocalClassName() + ", picture in "
				+ out.getAbsolutePath());
	}
}
