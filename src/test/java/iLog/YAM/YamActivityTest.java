/*
 * Exercises the main screen's jobs on activities started through Launcher.launch: background
 * choice, the playback toggle, continuous play, autoplay, the options table, menu links and
 * shutdown. The helpers read state a user cannot see: the resource id behind the background image,
 * the private player field and the BgOptions preferences the screen saves to. Robolectric gives
 * each test a fresh application, so preferences start empty in every test. A second launch inside
 * one test reads what the first launch stored.
 */
package iLog.YAM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** Main screen jobs, through YamActivity as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class YamActivityTest {

	private static int background(Activity a) {
		ImageView bg = a.findViewById(R.id.imageView1);
		// getCreatedFromResId gives the drawable resource the image was loaded from, which lets
		// tests compare backgrounds by resource id.
		return shadowOf(bg.getDrawable()).getCreatedFromResId();
	}

	private static MyPlayer player(Activity a) {
		// Reads the private field named mp by reflection, so renaming it in YamActivity breaks
		// every test that uses this helper. After back it holds null.
		return ReflectionHelpers.getField(a, "mp");
	}

	private static View view(Activity a, int id) {
		return a.findViewById(id);
	}

	private static SharedPreferences options() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("BgOptions", 0);
	}

	@Test
	public void launcherOpensMainScreen() throws Exception {
		Activity a = Launcher.launch().get();
		assertTrue(a instanceof YamActivity);
		TextView title = a.findViewById(R.id.tasbihtitle);
		// 320 / 32 + 30 = 40, the same size the Significance title is expected to have.
		assertEquals(320 / 32 + 30, title.getTextSize(), 0);
		assertEquals(Typeface.createFromAsset(a.getAssets(), "RobotoCondensed-Regular.ttf"),
				title.getTypeface());
		assertEquals(View.INVISIBLE, view(a, R.id.tableLayout1).getVisibility());
		assertEquals(View.INVISIBLE, view(a, R.id.imageView2).getVisibility());
		// The play control already carries a 3000 ms animation at startup.
		assertEquals(3000, view(a, R.id.imageView2a).getAnimation().getDuration());
		assertFalse(player(a).isPlaying());
	}

	@Test
	public void automaticBackgroundFollowsTheHour() throws Exception {
		YamActivity a = (YamActivity) Launcher.launch().get();
		TimeZone zone = TimeZone.getDefault();
		int[][] hourToBackground = { { 3, R.drawable.yamb3 }, { 4, R.drawable.yambg },
				{ 11, R.drawable.yambg }, { 12, R.drawable.yambg2 }, { 15, R.drawable.yambg2 },
				{ 16, R.drawable.yamb3 }, { 0, R.drawable.yamb3 } };
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		try {
			for (int[] hb : hourToBackground) {
				// Picks a UTC offset that makes local time equal the wanted hour. For example,
				// wanted hour 3 at UTC hour 20 gives (3 - 20 + 36) % 24 - 12 = 7, and 20 + 7 = 27
				// wraps to 3. Adding 36 keeps the dividend non-negative, and the result stays in
				// -12..11.
				int offset = (hb[0] - utcHour + 36) % 24 - 12;
				TimeZone.setDefault(new SimpleTimeZone(offset * 3600000, "test"));
				a.setBackgroundImage();
				assertEquals("hour " + hb[0], hb[1], background(a));
			}
		} finally {
			// Restores the zone so that later tests in the same JVM see the real default.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void playToggleStartsAndStopsTheTrack() throws Exception {
		Activity a = Launcher.launch().get();
		view(a, R.id.imageView2a).performClick();
		assertTrue(player(a).isPlaying());
		assertEquals(R.raw.nadalir, shadowOf(player(a).getPlayer()).getSourceResId());
		assertEquals(View.VISIBLE, view(a, R.id.imageView2).getVisibility());
		// Kept because each start makes a new player object, and the released one must end in the
		// END state.
		MyPlayer stopped = player(a);
		view(a, R.id.imageView2).performClick();
		assertFalse(player(a).isPlaying());
		assertEquals(View.INVISIBLE, view(a, R.id.imageView2).getVisibility());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(stopped.getPlayer()).getState());
		// A tap after stopping must start a fresh player.
		view(a, R.id.imageView2a).performClick();
		assertTrue(player(a).isPlaying());
	}

	@Test
	public void trackEndRestartsOnlyWithContinuousPlay() throws Exception {
		Activity a = Launcher.launch().get();
		view(a, R.id.imageView2a).performClick();
		// Runs virtual time 100 ms past the track length so that the completion callback fires.
		ShadowLooper.idleMainLooper(Launcher.TRACK_MS + 100, TimeUnit.MILLISECONDS);
		assertFalse(player(a).isPlaying());
		assertEquals(View.INVISIBLE, view(a, R.id.imageView2).getVisibility());

		view(a, R.id.imageView2a).performClick();
		view(a, R.id.checkBox2).performClick();
		assertTrue(options().getBoolean("ycp", false));
		// With ycp set, the same track end now restarts playback and keeps the stop control
		// visible.
		ShadowLooper.idleMainLooper(Launcher.TRACK_MS + 100, TimeUnit.MILLISECONDS);
		assertTrue(player(a).isPlaying());
		assertEquals(View.VISIBLE, view(a, R.id.imageView2).getVisibility());
	}

	@Test
	public void optionsTableOpensAndCloses() throws Exception {
		Activity a = Launcher.launch().get();
		View table = view(a, R.id.tableLayout1);
		view(a, R.id.vib).performClick();
		assertEquals(View.VISIBLE, table.getVisibility());
		view(a, R.id.vib).performClick();
		// Closing is not immediate, so a second of virtual time lets it finish before the check.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.INVISIBLE, table.getVisibility());

		view(a, R.id.vib).performClick();
		// With the table open, a play tap only closes the table and does not start the track.
		view(a, R.id.imageView2a).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.INVISIBLE, table.getVisibility());
		assertFalse(player(a).isPlaying());
	}

	@Test
	public void autoplayStartsTheNextLaunch() throws Exception {
		Activity a = Launcher.launch().get();
		view(a, R.id.checkBox1).performClick();
		assertTrue(options().getBoolean("yap", false));
		assertFalse(player(a).isPlaying());
		// The setting takes effect at the next launch, not on the current screen.
		assertTrue(player(Launcher.launch().get()).isPlaying());
	}

	@Test
	public void backgroundChoiceIsSavedAndRestored() throws Exception {
		Activity a = Launcher.launch().get();
		view(a, R.id.radio2).performClick();
		assertEquals(R.id.radio2, options().getInt("ybgopt", 0));
		assertEquals(R.drawable.yambg2, background(a));
		a = Launcher.launch().get();
		assertTrue(((RadioButton) view(a, R.id.radio2)).isChecked());
		assertEquals(R.drawable.yambg2, background(a));

		// Overwrites the saved choice with a different value. The next launch must check radio0,
		// store radio0's id and still show some background.
		options().edit().putInt("ybgopt", 0x7f05ffff).commit();
		a = Launcher.launch().get();
		assertTrue(((RadioButton) view(a, R.id.radio0)).isChecked());
		assertEquals(R.id.radio0, options().getInt("ybgopt", 0));
		assertTrue(background(a) != 0);
	}

	@Test
	public void menuOpensAddressesInBrowser() throws Exception {
		Activity a = Launcher.launch().get();
		for (int item : new int[] { R.id.play, R.id.donate, R.id.likeus }) {
			shadowOf(a).clickMenuItem(item);
			Intent browse = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, browse.getAction());
			// Only the first four letters are compared, so both http and https pass.
			assertEquals("http", browse.getData().getScheme().substring(0, 4));
		}
	}

	@Test
	public void backStopsPlaybackAndLaterTapsChangeNothing() throws Exception {
		Activity a = Launcher.launch().get();
		view(a, R.id.imageView2a).performClick();
		MyPlayer playing = player(a);
		a.onBackPressed();
		assertTrue(a.isFinishing());
		assertFalse(playing.isPlaying());
		// After back, a play tap neither creates a player nor shows the stop control.
		view(a, R.id.imageView2a).performClick();
		assertNull(player(a));
		assertEquals(View.INVISIBLE, view(a, R.id.imageView2).getVisibility());
	}

	@Test
	public void leavingTheScreenStopsThePlayer() throws Exception {
		ActivityController<? extends Activity> c = Launcher.launch();
		view(c.get(), R.id.imageView2a).performClick();
		MyPlayer playing = player(c.get());
		// Walks the activity through pause, stop and destroy, after which the player taken
		// beforehand must no longer be playing.
		c.pause().stop().destroy();
		assertFalse(playing.isPlaying());
	}
}
