/*
 * Robolectric tests for MainActivity. Each test clears the default shared preferences, sets only
 * the keys it needs and commits them, then builds the activity through its full lifecycle. The
 * tests check the clock, date and name texts and their font, the circular photo, the system lock,
 * the slide-to-unlock threshold with its animation, sound and vibration, the back button, and
 * where the libGDX view is placed.
 */
package com.seldaro.photonamelockscreen;

import static android.view.MotionEvent.*;
import static com.seldaro.photonamelockscreen.R.anim.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.*;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.*;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;

import java.io.*;
import java.text.SimpleDateFormat;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	static {
		// Skips libGDX native library loading so the Android backend can start inside the
		// Robolectric JVM.
		GdxNativesLoader.disableNativesLoading = true;
	}

	SharedPreferences.Editor prefs() {
		// Clearing first makes every key the test does not set fall back to the activity's own
		// default.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear();
	}

	MainActivity start(SharedPreferences.Editor prefs) {
		// The commit must come before setup(), because onCreate reads these preferences while the
		// activity is built.
		prefs.commit();
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	String text(MainActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void opensWithPrefs() throws Exception {
		File photo = File.createTempFile("photo", ".png");
		// A 1x1 red PNG. Drawn into 120x120, the centre pixel (60,60) is red, while corner pixel
		// (1,1) lies outside the circular clip and stays 0.
		Bitmap.createBitmap(new int[] {Color.RED}, 1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
		MainActivity a = start(prefs().putString("name", "Ann").putString("path", photo.getPath()));
		assertEquals(new SimpleDateFormat("hh:mm a").format(new Date()), text(a, R.id.textView1));
		assertEquals(new SimpleDateFormat("EEEE dd:MMM:yyyy").format(new Date()), text(a, R.id.textView2));
		assertEquals("Ann", text(a, R.id.textView4));
		for (int id : new int[] {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4}) {
			assertSame(Typeface.createFromAsset(a.getAssets(), "a.ttf"), ((TextView) a.findViewById(id)).getTypeface());
		}
		// With default preferences the activity holds a lock and has disabled it.
		assertFalse(shadowOf(a.lock).isEnabled());
		Bitmap shown = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		a.findViewById(R.id.abv).draw(new Canvas(shown));
		assertEquals(Color.RED, shown.getPixel(60, 60));
		assertEquals(0, shown.getPixel(1, 1));

		// Turning time and date off leaves both texts empty; with no name set, the label shows
		// "Lock Screen"; with systemlock off, no lock is taken.
		a = start(prefs().putBoolean("time", false).putBoolean("date", false).putBoolean("systemlock", false));
		assertEquals("", text(a, R.id.textView1) + text(a, R.id.textView2));
		assertEquals("Lock Screen", text(a, R.id.textView4));
		assertNull(a.lock);
	}

	/**
	 * Sets the progress, then sends one touch event with the given action at (0,0) so the listener
	 * reacts to it.
	 */
	void slide(MainActivity a, int progress, int action) {
		((SeekBar) a.findViewById(R.id.seekBar1)).setProgress(progress);
		a.findViewById(R.id.seekBar1).dispatchTouchEvent(obtain(0, 0, action, 0, 0, 0));
	}

	@Test
	public void slideUnlocks() {
		// Preference "2" = i must give anims[i]. Index 0 expects -1, the shadow's value when no
		// enter animation is pending.
		int[] anims = {-1, fade_out, scale_zoom_in_out, scale_zoom_out, shake, jelly, rotate_top_left, rotate_top_right,
				translate_left_to_right, translate_right_to_left, translate_top_to_bottom, translate_bottom_to_top};
		Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
		for (int i = 0; i < anims.length; i++) {
			// Sound and vibration are off, so after unlocking the player stays null and nothing
			// vibrates.
			MainActivity a = start(prefs().putInt("2", i).putBoolean("vib", false).putBoolean("s", false));
			slide(a, 90, ACTION_MOVE);
			assertEquals(anims[i], shadowOf(a).getPendingTransitionEnterAnimationResourceId());
			assertTrue(a.isFinishing() && a.mp == null && !shadowOf(vibrator).isVibrating());
		}

		// A 300 ms duration lets the shadow player be prepared and started.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		MainActivity a = start(prefs());
		// Progress 70 does not unlock; releasing there resets the bar to 0, and 71 unlocks with
		// the default 200 ms vibration and the fade_out animation.
		slide(a, 70, ACTION_MOVE);
		assertFalse(a.isFinishing());
		slide(a, 70, ACTION_UP);
		assertEquals(0, ((SeekBar) a.findViewById(R.id.seekBar1)).getProgress());
		slide(a, 71, ACTION_MOVE);
		assertTrue(a.isFinishing() && a.mp.isPlaying());
		assertEquals(200, shadowOf(vibrator).getMilliseconds());
		assertEquals(fade_out, shadowOf(a).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void backStaysOpen() {
		MainActivity a = start(prefs());
		a.onBackPressed();
		assertFalse(a.isFinishing());
	}

	@Test
	public void sceneIsDrawnInLv() {
		MainActivity a = start(prefs());
		assertTrue(a.getApplicationListener() instanceof LockScreenScene);
		// The libGDX graphics view must be the first child of layout lv.
		assertSame(((AndroidGraphics) a.getGraphics()).getView(), ((LinearLayout) a.findViewById(R.id.lv)).getChildAt(0));
	}
}
