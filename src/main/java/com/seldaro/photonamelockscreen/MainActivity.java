/*
 * Shows a custom lock screen built from a libGDX view of LockScreenScene plus clock, date, name
 * and photo views, all filled once from the default shared preferences in onCreate. Depending on a
 * stored flag it first disables the system keyguard. A slider drives unlocking: dragging past 70
 * reads the preferences again for vibration, sound and an exit animation, then finishes the
 * activity. Back presses are ignored, so the slider is the only exit this class provides, and the
 * ad object is told of each pause and resume.
 */
package com.seldaro.photonamelockscreen;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends AndroidApplication {
	TextView tv, tvsunsign, tvdate, tvinfo;
	String fontName,lockKey;
	String aqua;
	String hello = "hello world";
	Animation animFadein;
	TextView time;
	TextView dates;
	Calendar calendar;
	int day;
	int pos = 0;
	/**
	 * Created at field initialisation, before onCreate runs, with this activity as its context.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	SeekBar seek;
	RelativeLayout rel;
	int mYear, mMonth, mDay;
	long today, hour, min, sec;
	MediaPlayer mp;
	SimpleDateFormat format1, format2, format3;
	boolean inDragMode;
	int home_x;
	int home_y;
	int selectedImageViewX;
	int selectedImageViewY;
	int windowwidth;
	int windowheight;
	int handleWidth;
	int handleHeight;
	/**
	 * Lets the unlock block run once per activity instance: the first move past 70 clears it and
	 * nothing sets it back, so later moves don't vibrate, play sound or finish again.
	 */
	Boolean unlockTriggered = true;
	NotificationManager nm;
	Notification notificationObj;
	KeyguardManager.KeyguardLock keyguardLockAlt;
	int backgroundColor;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	KeyguardManager.KeyguardLock lock;

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pref= PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		   // With a default of true, the keyguard is disabled unless "systemlock" was stored as
		   // false; the lock object is kept in a field.
		   if(pref.getBoolean("systemlock", true))
		   {
			   KeyguardManager keyguardManager = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
			    lock = keyguardManager.newKeyguardLock(KEYGUARD_SERVICE);
			    lock.disableKeyguard();
		   }
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID",true);		
		setContentView(R.layout.main);
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useGL20 = false;
		LinearLayout lv = findViewById(R.id.lv);
		// Builds the rendering view for the scene and places it inside the lv layout.
		View gameView = initializeForView(new LockScreenScene(MainActivity.this), false);
		lv.addView(gameView);
		StartAppAd.showSlider(this);
	
		time = findViewById(R.id.textView1);
		dates = findViewById(R.id.textView2);
		Typeface tf = Typeface.createFromAsset(getAssets(), "a.ttf");
		time.setTypeface(tf);
		dates.setTypeface(tf);
		TextView name = findViewById(R.id.textView4);
		name.setTypeface(tf);

		// Falls back to the app name string when no "name" preference is stored.
		name.setText(pref.getString("name", getString(R.string.app_name)));
		TextView tv = findViewById(R.id.textView3);
	
		tv.setTypeface(tf);

		Calendar cal = Calendar.getInstance();
		Date currentLocalTime = cal.getTime();
		// The time and date are formatted once here and never refreshed; "hh" is a 12-hour clock
		// with a leading zero, so 21:05 shows as "09:05 PM".
		DateFormat timeFormat = new SimpleDateFormat("hh:mm a");
		String localTime = timeFormat.format(currentLocalTime);

		// Gives the full weekday name, then the day, short month and year joined by colons.
		DateFormat dateFormat = new SimpleDateFormat("EEEE dd:MMM:yyyy");
		String localdate = dateFormat.format(currentLocalTime);
		// When "time" or "date" is false, the view keeps whatever text the layout gave it.
		if (pref.getBoolean("time", true)) {
			time.setText(localTime);
		}
if(pref.getBoolean("date", true)){
	dates.setText(localdate);
}
		CircularImageView photo = findViewById(R.id.abv);
		// "a" marks that no photo path is stored; any other value is decoded as a file path and
		// shown in the round image view.
		if (!pref.getString("path", "a").equals("a")) {
			Bitmap bm = BitmapFactory.decodeFile(pref.getString("path", "a"));
			photo.setImageBitmap(bm);

		}

		seek = findViewById(R.id.seekBar1);
	
		seek.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// The threshold is checked only on move events; a drag that reaches 71 unlocks,
				// while stopping at 70 does not.
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					seek.setProgress(seek.getProgress());
					pos = seek.getProgress();

					// unlock once the slider passes 70
					if (pos > 70 && unlockTriggered) {
						unlockTriggered = false;
						if(pref.getBoolean("vib", true)){
					      Vibrator mVibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
					      mVibrator.vibrate(200);
						}
						if (pref.getBoolean("s", true)) {

							// The player frees itself in its completion listener once the sound
							// finishes.
							mp = MediaPlayer.create(getBaseContext(), R.raw.a);
							mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer player) {
									player.release();
								}
							});
							mp.start();
						}

						 // Preference "2" chooses the exit: 0 finishes with no transition, the
						 // default 1 fades out, and 2 to 11 each use one named animation for both
						 // enter and exit; a value outside 0 to 11 matches no branch, so finish is
						 // not called.
						 if (pref.getInt("2", 1) == 0 ) {
							
							finish();
						}
						else if (pref.getInt("2",1 )==1) {
							
							finish();
							// The transition is set right after finish so it applies to this
							// activity's exit.
							overridePendingTransition(R.anim.fade_out, R.anim.fade_out);
						}
						
						 else if (pref.getInt("2", 1) == 2) {
							 
							 finish();
							 overridePendingTransition(R.anim.scale_zoom_in_out, R.anim.scale_zoom_in_out);
						 }
						
						 else if (pref.getInt("2",1 )==3) {
							 
							 finish();
							 overridePendingTransition(R.anim.scale_zoom_out,R.anim.scale_zoom_out);
						 }
						 else if (pref.getInt("2",1 )==4) {
							 finish();
							 overridePendingTransition(R.anim.shake,R.anim.shake);
						 }
						 else if (pref.getInt("2",1 )==5) {
							 finish();
							 overridePendingTransition(R.anim.jelly,R.anim.jelly);
						 }
						 else if (pref.getInt("2",1 )==6) {
							 finish();
							 overridePendingTransition(R.anim.rotate_top_left,R.anim.rotate_top_left);
						 }
						 else if (pref.getInt("2",1 )==7) {
							 finish();
							 overridePendingTransition(R.anim.rotate_top_right,R.anim.rotate_top_right);
						 }
						 else if (pref.getInt("2",1 )==8) {
							 finish();
							 overridePendingTransition(R.anim.translate_left_to_right,R.anim.translate_left_to_right);
						 }
						 else if (pref.getInt("2",1 )==9) {
							 finish();
							 overridePendingTransition(R.anim.translate_right_to_left,R.anim.translate_right_to_left);
						 }
						 else if (pref.getInt("2",1 )==10) {
							 finish();
							 overridePendingTransition(R.anim.translate_top_to_bottom,R.anim.translate_top_to_bottom);
						 }
						 else if (pref.getInt("2",1 )==11) {
							 finish();
							 overridePendingTransition(R.anim.translate_bottom_to_top,R.anim.translate_bottom_to_top);
						 }
					
					}

					// let the SeekBar handle the drag itself
					return false;
				}

				else if (event.getAction() == MotionEvent.ACTION_UP) {
					// On release the slider snaps back to 0, so a drag that stopped short of the
					// threshold has to start again.
					seek.setProgress(0);
					pos = 0;
				}

				// Events other than move are consumed here and not handed to the SeekBar's own
				// touch handling.
				return true;
			}
		});

	}

	
	/**
	 * Left empty so the back key cannot dismiss the lock screen.
	 */
	@Override
	public void onBackPressed() {

	}
	
	

	
	@Override
	public void onPause() {
	    // Passes the pause on to the ad object before the activity pauses.
	    startAppAd.onPause();
	    super.onPause();
	}
	
		@Override
	public void onDestroy() {

		super.onDestroy();
	}
		@Override
		public void onResume() {
		    // Passes the resume on to the ad object before the activity resumes.
		    startAppAd.onResume();
		    super.onResume();
		}

	

}
