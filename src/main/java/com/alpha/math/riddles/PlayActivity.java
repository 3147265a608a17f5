/*
 * Serves as the start screen. On creation it starts ads SDK initialization if needed and replaces
 * the ads request configuration. It also counts launches and may show a rate prompt, loads a
 * one-stream click sound, and computes the next level from saved progress. Progress is a JSON list
 * of numeric strings; the highest value plus one becomes nextIndex, which the play button passes
 * to MainActivity as the "index" extra. Every button click plays through playClickSound, which
 * reads the sound preference on each call, and the sound button flips that same preference. The
 * sound pool is created in onCreate and released in onDestroy.
 */
package com.alpha.math.riddles;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import ads.RequestConfiguration;
import ads.internal.AdExecutors;
import ads.internal.AdapterCreator;
import ads.internal.AdsLog;
import ads.internal.ClientFlags;
import ads.internal.Flag;
import ads.internal.FlagRegistry;
import ads.internal.InitializationListener;
import ads.internal.InitializationTask;
import ads.internal.MobileAdsSettingManager;
import ads.internal.SerialInitializationTask;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import core.StringListType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;

import rate.AppRate;
import rate.DialogOptions;
import rate.LaterButtonListener;
import rate.NoButtonListener;
import rate.PreferenceHelper;
import rate.RateButtonListener;

public class PlayActivity extends AppCompatActivity {
	/**
	 * Only valid between onCreate and onDestroy; playClickSound reaches it through the activity.
	 */
	public SoundPool soundPool;
	public int clickSoundId;
	/**
	 * Kept as a string because it is passed as a string extra; "1" until onCreate recomputes it.
	 */
	public String nextIndex= "1";
	public ArrayList<String> savedValues = new ArrayList<String>();
	/**
	 * Integer copy of savedValues; it gets a single 0 when nothing was saved, so Collections.max
	 * never sees an empty list.
	 */
	public ArrayList savedNumbers = new ArrayList();	
	public ImageButton playButton;
	public Button levelButton;
	public Button rateButton;
	public ImageButton soundButton;
	/**
	 * The one entry of the device list given to the ads request configuration below.
	 */
	public String testDeviceId="0864DA521F8369258989BC20E373D21F";
	 
	@Override
	public final void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play);	
	
		// Initialize the mobile ads SDK
		SilentCallback initCallback = new SilentCallback();
		MobileAdsSettingManager adsSettings = MobileAdsSettingManager.getInstance();
		boolean startInitialization = false;
		// Three cases under stateLock: if initialization is running, the listener just waits in
		// the queue. If it has not started, this call marks it running and takes over the setup.
		// If it is done, the status is read and the result is not used.
		synchronized (adsSettings.stateLock) {
			if (adsSettings.isInitializing) {
				adsSettings.pendingListeners.add(initCallback);
			} else if (!adsSettings.isInitialized) {
				adsSettings.isInitializing = true;
				adsSettings.pendingListeners.add(initCallback);
				startInitialization = true;
			} else {
				adsSettings.getInitializationStatus();
			}
		}
		// Only the call that set isInitializing does the client setup, so a second onCreate during
		// initialization only queues its listener.
		if (startInitialization) {
			synchronized (adsSettings.settingManagerLock) {
				try {
					adsSettings.ensureClient(this);
					adsSettings.client.setInitializationListener(new InitializationListener(adsSettings));
					adsSettings.client.setAdapterCreator(new AdapterCreator());
					Objects.requireNonNull(adsSettings.requestConfiguration);
					Objects.requireNonNull(adsSettings.requestConfiguration);
				} catch (RemoteException e) {
					AdsLog.error("MobileAdsSettingManager initialization failed", e);
				}
				FlagRegistry.initialize(this);
				// The background-allowed flag must read true for either background path. The
				// thread pool is tried first, then the serial executor. Otherwise initialization
				// runs on this, the main, thread.
				if (Flag.THREAD_POOL_INITIALIZATION.get()
						&& ClientFlags.INSTANCE.reader.read(FlagRegistry.BACKGROUND_INITIALIZATION_ALLOWED)) {
					AdsLog.info("Initializing on bg thread");
					AdExecutors.THREAD_POOL.execute(new InitializationTask(adsSettings, this));
				} else if (Flag.SERIAL_INITIALIZATION.get()
						&& ClientFlags.INSTANCE.reader.read(FlagRegistry.BACKGROUND_INITIALIZATION_ALLOWED)) {
					AdExecutors.SERIAL.execute(new SerialInitializationTask(adsSettings, this));
				} else {
					AdsLog.info("Initializing on calling thread");
					adsSettings.initializeClient(this);
				}
			}
		}

		ArrayList<String> testDevices = new ArrayList<>();
		testDevices.add(testDeviceId);
		ArrayList<String> list = new ArrayList<String>();
		list.clear();
		list.addAll(testDevices);
		// The configuration always holds exactly one device; it replaces the previous one under
		// settingManagerLock, the same lock the client setup holds.
		RequestConfiguration requestConfiguration = new RequestConfiguration(list);
		MobileAdsSettingManager configManager = MobileAdsSettingManager.getInstance();
		Objects.requireNonNull(configManager);
		synchronized (configManager.settingManagerLock) {
			RequestConfiguration previousConfiguration = configManager.requestConfiguration;
			configManager.requestConfiguration = requestConfiguration;
			if (configManager.client != null) {
				Objects.requireNonNull(previousConfiguration);
			}
		}
	
		// Set up for rate dialog
		if (AppRate.singleton == null) {
			// Double-checked under the class lock, so concurrent callers create only one AppRate.
			synchronized (AppRate.class) {
				if (AppRate.singleton == null) {
					AppRate.singleton = new AppRate(this);
				}
			}
		}
		AppRate appRate = AppRate.singleton;
		// With installDate = 0 and launchTimes = 3, the dialog is allowed from the third launch
		// onward with no waiting period after install; remindInterval = 1 is the number of days
		// that must pass after "later".
		appRate.installDate = 0;
		appRate.launchTimes = 3;
		appRate.remindInterval = 1;
		// Remember the first launch date
		if (appRate.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getLong("android_rate_install_date", 0L) == 0L) {
			SharedPreferences.Editor installEditor = PreferenceHelper.getPreferencesEditor(appRate.context);
			installEditor.putLong("android_rate_install_date", new Date().getTime());
			installEditor.apply();
		}
		Context rateContext = appRate.context;
		// The counter goes up on every onCreate, which includes re-creation after rotation. For
		// example, a stored 2 becomes 3 here and then meets the threshold launchTimes = 3.
		int launchTimes = rateContext.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).getInt("android_rate_launch_times", 0) + 1;
		SharedPreferences.Editor launchEditor = PreferenceHelper.getPreferencesEditor(rateContext);
		launchEditor.putInt("android_rate_launch_times", launchTimes);
		launchEditor.apply();
		Objects.requireNonNull(AppRate.singleton);
		AppRate rateManager = AppRate.singleton;
		SharedPreferences ratePreferences = rateManager.context.getSharedPreferences("android_rate_pref_file", MODE_PRIVATE);
		// Shows the prompt only when all four checks pass: no opt-out (a missing key counts as
		// agreed), enough launches, and both date checks against installDate and remindInterval.
		if (ratePreferences.getBoolean("android_rate_is_agree_show_dialog", true)
				&& ratePreferences.getInt("android_rate_launch_times", 0) >= rateManager.launchTimes
				&& AppRate.isOverDate(ratePreferences.getLong("android_rate_install_date", 0L), rateManager.installDate)
				&& AppRate.isOverDate(ratePreferences.getLong("android_rate_remind_interval", 0L), rateManager.remindInterval)) {
			AppRate dialogRate = AppRate.singleton;
			Objects.requireNonNull(dialogRate);
			// Skips the dialog when the activity is already finishing, so no dialog is attached to
			// a window that is going away.
			if (!isFinishing()) {
				DialogOptions dialogOptions = dialogRate.options;
				int sdkVersion = Build.VERSION.SDK_INT;
				// API levels 21 and 22 get a custom dialog style; other versions pass 0 and keep
				// the default theme.
				AlertDialog.Builder builder = new AlertDialog.Builder(this,
						sdkVersion == Build.VERSION_CODES.LOLLIPOP || sdkVersion == Build.VERSION_CODES.LOLLIPOP_MR1
								? R.style.CustomLollipopDialogStyle : 0);
				Objects.requireNonNull(dialogOptions);
				builder.setMessage(getString(R.string.rate_dialog_message));
				builder.setTitle(getString(R.string.rate_dialog_title));
				// Not cancelable, so the prompt closes only through one of its three buttons.
				builder.setCancelable(false);
				builder.setPositiveButton(getString(R.string.rate_dialog_ok), new RateButtonListener(dialogOptions, this));
				builder.setNeutralButton(getString(R.string.rate_dialog_cancel), new LaterButtonListener(this));
				builder.setNegativeButton(getString(R.string.rate_dialog_no), new NoButtonListener(this));
				builder.create().show();
			}
		}
		
		// Let the volume keys control the music stream
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// Load the sound
		AudioAttributes audioAttributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_MEDIA)
				.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
				.build();
		// With one stream, a new click sound takes the place of one that is still playing.
		soundPool = new SoundPool.Builder()
				.setMaxStreams(1)
				.setAudioAttributes(audioAttributes)
				.build();
		// Loading is asynchronous; the returned ID is what every later play call uses.
		clickSoundId = soundPool.load(getApplicationContext(), R.raw.button_sound, 1);
		
		playButton = findViewById(R.id.play);
		levelButton = findViewById(R.id.level);
		rateButton = findViewById(R.id.rate);
		soundButton = findViewById(R.id.sound);
		   
		// Retrieve saved data in SharedPreferences
		SharedPreferences app_preferences =
				getSharedPreferences("com.math.puzzles.math_numberpuzzlesandriddles.PREFS_FILE", MODE_PRIVATE);
		// A missing key gives a null string and a null list, which is handled just below.
		String json = app_preferences.getString("value", null);
		savedValues = new Gson().fromJson(json, new StringListType().getType());
		if (savedValues == null) {
			savedValues = new ArrayList<String>();
		}
		
		for (String value : savedValues) {
			// Every saved entry must be an integer string; any other entry makes parseInt throw,
			// and onCreate fails.
			savedNumbers.add(Integer.parseInt(value));
		}
		
		if (savedNumbers.isEmpty()) {
			savedNumbers.add(0);
		}
		
		// Worked example: saved ["1","4","2"] gives a max of 4 and nextIndex "5". With nothing
		// saved, the list is [0] and nextIndex is "1".
		nextIndex = String.valueOf((int) Collections.max(savedNumbers) + 1);

	
		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				playClickSound(PlayActivity.this);
				// Turned off at once so a quick second tap can't start MainActivity twice before
				// this activity finishes.
				playButton.setClickable(false);
				Intent intent = new Intent(PlayActivity.this, MainActivity.class);
				intent.putExtra("index", nextIndex);
				startActivity(intent);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				// Finishing removes the start screen from the back stack, so back from the next
				// screen does not return here.
				finish();
			}
		});
		levelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				playClickSound(PlayActivity.this);
				// Same double-tap guard as the play button, for LevelActivity.
				levelButton.setClickable(false);
				Intent intent = new Intent(PlayActivity.this, LevelActivity.class);				
				startActivity(intent);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				finish();
			}
		});
		rateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				playClickSound(PlayActivity.this);
				// The button stays unclickable while this activity lives, since this path does not
				// finish the activity.
				rateButton.setClickable(false);
			 	// The store-scheme intent is tried first; if no app handles it, the web page opens
			 	// instead.
			 	try {
					Intent rateIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + PlayActivity.this.getPackageName()));
					startActivity(rateIntent);
				} catch (ActivityNotFoundException e) {
					Intent rateIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=" + PlayActivity.this.getPackageName()));
					startActivity(rateIntent);
				} 
			 }
		});
		
		SharedPreferences s_preference = getSharedPreferences("com.math.puzzles.math_numberpuzzlesandriddles.SOUND", Context.MODE_PRIVATE);
		// A missing key means 1, so sound starts on and the icon shows that state.
		int play_sound = s_preference.getInt("change_sound_state", 1);
		if (play_sound == 1) soundButton.setImageResource(R.drawable.sound_on);
		else soundButton.setImageResource(R.drawable.sound_off);
		
		
		soundButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				SharedPreferences sound_preference =
						getSharedPreferences("com.math.puzzles.math_numberpuzzlesandriddles.SOUND", Context.MODE_PRIVATE);
				
				// Turning sound off plays nothing. Turning it on plays the click directly at full
				// volume first, as an audible check, then stores 1.
				int playSound = sound_preference.getInt("change_sound_state", 1);
				if (playSound == 1) {
					SharedPreferences.Editor editor = getSharedPreferences("com.math.puzzles.math_numberpuzzlesandriddles.SOUND", MODE_PRIVATE).edit();
					editor.putInt("change_sound_state", 0); 
					editor.apply();
					soundButton.setImageResource(R.drawable.sound_off);
				} else {
					soundPool.play(clickSoundId, 1, 1, 0, 0, 1);
					SharedPreferences.Editor editor = getSharedPreferences("com.math.puzzles.math_numberpuzzlesandriddles.SOUND",MODE_PRIVATE).edit();
					editor.putInt("change_sound_state", 1);
					editor.apply();
					soundButton.setImageResource(R.drawable.sound_on);
				}
			}

		});
		
	}
	
	@Override
	public final void onBackPressed() {
		// Finishes without the default back handling, so this activity simply closes.
		this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Released after super.onDestroy; no click can play once the activity is destroyed.
		soundPool.release();
	}
	
	/**
	 * Reads the preference on every call, so a toggle takes effect on the next click. When sound
	 * is off, the click still plays, but at volume 0 on both channels.
	 */
	public static void playClickSound(PlayActivity activity) {
		SharedPreferences spref = activity.getSharedPreferences("com.math.puzzles.math_numberpuzzlesandriddles.SOUND", Context.MODE_PRIVATE);
		int play_sound = spref.getInt("change_sound_state", 1);
		if (play_sound == 1) activity.soundPool.play(activity.clickSoundId, 1, 1, 0, 0, 1);
		else activity.soundPool.play(activity.clickSoundId, 0, 0, 0, 0, 1);
	}
	
	
}
