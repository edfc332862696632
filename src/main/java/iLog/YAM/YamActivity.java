/*
 * Main screen. Tapping either image starts or stops a bundled sound while a pulsing image marks
 * playback, and a toggle image shows or hides an options table. The options (autoplay, continuous
 * play and background) persist in the "BgOptions" preferences; the background follows the chosen
 * option, or the hour of day for Automatic. Click handlers, the completion callback and lifecycle
 * methods share mOpened, isContPlay, mAnimPulse and mp.
 */
package iLog.YAM;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.Calendar;

public class YamActivity extends Activity {

	AnimationDrawable rocketAnimation;
	ImageView pulseImage;
	ImageView playImage;
	/**
	 * True while the options table is shown; both the toggle image and handleAnim flip it.
	 */
	boolean mOpened = false;
	boolean isAutoPlay = false;
	/**
	 * Read by the completion listener when a playback ends, and changed live by the second
	 * checkbox.
	 */
	boolean isContPlay = false;
	/**
	 * The pulse for the playback image: started with each playback and cancelled on stop, on
	 * completion without continuous play, and in onDestroy.
	 */
	Animation mAnimPulse;
	Animation mAnimMenuClose;
	/**
	 * Null only after onBackPressed, which is why handleAnim and onDestroy check it.
	 */
	private MyPlayer mp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yam);
		playImage = (ImageView) findViewById(R.id.imageView2a);
		pulseImage = (ImageView) findViewById(R.id.imageView2);

		RelativeLayout rl = (RelativeLayout) findViewById(R.id.layoutYam);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Runs before handOptions, so it uses whatever background id is stored, even one that the
		// fallback below later replaces.
		setBackgroundImage();

		TextView bt = (TextView) findViewById(R.id.tasbihtitle);
		// Same width-based size as in Significance, plus 30 sp; for example, a 720 px width at
		// scaledDensity 2 gives 720/32/2 = 11, so 41 sp.
		bt.setTextSize(getFontSize(this, bt.getTextSize()) + 30);

		// Autoplay is read only here, so changing its checkbox takes effect at the next onCreate.
		isAutoPlay = getApplicationContext().getSharedPreferences("BgOptions",
				MODE_PRIVATE).getBoolean("yap", false);

		isContPlay = getApplicationContext().getSharedPreferences("BgOptions",
				MODE_PRIVATE).getBoolean("ycp", false);

		pulseImage.setVisibility(View.INVISIBLE);

		mAnimPulse = AnimationUtils.loadAnimation(getApplicationContext(),
				android.R.anim.fade_in);
		mAnimPulse.setDuration(1000);
		// A 1000 ms fade-in repeated forever in reverse, so the image fades in and out on a 2 s
		// cycle.
		mAnimPulse.setRepeatCount(Animation.INFINITE);
		mAnimPulse.setRepeatMode(Animation.REVERSE);

		Animation mAnim = AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in);
		// The play image waits 500 ms, then fades in over 3000 ms.
		mAnim.setStartOffset(500);
		mAnim.setDuration(3000);

		mAnim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
			}
		});

		Animation mAnimMenuOpen = AnimationUtils.loadAnimation(this,
				android.R.anim.fade_in);
		mAnimMenuOpen.setDuration(300);

		mAnimMenuClose = AnimationUtils.loadAnimation(this,
				android.R.anim.fade_out);
		mAnimMenuClose.setDuration(300);
		// A fade-out does not change visibility, so without hiding the table at its end, the table
		// would show again once the animation finished.
		mAnimMenuClose.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				TableLayout tbl = (TableLayout) findViewById(R.id.tableLayout1);
				tbl.setVisibility(View.INVISIBLE);
			}
		});

		TableLayout tbl = (TableLayout) findViewById(R.id.tableLayout1);
		tbl.setVisibility(View.INVISIBLE);

		playImage.startAnimation(mAnim);

		// Created but not started. handleAnim checks isPlaying on it, releases it and builds a fresh
		// player for each playback.
		mp = new MyPlayer(getApplicationContext(), R.raw.nadalir, 0, 0);

		if (isAutoPlay)
			handleAnim();

		pulseImage.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				handleAnim();
			}
		});

		playImage.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				handleAnim();
			}
		});

		setAppFont(getApplicationContext(), rl, false);

		TextView txtsig = (TextView) findViewById(R.id.txtSig);
		txtsig.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				Intent int2 = new Intent(getApplicationContext(),
						Significance.class);
				startActivity(int2);
			}
		});

		final ImageView vib = (ImageView) findViewById(R.id.vib);
		vib.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				TableLayout tbl = (TableLayout) findViewById(R.id.tableLayout1);

				if (mOpened) {
					tbl.startAnimation(mAnimMenuClose);
					mOpened = false;

				} else {
					// Made visible first so the fade-in has something to draw.
					tbl.setVisibility(View.VISIBLE);
					tbl.startAnimation(mAnimMenuOpen);
					mOpened = true;

				}

			}
		});

		handOptions();

	}

	/**
	 * Each option widget writes its own key to "BgOptions" with a synchronous commit when it
	 * changes; the stored values are read back to set each widget's initial state.
	 */
	void handOptions() {
		final CheckBox chk1 = (CheckBox) findViewById(R.id.checkBox1);
		chk1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				Log.i("SETchk1", "" + isChecked);
				SharedPreferences preferences = getApplicationContext()
						.getSharedPreferences("BgOptions", MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();

				editor.putBoolean("yap", isChecked);
				editor.commit();

			}

		});

		boolean yap = getApplicationContext().getSharedPreferences(
				"BgOptions", MODE_PRIVATE).getBoolean("yap", false);
		Log.i("GOTchk1", "" + yap);

		// The listener is already attached, so restoring true fires it and writes the same value
		// back.
		chk1.setChecked(yap);

		final CheckBox chk2 = (CheckBox) findViewById(R.id.checkBox2);
		chk2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				Log.i("SETchk2", "" + isChecked);
				SharedPreferences preferences = getApplicationContext()
						.getSharedPreferences("BgOptions", MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();

				editor.putBoolean("ycp", isChecked);
				editor.commit();

				// Updated at once, unlike autoplay, so a running playback sees the change when it
				// completes.
				isContPlay = isChecked;
			}

		});
		boolean ycp = getApplicationContext().getSharedPreferences(
				"BgOptions", MODE_PRIVATE).getBoolean("ycp", false);

		chk2.setChecked(ycp);

		// Defaults to radio0, the Automatic choice, when nothing is stored.
		int ybgopt = getApplicationContext().getSharedPreferences("BgOptions",
				MODE_PRIVATE).getInt("ybgopt", R.id.radio0);

		Log.i("GOT", "" + ybgopt);

		View rdv = findViewById(ybgopt);
		// An id saved by another build may name no button here: fall back to Automatic.
		if (!(rdv instanceof RadioButton)) {
			rdv = findViewById(R.id.radio0);
			getApplicationContext().getSharedPreferences("BgOptions", MODE_PRIVATE).edit()
					.putInt("ybgopt", R.id.radio0).commit();
			// The earlier call in onCreate matched no option for the stale id, so the image is
			// redrawn for radio0.
			setBackgroundImage();
		}
		RadioButton rdd = (RadioButton) rdv;
		// Checked before the group listener is attached, so restoring does not save again or call
		// setBackgroundImage.
		rdd.setChecked(true);

		final RadioGroup rdg = (RadioGroup) findViewById(R.id.radioGroup1);

		rdg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int selectedId = rdg.getCheckedRadioButtonId();
				SharedPreferences preferences = getApplicationContext()
						.getSharedPreferences("BgOptions", MODE_PRIVATE);
				SharedPreferences.Editor editor = preferences.edit();

				editor.putInt("ybgopt", selectedId);
				editor.commit();

				setBackgroundImage();

				Log.i("SET", "" + selectedId);
			}
		});

	}

	/**
	 * With the options table open, a tap only closes it. Otherwise it toggles playback: a playing
	 * player is stopped and released, and an idle one is released and replaced by a new one that
	 * starts with the pulse running.
	 */
	void handleAnim() {
		if (mOpened) {
			TableLayout tbl = (TableLayout) findViewById(R.id.tableLayout1);
			tbl.startAnimation(mAnimMenuClose);
			mOpened = false;
		} else {
			pulseImage.setVisibility(View.INVISIBLE);

			// mp is null once onBackPressed has run.
			if (mp != null)
				if (mp.isPlaying()) {
					mp.stopPlayer();
					// mp stays released after this; its isPlaying then reports false through the
					// released flag, so the next tap takes the start branch.
					mp.Release();
					mAnimPulse.cancel();
					pulseImage.setVisibility(View.INVISIBLE);

				} else {
					pulseImage.setVisibility(View.VISIBLE);
					pulseImage.startAnimation(mAnimPulse);
					// The unstarted or finished player is freed before its replacement.
					mp.Release();
					mp = new MyPlayer(getApplicationContext(),
							R.raw.nadalir, 0, 0);
					mp.start();
					// Attached after start; each new player needs its own listener because a fresh
					// MyPlayer is built for every playback.
					mp.getPlayer().setOnCompletionListener(
							new MediaPlayer.OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									// The parameter shadows the field and is the finished
									// MediaPlayer; starting it again replays from the beginning.
									if (isContPlay)
										mp.start();
									else {
										// Without continuous play the pulse stops, but the player
										// is only released by the next tap.
										mAnimPulse.cancel();
										pulseImage.setVisibility(View.INVISIBLE);

									}
								}
							});

				}
		}
	}

	void setBackgroundImage() {
		ImageView imgbg = (ImageView) findViewById(R.id.imageView1);

		imgbg.setScaleType(ImageView.ScaleType.CENTER_CROP);

		int ybgopt = getApplicationContext().getSharedPreferences("BgOptions",
				MODE_PRIVATE).getInt("ybgopt", R.id.radio0);

		// Automatic picks by hour of day: 12 to 15 gives yambg2, 16 to 23 and 0 to 3 give yamb3,
		// and other hours keep yambg. For example, 14 gives yambg2, 2 gives yamb3 and 9 gives
		// yambg.
		if (ybgopt == R.id.radio0) {
			Calendar c = Calendar.getInstance();
			int hour = c.get(Calendar.HOUR_OF_DAY);

			imgbg.setImageResource(R.drawable.yambg);

			if (hour >= 12 && hour < 16) {
				imgbg.setImageResource(R.drawable.yambg2);
			}

			if (hour >= 16 && hour <= 24 || hour >= 0 && hour < 4) {
				imgbg.setImageResource(R.drawable.yamb3);

			}

		} else {
			// A fixed choice; an id that matches none of the three leaves the current image as it
			// is.
			if (ybgopt == R.id.radio1) {
				imgbg.setImageResource(R.drawable.yambg);
			}
			if (ybgopt == R.id.radio2) {
				imgbg.setImageResource(R.drawable.yambg2);
			}
			if (ybgopt == R.id.radio3) {
				imgbg.setImageResource(R.drawable.yamb3);
			}

		}

	}

	@Override
	public void onBackPressed() {
		// The default back handling finishes this activity; the player is also stopped and
		// released here.
		super.onBackPressed();

		mp.stopPlayer();
		mp.Release();
		// Set to null so that handleAnim and onDestroy skip the released player.
		mp = null;

		finish();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mp != null) {
			mp.stopPlayer();
			mp.Release();
		}
		mAnimPulse.cancel();
	}

	public static int getFontSize(Activity activity, float f) {
		DisplayMetrics dMetrics = new DisplayMetrics();

		// Get Default display instance.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dMetrics);

		return (int) ((activity.getResources().getDisplayMetrics().widthPixels / 32.0f) / dMetrics.scaledDensity);
	}

	/**
	 * A depth-first walk: each TextView, buttons and checkboxes included, gets the asset typeface
	 * and a 1 px black shadow, and nested groups are recursed into with the same arguments.
	 */
	public void setAppFont(Context ctx, ViewGroup mContainer, boolean reflect) {
		if (mContainer == null)
			return;

		final int mCount = mContainer.getChildCount();
		Typeface mFont = Typeface.createFromAsset(ctx.getAssets(),
				"RobotoCondensed-Regular.ttf"); // Font path

		for (int i = 0; i < mCount; ++i) {
			final View mChild = mContainer.getChildAt(i);
			if (mChild instanceof TextView) {
				// Set the font if it is a TextView.
				((TextView) mChild).setTypeface(mFont);
				((TextView) mChild).setShadowLayer(1.0f, 1.0f, 1.0f, Color.BLACK);
			} else if (mChild instanceof ViewGroup) {
				// Recursively attempt another ViewGroup.
				setAppFont(ctx, (ViewGroup) mChild, reflect);
			}
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu, menu);
		return true;
	}

	/**
	 * Returns true for every item, whether matched or not.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.play:
			Intent browserIntent3 = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.appstudio.example/portfolio/"));
			startActivity(browserIntent3);
			break;
		case R.id.donate:
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_BUTTON_ID"));
			startActivity(browserIntent);
			break;
		case R.id.likeus:
			Intent browserIntent2 = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.facebook.com/pages/SampleStudio/YOUR_PAGE_ID"));
			startActivity(browserIntent2);
			break;

		case R.id.about:
			// Reuses the Benefits screen for the about text; "pos" is sent as a string because
			// Benefits parses it with parseInt.
			Intent it = new Intent(getApplicationContext(), Benefits.class);

			Bundle bd = new Bundle();
			bd.putString("dtitle", "<B>About Us</B>");
			bd.putString("desc", getString(R.string.aboutus));
			bd.putString("pos", "9");
			it.putExtras(bd);
			startActivity(it);
			break;
		}
		return true;
	}

}
