/*
 * Runs a one-screen TV remote: button presses send infrared codes, and some presses count toward
 * an interstitial ad. Most buttons carry a Pronto hex string that hex2ir turns, once in
 * initialize, into a frequency and a microsecond pattern, and ClickListener hands that to
 * ConsumerIrManager on every click. Power, the channel buttons, several digit buttons and button29
 * instead build a cycle-count pattern through the InfraRed library on each click, then vibrate,
 * call AdCounter and call CheckIr. onCreate must call setContentView before the ad loaders and
 * initialize, since both look up views. The interstitial must also exist before AdCounter can run.
 */
package com.syrador.irRemoteApp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.obd.infrared.InfraRed;
import com.obd.infrared.log.LogToAir;
import com.obd.infrared.patterns.PatternAdapter;
import com.obd.infrared.patterns.PatternConverter;
import com.obd.infrared.patterns.PatternType;
import com.obd.infrared.transmit.TransmitInfo;
import com.obd.infrared.transmit.TransmitterType;
import com.saadahmedsoft.popupdialog.PopupDialog;
import com.saadahmedsoft.popupdialog.Styles;
import com.saadahmedsoft.popupdialog.listener.OnDialogButtonClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity {
	
	/**
	 * Log tag used by ClickListener for its frequency, pattern and error lines.
	 */
	private String TAG = "Remote";
	/**
	 * Counts failed interstitial loads. onAdLoadFailed uses it as the backoff exponent, capped at
	 * 6.
	 */
	private int retry = 0;
	
	private Switch switch1;
	private LinearLayout linear26;
	private LinearLayout nav_linear;
	private LinearLayout linear29;
	private LinearLayout linear18;
	private Button one;
	private Button two;
	private Button three;
	private Button four;
	private ImageButton power;
	private Button tv_av;
	private Button ok;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private ImageButton mute;
	private LinearLayout linear8;
	private LinearLayout linear1;
	private ScrollView vscroll1;
	private ImageButton up;
	private ImageButton left;
	private ImageButton right;
	private ImageButton down;
	private Button vol_plus;
	private Button vol_minus;
	private Button chup;
	private Button ch_down;
	/**
	 * Press counter for AdCounter. Only the InfraRed-path buttons raise it, and it goes back to 0
	 * on the 20th press.
	 */
	private double pressCount;
	private long pressedTime;
	/**
	 * Pronto hex strings that hex2ir parses once in initialize. Words must be separated by exactly
	 * one space, because hex2ir splits on a single space and parses each word as hex.
	 */
	private static final String Up = "0000 0074 0000 0018 0000 0020 0000 0010 0000 0010 0000 0020 0000 0020 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0020 0000 0010 0000 0020 0000 0010 0000 0010 0000 1121";
	private static final String Down = "0000 0074 0000 0017 0000 0020 0000 0010 0000 0010 0000 0020 0000 0020 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0020 0000 0010 0000 0020 0000 0010 0000 112F";
	private static final String Right = "0000 0074 0000 0017 0000 0020 0000 0010 0000 0010 0000 0020 0000 0020 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0020 0000 0010 0000 0020 0000 0010 0000 112F";
	private static final String Left = "0000 0074 0000 0017 0000 0020 0000 0010 0000 0010 0000 0020 0000 0020 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0020 0000 0010 0000 0020 0000 0020 0000 111F";
	private static final String volup = "0000 0067 0000 000D 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 041E";
	private static final String voldown = "0000 0067 0000 000D 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 0406";
	private static final String cmdmute = "0000 0067 0000 000D 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 0018 0000 041E";
	private static final String tvav = "0000 0074 0000 0018 0000 0020 0000 0010 0000 0010 0000 0020 0000 0020 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0010 0000 0020 0000 0010 0000 0010 0000 0010 0000 0020 0000 0010 0000 111F";
	private static final String exit = "0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 0046 000A 0046 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 0046 000A 001E 000A 001E 000A 001E 000A 001E 000A 001E 000A 0046 000A 0679";
	private static final String menu = "0000 006D 0000 0020 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 001E 000A 0046 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 0679 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 0046 000A 001E 000A 001E 000A 0046 000A 0046 000A 0046 000A 001E 000A 001E 000A 001E 000A 0046 000A 0679";
	/**
	 * These strings use lowercase hex digits, which parseInt with radix 16 reads the same as
	 * uppercase.
	 */
	private static final String numzero = "0000 006d 000a 000a 00e4 002e 0016 0016 0016 0016 0016 0016 0016 002e 0016 0016 0016 002e 0016 002e 002e 0016 0016 0474 0072 002e 0016 0016 0016 0016 0016 0016 0016 002e 0016 0016 0016 002e 0016 002e 002e 0016 0016 0474";
	private static final String numone = "0000 006d 000a 000a 00e4 002e 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 002e 0016 0016 0016 002e 0016 0474 0072 002e 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 002e 0016 0016 0016 002e 0016 0474";
	private static final String numtwo = "0000 006d 000a 000a 00e4 002e 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 002e 0016 0016 0016 002e 0016 0016 0474 0072 002e 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 002e 0016 0016 0016 002e 0016 0016 0474";
	private static final String numthree = "0000 006d 000a 000a 00e4 002e 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 002e 002e 0016 0016 002e 002e 0016 0474 0072 002e 0016 0016 0016 0016 0016 0016 0016 0016 0016 0016 002e 002e 0016 0016 002e 002e 0016 0474";
	private LinearLayout linear27;
	private Button button29;
	
	/**
	 * System IR service. It is fetched in initialize before any listener is attached, and used
	 * both for transmit in ClickListener and for the emitter check in CheckIr.
	 */
	private ConsumerIrManager ir;
	
	private Vibrator vibrator;
	private LinearLayout linear7;
	private LinearLayout linear9;
	private LinearLayout linear43;
	private LinearLayout linear21;
	private LinearLayout linear14;
	private LinearLayout linear17;
	private LinearLayout linear20;
	private LinearLayout linear11;
	private LinearLayout linear12;
	private LinearLayout linear10;
	private LinearLayout linear46;
	private LinearLayout linear48;
	private LinearLayout linear47;
	private LinearLayout linear32;
	private LinearLayout linear31;
	private LinearLayout linear35;
	private LinearLayout linear37;
	private LinearLayout linear38;
	private LinearLayout linear39;
	private LinearLayout linear40;
	private LinearLayout linear41;
	private LinearLayout linear42;
	private LinearLayout linear45;
	private LinearLayout linear44;
	private LinearLayout linear5;
	private LinearLayout linear28;
	
	private Toolbar _toolbar;
	private AppBarLayout _app_bar;
	private CoordinatorLayout _coordinator;
	/**
	 * Created by LoadInterstitalAd, which onCreate runs before initialize attaches any listener,
	 * so AdCounter always has an ad object to use.
	 */
	private MaxInterstitialAd interstitialAd;
	private MaxAdView adView;
	private Button media;
	
	private TransmitInfo[] patterns;
	/**
	 * Index into each listener's own patterns array, shared by every InfraRed-path button. Each
	 * such array has one element, so the index is read as 0 and wraps straight back to 0.
	 */
	private int currentPattern;
	/**
	 * Replaced with a fresh instance on every InfraRed-path click. The last one stays referenced
	 * here.
	 */
	private InfraRed infraRed;
	private Button seven;
	private Button six;
	private Button eight;
	private Button nine;
	private Button zero;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// setContentView must come first, because LoadBannerAd looks up adLayout and initialize
		// looks up every button. The interstitial is created before initialize, so AdCounter finds
		// it ready to use.
		setContentView(R.layout.main);
		LoadBannerAd();
		LoadInterstitalAd();
		setTitle("Direct Tivo");
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		_app_bar = findViewById(R.id._app_bar);
		_coordinator = findViewById(R.id._coordinator);
		_toolbar = findViewById(R.id._toolbar);
		// getSupportActionBar below relies on this toolbar having been set as the action bar
		// first.
		setSupportActionBar(_toolbar);
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		
		// The toolbar's home arrow behaves like the system back button.
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		vscroll1 = findViewById(R.id.vscroll1);
		switch1 = findViewById(R.id.switch1);
		linear1 = findViewById(R.id.linear1);
		linear2 = findViewById(R.id.linear2);
		linear3 = findViewById(R.id.linear3);
		nav_linear = findViewById(R.id.nav_linear);
		linear5 = findViewById(R.id.linear5);
		linear14 = findViewById(R.id.linear14);
		linear17 = findViewById(R.id.linear17);
		linear18 = findViewById(R.id.linear18);
		linear20 = findViewById(R.id.linear20);
		linear21 = findViewById(R.id.linear21);
		linear26 = findViewById(R.id.linear26);
		linear27 = findViewById(R.id.linear27);
		linear28 = findViewById(R.id.linear28);
		power = findViewById(R.id.power);
		linear48 = findViewById(R.id.linear48);
		mute = findViewById(R.id.mute);
		linear7 = findViewById(R.id.linear7);
		linear8 = findViewById(R.id.linear8);
		linear9 = findViewById(R.id.linear9);
		linear11 = findViewById(R.id.linear11);
		linear12 = findViewById(R.id.linear12);
		tv_av = findViewById(R.id.tv_av);
		linear10 = findViewById(R.id.linear10);
		media = findViewById(R.id.media);
		up = findViewById(R.id.up);
		left = findViewById(R.id.left);
		linear46 = findViewById(R.id.linear46);
		ok = findViewById(R.id.ok);
		linear47 = findViewById(R.id.linear47);
		right = findViewById(R.id.right);
		down = findViewById(R.id.down);
		linear29 = findViewById(R.id.linear29);
		linear32 = findViewById(R.id.linear32);
		linear31 = findViewById(R.id.linear31);
		vol_plus = findViewById(R.id.vol_plus);
		linear35 = findViewById(R.id.linear35);
		vol_minus = findViewById(R.id.vol_minus);
		chup = findViewById(R.id.chup);
		linear37 = findViewById(R.id.linear37);
		ch_down = findViewById(R.id.ch_down);
		one = findViewById(R.id.one);
		linear38 = findViewById(R.id.linear38);
		two = findViewById(R.id.two);
		linear39 = findViewById(R.id.linear39);
		three = findViewById(R.id.three);
		four = findViewById(R.id.four);
		linear40 = findViewById(R.id.linear40);
		button29 = findViewById(R.id.button29);
		linear41 = findViewById(R.id.linear41);
		six = findViewById(R.id.six);
		seven = findViewById(R.id.seven);
		linear42 = findViewById(R.id.linear42);
		eight = findViewById(R.id.eight);
		linear43 = findViewById(R.id.linear43);
		nine = findViewById(R.id.nine);
		linear44 = findViewById(R.id.linear44);
		zero = findViewById(R.id.zero);
		linear45 = findViewById(R.id.linear45);
		// Fetched before the listeners below are attached, because CheckIr and ClickListener read
		// it on click.
		ir = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
		
		// Each hex2ir call runs here once, at startup. Parsing cost, and any NumberFormatException
		// from a malformed word, happen during onCreate rather than on click.
		findViewById(R.id.zero).setOnClickListener(new ClickListener(hex2ir(numzero)));
		
		findViewById(R.id.one).setOnClickListener(new ClickListener(hex2ir(numone)));
		
		findViewById(R.id.two).setOnClickListener(new ClickListener(hex2ir(numtwo)));
		
		findViewById(R.id.three).setOnClickListener(new ClickListener(hex2ir(numthree)));
		
		findViewById(R.id.tv_av).setOnClickListener(new ClickListener(hex2ir(tvav)));
		
		findViewById(R.id.mute).setOnClickListener(new ClickListener(hex2ir(cmdmute)));
		
		// The menu button has no field; it is looked up by id only to attach its listener.
		findViewById(R.id.menu).setOnClickListener(new ClickListener(hex2ir(menu)));
		
		// The media button sends the exit pattern.
		findViewById(R.id.media).setOnClickListener(new ClickListener(hex2ir(exit)));
		
		findViewById(R.id.up).setOnClickListener(new ClickListener(hex2ir(Up)));
		
		findViewById(R.id.down).setOnClickListener(new ClickListener(hex2ir(Down)));
		
		findViewById(R.id.left).setOnClickListener(new ClickListener(hex2ir(Left)));
		
		findViewById(R.id.right).setOnClickListener(new ClickListener(hex2ir(Right)));
		
		findViewById(R.id.vol_minus).setOnClickListener(new ClickListener(hex2ir(voldown)));
		
		findViewById(R.id.vol_plus).setOnClickListener(new ClickListener(hex2ir(volup)));
		
		// Each press detects the transmitter, builds a one-element TransmitInfo array from a 38000
		// Hz cycle-count pattern and sends it. It then vibrates, counts the press for ads and
		// checks for an emitter. Unlike ClickListener, nothing here catches exceptions thrown by
		// the library.
		power.setOnClickListener(new View.OnClickListener() {
			// Shadows the activity's patterns field and is rebuilt on every click.
			private TransmitInfo[] patterns;
			
			@Override
			public void onClick(View _view) {
				
				LogToAir airlog = new LogToAir("IR");
				
				// A new InfraRed is created on each press, so transmitter detection and setup
				// repeat every time.
				infraRed = new InfraRed(MainActivity.this, airlog);
				
				TransmitterType transmitterType = infraRed.detect();
				airlog.log("TransmitterType: " + transmitterType);
				
				infraRed.createTransmitter(transmitterType);
				
				List<PatternConverter> patternConverters = new ArrayList<>();
				
				// With PatternType.Cycles, the numbers after the 38000 Hz carrier are durations
				// counted in carrier cycles. PatternAdapter turns them into a TransmitInfo suited
				// to the detected transmitter type.
				patternConverters.add(new PatternConverter(PatternType.Cycles, 38000, 230, 40, 50, 40, 26, 16, 26, 16, 26, 40, 26, 16, 26, 16, 26, 40, 26, 40, 26, 1120, 117, 40, 50, 40, 26, 16, 26, 16, 27, 39, 26, 16, 26, 16, 27, 39, 26, 40, 26, 2500));
				
				PatternAdapter adapter = new PatternAdapter(airlog, transmitterType);
				
				int patternsCount = patternConverters.size();
				TransmitInfo[] transmitInfos = new TransmitInfo[patternsCount];
				for(int i = 0; i < patternsCount; i++) {
					transmitInfos[i] = adapter.createTransmitInfo(patternConverters.get(i));
				}
				patterns = transmitInfos;
				
				// With one pattern, currentPattern 0 is read and becomes 1, then 1 >= 1 resets it
				// to 0. The single element is therefore sent on every press.
				TransmitInfo info = patterns[currentPattern++];
				if(currentPattern >= patterns.length)
					currentPattern = 0;
				infraRed.transmit(info);
				
				_Vib();
				AdCounter();
				// CheckIr runs after the transmit on this path, so the no-emitter alert only
				// appears after a send has been attempted.
				CheckIr();
			}
		});
		
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
			
			}
		});
		
		// Same detect, build, send, vibrate, count and check flow as power, with this button's own
		// cycle pattern.
		chup.setOnClickListener(new View.OnClickListener() {
			private TransmitInfo[] patterns;
			
			@Override
			public void onClick(View _view) {
				
				LogToAir airlog = new LogToAir("IR");
				
				infraRed = new InfraRed(MainActivity.this, airlog);
				
				TransmitterType transmitterType = infraRed.detect();
				airlog.log("TransmitterType: " + transmitterType);
				
				infraRed.createTransmitter(transmitterType);
				
				List<PatternConverter> patternConverters = new ArrayList<>();
				
				patternConverters.add(new PatternConverter(PatternType.Cycles, 38000, 230, 39, 49, 38, 27, 15, 27, 16, 26, 16, 49, 39, 26, 38, 50, 16, 49, 16, 26, 1120, 117, 39, 49, 39, 26, 16, 26, 16, 26, 16, 49, 39, 26, 38, 50, 16, 49, 16, 26, 2500));
				
				PatternAdapter adapter = new PatternAdapter(airlog, transmitterType);
				
				int patternsCount = patternConverters.size();
				TransmitInfo[] transmitInfos = new TransmitInfo[patternsCount];
				for(int i = 0; i < patternsCount; i++) {
					transmitInfos[i] = adapter.createTransmitInfo(patternConverters.get(i));
				}
				patterns = transmitInfos;
				
				TransmitInfo info = patterns[currentPattern++];
				if(currentPattern >= patterns.length)
					currentPattern = 0;
				infraRed.transmit(info);
				
				_Vib();
				AdCounter();
				CheckIr();
			}
		});
		
		// Same flow as power. Only the cycle pattern passed to PatternConverter differs.
		ch_down.setOnClickListener(new View.OnClickListener() {
			private TransmitInfo[] patterns;
			
			@Override
			public void onClick(View _view) {
				
				LogToAir airlog = new LogToAir("IR");
				
				infraRed = new InfraRed(MainActivity.this, airlog);
				
				TransmitterType transmitterType = infraRed.detect();
				airlog.log("TransmitterType: " + transmitterType);
				
				infraRed.createTransmitter(transmitterType);
				
				List<PatternConverter> patternConverters = new ArrayList<>();
				
				patternConverters.add(new PatternConverter(PatternType.Cycles, 38000, 230, 38, 50, 38, 27, 15, 27, 16, 26, 16, 49, 38, 50, 16, 50, 16, 50, 38, 26, 1120, 117, 38, 50, 38, 26, 16, 26, 16, 27, 15, 50, 38, 50, 16, 50, 16, 49, 38, 27, 2500));
				
				PatternAdapter adapter = new PatternAdapter(airlog, transmitterType);
				
				int patternsCount = patternConverters.size();
				TransmitInfo[] transmitInfos = new TransmitInfo[patternsCount];
				for(int i = 0; i < patternsCount; i++) {
					transmitInfos[i] = adapter.createTransmitInfo(patternConverters.get(i));
				}
				patterns = transmitInfos;
				
				TransmitInfo info = patterns[currentPattern++];
				if(currentPattern >= patterns.length)
					currentPattern = 0;
				infraRed.transmit(info);
				
				
				_Vib();
				AdCounter();
				CheckIr();
			}
		});
		
		// Same flow as power. This pattern and the ones that follow end with 5000 rather than
		// 2500.
		four.setOnClickListener(new View.OnClickListener() {
			private TransmitInfo[] patterns;
			
			@Override
			public void onClick(View _view) {
				
				LogToAir airlog = new LogToAir("IR");
				
				infraRed = new InfraRed(MainActivity.this, airlog);
				
				TransmitterType transmitterType = infraRed.detect();
				airlog.log("TransmitterType: " + transmitterType);
				
				infraRed.createTransmitter(transmitterType);
				
				List<PatternConverter> patternConverters = new ArrayList<>();
				
				patternConverters.add(new PatternConverter(PatternType.Cycles, 38000, 230, 40, 50, 40, 30, 15, 30, 15, 30, 15, 30, 40, 30, 15, 30, 15, 50, 40, 30, 1106, 115, 40, 50, 40, 30, 15, 30, 15, 30, 15, 30, 40, 30, 15, 30, 15, 50, 40, 30, 5000));
				
				PatternAdapter adapter = new PatternAdapter(airlog, transmitterType);
				
				int patternsCount = patternConverters.size();
				TransmitInfo[] transmitInfos = new TransmitInfo[patternsCount];
				for(int i = 0; i < patternsCount; i++) {
					transmitInfos[i] = adapter.createTransmitInfo(patternConverters.get(i));
				}
				patterns = transmitInfos;
				
				TransmitInfo info = patterns[currentPattern++];
				if(currentPattern >= patterns.length)
					currentPattern = 0;
				infraRed.transmit(info);
				
				_Vib();
				AdCounter();
				CheckIr();
			}
		});
		
		// button29 runs the same InfraRed flow as the other digit buttons, with its own pattern.
		button29.setOnClickListener(new View.OnClickListener() {
			private TransmitInfo[] patterns;
			
			@Override
			public void onClick(View _view) {
				
				LogToAir airlog = new LogToAir("IR");
				
				infraRed = new InfraRed(MainActivity.this, airlog);
				
				TransmitterType transmitterType = infraRed.detect();
				airlog.log("TransmitterType: " + transmitterType);
				
				infraRed.createTransmitter(transmitterType);
				
				List<PatternConverter> patternConverters = new ArrayList<>();
				
				patternConverters.add(new PatternConverter(PatternType.Cycles, 38000, 230, 40, 50, 40, 30, 20, 30, 15, 30, 15, 30, 40, 30, 40, 30, 40, 30, 15, 30, 1111, 115, 40, 50, 40, 30, 15, 30, 15, 30, 15, 30, 40, 30, 40, 30, 40, 30, 15, 30, 5000));
				
				PatternAdapter adapter = new PatternAdapter(airlog, transmitterType);
				
				int patternsCount = patternConverters.size();
				TransmitInfo[] transmitInfos = new TransmitInfo[patternsCount];
				for(int i = 0; i < patternsCount; i++) {
					transmitInfos[i] = adapter.createTransmitInfo(patternConverters.get(i));
				}
				patterns = transmitInfos;
				
				TransmitInfo info = patterns[currentPattern++];
				if(currentPattern >= patterns.length)
					currentPattern = 0;
				infraRed.transmit(info);
				
				_Vib();
				AdCounter();
				CheckIr();
			}
		});
		
		// Same InfraRed flow; only the pattern differs from the neighbouring digit buttons.
		six.setOnClickListener(new View.OnClickListener() {
			private TransmitInfo[] patterns;
			
			@Override
			public void onClick(View _view) {
				
				LogToAir airlog = new LogToAir("IR");
				
				infraRed = new InfraRed(MainActivity.this, airlog);
				
				TransmitterType transmitterType = infraRed.detect();
				airlog.log("TransmitterType: " + transmitterType);
				
				infraRed.createTransmitter(transmitterType);
				
				List<PatternConverter> patternConverters = new ArrayList<>();
				
				patternConverters.add(new PatternConverter(PatternType.Cycles, 38000, 230, 40, 50, 40, 30, 15, 30, 15, 30, 15, 30, 40, 50, 15, 30, 40, 30, 40, 30, 1108, 115, 40, 50, 40, 30, 15, 30, 15, 30, 15, 30, 40, 50, 15, 30, 40, 30, 40, 30, 5000));
				
				PatternAdapter adapter = new PatternAdapter(airlog, transmitterType);
				
				int patternsCount = patternConverters.size();
				TransmitInfo[] transmitInfos = new TransmitInfo[patternsCount];
				for(int i = 0; i < patternsCount; i++) {
					transmitInfos[i] = adapter.createTransmitInfo(patternConverters.get(i));
				}
				patterns = transmitInfos;
				
				TransmitInfo info = patterns[currentPattern++];
				if(currentPattern >= patterns.length)
					currentPattern = 0;
				infraRed.transmit(info);
				
				_Vib();
				AdCounter();
				CheckIr();
			}
		});
		
		// Same InfraRed flow with its own cycle pattern.
		seven.setOnClickListener(new View.OnClickListener() {
			private TransmitInfo[] patterns;
			
			@Override
			public void onClick(View _view) {
				
				LogToAir airlog = new LogToAir("IR");
				
				infraRed = new InfraRed(MainActivity.this, airlog);
				
				TransmitterType transmitterType = infraRed.detect();
				airlog.log("TransmitterType: " + transmitterType);
				
				infraRed.createTransmitter(transmitterType);
				
				List<PatternConverter> patternConverters = new ArrayList<>();
				
				patternConverters.add(new PatternConverter(PatternType.Cycles, 38000, 230, 40, 50, 40, 30, 15, 30, 15, 30, 15, 30, 40, 50, 40, 30, 40, 50, 15, 30, 1107, 115, 40, 50, 40, 30, 15, 30, 15, 30, 15, 30, 40, 50, 40, 30, 40, 50, 15, 30, 5000));
				
				PatternAdapter adapter = new PatternAdapter(airlog, transmitterType);
				
				int patternsCount = patternConverters.size();
				TransmitInfo[] transmitInfos = new TransmitInfo[patternsCount];
				for(int i = 0; i < patternsCount; i++) {
					transmitInfos[i] = adapter.createTransmitInfo(patternConverters.get(i));
				}
				patterns = transmitInfos;
				
				TransmitInfo info = patterns[currentPattern++];
				if(currentPattern >= patterns.length)
					currentPattern = 0;
				infraRed.transmit(info);
				
				_Vib();
				AdCounter();
				CheckIr();
			}
		});
		
		// Same InfraRed flow with its own cycle pattern.
		eight.setOnClickListener(new View.OnClickListener() {
			private TransmitInfo[] patterns;
			
			@Override
			public void onClick(View _view) {
				
				LogToAir airlog = new LogToAir("IR");
				
				infraRed = new InfraRed(MainActivity.this, airlog);
				
				TransmitterType transmitterType = infraRed.detect();
				airlog.log("TransmitterType: " + transmitterType);
				
				infraRed.createTransmitter(transmitterType);
				
				List<PatternConverter> patternConverters = new ArrayList<>();
				
				patternConverters.add(new PatternConverter(PatternType.Cycles, 38000, 230, 40, 50, 40, 30, 15, 30, 15, 30, 15, 50, 15, 30, 15, 30, 40, 50, 15, 30, 1107, 115, 40, 50, 40, 30, 15, 30, 15, 30, 15, 50, 15, 30, 15, 30, 40, 50, 15, 30, 5000));
				
				PatternAdapter adapter = new PatternAdapter(airlog, transmitterType);
				
				int patternsCount = patternConverters.size();
				TransmitInfo[] transmitInfos = new TransmitInfo[patternsCount];
				for(int i = 0; i < patternsCount; i++) {
					transmitInfos[i] = adapter.createTransmitInfo(patternConverters.get(i));
				}
				patterns = transmitInfos;
				
				TransmitInfo info = patterns[currentPattern++];
				if(currentPattern >= patterns.length)
					currentPattern = 0;
				infraRed.transmit(info);
				
				_Vib();
				AdCounter();
				CheckIr();
			}
		});
		
		// Same InfraRed flow with its own cycle pattern.
		nine.setOnClickListener(new View.OnClickListener() {
			private TransmitInfo[] patterns;
			
			@Override
			public void onClick(View _view) {
				
				LogToAir airlog = new LogToAir("IR");
				
				infraRed = new InfraRed(MainActivity.this, airlog);
				
				TransmitterType transmitterType = infraRed.detect();
				airlog.log("TransmitterType: " + transmitterType);
				
				infraRed.createTransmitter(transmitterType);
				
				List<PatternConverter> patternConverters = new ArrayList<>();
				
				patternConverters.add(new PatternConverter(PatternType.Cycles, 38000, 230, 40, 50, 40, 30, 15, 30, 15, 30, 15, 50, 15, 30, 40, 30, 40, 50, 40, 30, 1107, 115, 40, 50, 40, 30, 15, 30, 15, 30, 15, 50, 15, 30, 40, 30, 40, 50, 40, 30, 5000));
				
				PatternAdapter adapter = new PatternAdapter(airlog, transmitterType);
				
				int patternsCount = patternConverters.size();
				TransmitInfo[] transmitInfos = new TransmitInfo[patternsCount];
				for(int i = 0; i < patternsCount; i++) {
					transmitInfos[i] = adapter.createTransmitInfo(patternConverters.get(i));
				}
				patterns = transmitInfos;
				
				TransmitInfo info = patterns[currentPattern++];
				if(currentPattern >= patterns.length)
					currentPattern = 0;
				infraRed.transmit(info);
				
				_Vib();
				AdCounter();
				CheckIr();
			}
		});
	}
	
	/**
	 * Shows a non-cancelable alert when the IR service reports no emitter. It does not stop its
	 * caller: ClickListener still transmits afterwards, and the InfraRed path has already
	 * transmitted. The dismiss handler only defers to the default behavior.
	 */
	private void CheckIr() {
		if (!ir.hasIrEmitter()) {
			PopupDialog.getInstance(this)
					.setStyle(Styles.ALERT)
					.setHeading("NO IR Blaster Sensor Found !!")
					.setDescription("This app works based on IR Blaster , Make sure that your phone has inbuilt IR blaster.")
					.setCancelable(false)
					.showDialog(new OnDialogButtonClickListener() {
						@Override
						public void onDismissClicked(Dialog dialog) {
							super.onDismissClicked(dialog);
						}
					});
		}
	}
	
	/**
	 * Example: presses 1 to 19 do nothing. On the 20th press the ad is shown if it is ready,
	 * otherwise a load starts. Either way the count restarts, so the next chance comes 20 presses
	 * later.
	 */
	private void AdCounter() {
		// pressCount starts at 0, only grows by 1 and is reset, so the exact comparison with 20 holds
		// even though it is a double.
		if (++pressCount == 20)
		{
			if (interstitialAd.isReady())
			{
				interstitialAd.showAd();
			}
			else
			{
				interstitialAd.loadAd();
			}
			
			pressCount = 0;
		}
	}
	
	private void _Vib() {
		// Vibration runs only while switch1 is checked.
		if (switch1 != null && switch1.isChecked()) {
			// Vibrates for 50 milliseconds per press.
			vibrator.vibrate(50);
		}
	}
	/**
	 * Creates the interstitial from the ad unit id string resource and attaches a listener whose
	 * only active callback retries failed loads. It then starts the first load.
	 */
	private void LoadInterstitalAd() {
		interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.interstitial), this );
		MaxAdListener listener = new MaxAdListener() {
			@Override
			public void onAdLoaded(MaxAd ad) {
			
			}
			
			@Override
			public void onAdDisplayed(MaxAd ad) {
			
			}
			
			@Override
			public void onAdHidden(MaxAd ad) {
			
			}
			
			@Override
			public void onAdClicked(MaxAd ad) {
			
			}
			
			@Override
			public void onAdLoadFailed(String adUnitId, MaxError error) {
				// Backoff example: failure 1 waits 2^1 = 2 s and failure 3 waits 8 s. From failure
				// 6 on, the wait stays at 2^6 = 64 s.
				retry++;
				long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retry)));
				
				// The no-argument Handler binds to the calling thread's looper. The retry reloads
				// the same interstitial object.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						interstitialAd.loadAd();
					}
				}, delayMillis);
			}
			
			@Override
			public void onAdDisplayFailed(MaxAd ad, MaxError error) {
			
			}
		};
		
		interstitialAd.setListener(listener);
		interstitialAd.loadAd();
	}
	
	/**
	 * Builds the banner from the banner ad unit resource, sizes it to the banner_height dimension,
	 * adds it to the adLayout container and starts loading. adLayout must exist in the content
	 * view, which is why onCreate calls this after setContentView.
	 */
	private void LoadBannerAd() {
		adView = new MaxAdView( getResources().getString(R.string.banner), this );
		
		MaxAdViewAdListener listener = new MaxAdViewAdListener()
		{
			@Override
			public void onAdExpanded(final MaxAd ad) 
			{}
			
			@Override
			public void onAdCollapsed(final MaxAd ad) {}
			
			@Override
			public void onAdLoaded(final MaxAd ad)
			{
			
			
			}
			
			@Override
			public void onAdDisplayed(final MaxAd ad)
			{
			}
			
			@Override
			public void onAdHidden(final MaxAd ad) {}
			
			@Override
			public void onAdClicked(final MaxAd ad)
			{
			}
			
			@Override
			public void onAdLoadFailed(final String adUnitId, final MaxError error) {}
			
			@Override
			public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {}
		};
		adView.setListener(listener);
		
		// Full-width banner anchored at the bottom
		int width = ViewGroup.LayoutParams.MATCH_PARENT;
		
		// getDimensionPixelSize converts the dimension resource to whole pixels for the layout
		// params.
		int heightPx = getResources().getDimensionPixelSize( R.dimen.banner_height );
		
		adView.setLayoutParams( new FrameLayout.LayoutParams( width, heightPx, Gravity.BOTTOM ) );
		
		adView.setBackgroundColor(Color.WHITE);
		LinearLayout layout = findViewById(R.id.adLayout);
		layout.addView(adView);
		adView.loadAd();
	}

	private void initializeLogic() {
	
	}
	
	/**
	 * Pairs a carrier frequency in Hz with alternating on and off durations in microseconds. These
	 * are the two arguments ConsumerIrManager.transmit takes.
	 */
	private class IRCommand {
		private final int freq;
		private final int[] pattern;
		
		private IRCommand(int freq, int[] pattern) {
			this.freq = freq;
			this.pattern = pattern;
		}
	}
	
	/**
	 * Drops the first word, reads the carrier word, then drops both length words. It scales every
	 * remaining word, so the once and repeat bursts are sent together as one pattern.
	 */
	private IRCommand hex2ir(String cmd) {
		// Pronto hex: leading word, carrier word, two sequence lengths, then burst pairs
		final List<String> words = new ArrayList<>(Arrays.asList(cmd.split(" ")));
		words.remove(0);
		double carrierWord = Integer.parseInt(words.remove(0), 16);
		
		words.remove(0);
		words.remove(0);
		
		// Example: a carrier word of 100 gives 1000000 / 24.1246 = 41451.7, which is truncated to
		// 41451 Hz.
		int frequency = (int) (1000000 / (0.241246 * carrierWord));
		
		// microseconds per carrier cycle
		double microsPerCycle = (1000000 / frequency);
		
		int[] values = new int[words.size()];
		for (int i = 0; i < values.length; i++) {
			// Example: with 24 µs per cycle, a word of hex 000A (10) becomes 10 × 24 = 240 µs.
			double v = Integer.parseInt(words.get(i), 16);
			values[i] = (int) (v * microsPerCycle);
		}
		return new IRCommand(frequency, values);
	}
	
	/**
	 * Holds one IRCommand computed ahead of time for its button, so a click does no parsing.
	 * Unlike the InfraRed-path buttons, it neither vibrates nor counts toward ads.
	 */
	private class ClickListener implements View.OnClickListener {
		private final IRCommand cmd;
		
		public ClickListener(IRCommand cmd) {
			this.cmd = cmd;
		}
		
		@Override
		public void onClick(View view) {
			// CheckIr only shows an alert. The transmit is still attempted, and any exception from
			// it is logged and shown to the user.
			CheckIr();
			try {
				Log.d(TAG, "frequency: " + cmd.freq);
				Log.d(TAG, "pattern: " + Arrays.toString(cmd.pattern));
				ir.transmit(cmd.freq, cmd.pattern);
			} catch (Exception e) {
				Log.e(TAG, e.getMessage());
				showMessage(e.getMessage());
			}
		}
	}
	
	/**
	 * Short toast on the application context. ClickListener uses it to show transmit errors.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * getLocationInWindow fills a two-element array with x then y; this returns the x element.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	/**
	 * Same lookup as getLocationX, returning the y element of the array.
	 */
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Both ends are inclusive: getRandom(1, 6) calls nextInt(6) and adds 1, giving 1 through 6. A
	 * new Random is created on each call.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Returns only the positions whose stored value is true, as doubles. Entries stored as false
	 * in the sparse array are skipped.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts a dp count to pixels with the current display density; for example, 10 dp at
	 * density 2.0 is 20.0 px.
	 */
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Full display width in pixels, read from the resources' display metrics.
	 */
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	/**
	 * Full display height in pixels, read from the resources' display metrics.
	 */
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
