package com.syrador.irRemoteApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.hardware.IConsumerIrService;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import standin.IrBlaster;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private IrBlaster blaster;
	/**
	 * Set only by start(); press() dereferences it, so calling press() first throws a
	 * NullPointerException.
	 */
	private MainActivity activity;

	/**
	 * Gives every test a device that reports an emitter; tests that need otherwise re-register
	 * before start().
	 */
	@Before
	public void registerBlaster() {
		blaster(true);
	}

	/**
	 * Replaces the field and the service registration together, so later assertions read the
	 * blaster the activity will talk to.
	 */
	private void blaster(boolean emitter) {
		blaster = new IrBlaster(emitter);
		ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, blaster);
	}

	private MainActivity start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return activity;
	}

	/**
	 * Clicks `times` times, then idles once: with 20 clicks, all 20 click handlers run before any
	 * task they posted for now.
	 */
	private void press(int id, int times) {
		for (int i = 0; i < times; i++) {
			activity.findViewById(id).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Matches text or content description and returns the first hit or null. The toolbar's up
	 * arrow carries only a content description, so both flags are needed.
	 */
	private static View withText(View root, CharSequence text) {
		ArrayList<View> found = new ArrayList<>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
		return found.isEmpty() ? null : found.get(0);
	}

	@Test
	public void startShowsTitledToolbarKeysAndLoadedWhiteBanner() {
		start();
		Toolbar toolbar = activity.findViewById(R.id._toolbar);
		assertEquals("Direct Tivo", toolbar.getTitle().toString());
		LinearLayout adLayout = activity.findViewById(R.id.adLayout);
		MaxAdView banner = (MaxAdView) adLayout.getChildAt(0);
		assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.banner_height), banner.getLayoutParams().height);
		assertEquals(0xFFFFFFFF, ((ColorDrawable) banner.getBackground()).getColor());
		// The MaxAdView stub adds its placeholder child only when the active network reports
		// connected, so this also relies on the default network being connected.
		assertTrue("loaded", banner.getChildCount() > 0);
	}

	@Test
	public void upArrowFinishesTheActivity() {
		start();
		Toolbar toolbar = activity.findViewById(R.id._toolbar);
		withText(toolbar, toolbar.getNavigationContentDescription()).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void prontoKeysSendTheirCodeConvertedAndLogIt() {
		start();
		// 0x67 = 103: 1000000 / (0.241246 * 103) = 40244 Hz, 1000000 / 40244 = 24 us a cycle;
		// 0x18 = 24 cycles = 576 us, 0x41E = 1054 cycles = 25296 us
		press(R.id.vol_plus, 1);
		// Expected array: indices 1, 3, …, 23 (12 slots) hold 576, index 25 holds 25296, and every
		// even index stays 0.
		int[] volPlus = new int[26];
		for (int i = 1; i < 24; i += 2) {
			volPlus[i] = 576;
		}
		volPlus[25] = 25296;
		assertEquals(40244, blaster.lastFrequency);
		assertArrayEquals(volPlus, blaster.lastPattern);
		// Frequency is logged before pattern, as entries 0 and 1 under "Remote"; the rejection
		// test below relies on its error being entry 2.
		assertEquals("frequency: 40244", ShadowLog.getLogsForTag("Remote").get(0).msg);
		assertEquals("pattern: " + Arrays.toString(volPlus), ShadowLog.getLogsForTag("Remote").get(1).msg);
		// lower-case words: 0x6d = 109 gives 38028 Hz, 26 us a cycle; 0xe4 = 228, 0x2e = 46, 0x474 = 1140
		press(R.id.zero, 1);
		assertEquals(38028, blaster.lastFrequency);
		assertEquals(40, blaster.lastPattern.length);
		// 228 × 26 = 5928 us and 46 × 26 = 1196 us.
		assertEquals(228 * 26, blaster.lastPattern[0]);
		assertEquals(46 * 26, blaster.lastPattern[1]);
		assertEquals(1140 * 26, blaster.lastPattern[39]);
	}

	@Test
	public void prontoKeyThatTheBlasterRejectsIsLoggedAndShown() {
		// This anonymous subclass throws from transmit, and registering it again replaces the
		// blaster that @Before registered.
		blaster = new IrBlaster(true) {
			@Override
			public void transmit(String packageName, int frequency, int[] pattern) {
				throw new IllegalArgumentException("Non-positive IR slice");
			}
		};
		ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, blaster);
		start();
		press(R.id.up, 1);
		// Third "Remote" entry, after the frequency and pattern lines: the press got that far
		// before transmit threw.
		assertEquals("Non-positive IR slice", ShadowLog.getLogsForTag("Remote").get(2).msg);
		assertEquals("Non-positive IR slice", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void patternKeysSendCyclesAsMicrosecondsAt38kHzPressAfterPress() {
		start();
		press(R.id.power, 1);
		assertEquals(38000, blaster.lastFrequency);
		assertEquals(40, blaster.lastPattern.length);
		// 230 cycles at 38000 Hz = 6052 us, 2500 cycles = 65789 us
		assertEquals(6052, blaster.lastPattern[0]);
		assertEquals(65789, blaster.lastPattern[39]);
		press(R.id.chup, 1);
		press(R.id.power, 1);
		// A press on another key in between does not stop the next power press from transmitting.
		assertEquals(3, blaster.transmits);
	}

	@Test
	public void withoutEmitterEachPressShowsAnAlertThatOnlyItsButtonCloses() {
		blaster(false);
		start();
		press(R.id.vol_plus, 1);
		assertEquals("the transmit is still attempted", 1, blaster.transmits);
		Dialog alert = ShadowDialog.getLatestDialog();
		View content = alert.getWindow().getDecorView();
		assertTrue(withText(content, "NO IR Blaster Sensor Found !!") != null);
		assertTrue(withText(content, "This app works based on IR Blaster , Make sure that your phone has inbuilt IR blaster.") != null);
		// The PopupDialog stub defaults to cancelable, so the alert still showing after back means
		// it was built with cancelable false.
		alert.onBackPressed();
		assertTrue(alert.isShowing());
		// The stub's default OnDialogButtonClickListener dismisses the dialog.
		withText(content, "Dismiss").performClick();
		assertFalse(alert.isShowing());
		press(R.id.power, 1);
		// A later press opens a new alert instead of reusing the closed one.
		assertTrue(ShadowDialog.getLatestDialog() != alert && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void vibrateSwitchVibrates50msOnlyWhileChecked() {
		start();
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		press(R.id.power, 1);
		assertEquals(0, shadowOf(vibrator).getMilliseconds());
		((Switch) activity.findViewById(R.id.switch1)).setChecked(true);
		press(R.id.nine, 1);
		assertEquals(50, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void every20thPatternPressShowsTheReadyInterstitialElseLoadsOne() {
		start();
		// The count runs across keys: these 19 presses on four and the later presses on button29
		// feed the same every-20th check.
		press(R.id.four, 19);
		assertNull(ShadowDialog.getLatestDialog());
		press(R.id.four, 1);
		Dialog ad = ShadowDialog.getLatestDialog();
		assertTrue(ad.isShowing());
		ad.dismiss();
		// Dismissing runs the stub's listener, which clears its ready ad and reports the ad
		// hidden; idling runs whatever that posts.
		shadowOf(Looper.getMainLooper()).idle();
		// the shown ad is used up: the 40th press finds none ready and loads one for the 60th
		press(R.id.button29, 20);
		assertTrue(ShadowDialog.getLatestDialog() == ad);
		press(R.id.button29, 20);
		assertTrue(ShadowDialog.getLatestDialog() != ad && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void failedInterstitialLoadIsRetriedAfter2ThenAfter4MoreSeconds() {
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the stubs' connected() false, so every ad load reports a
		// failure.
		shadowOf(network).setActiveNetworkInfo(null);
		// Robolectric's main-looper clock moves only when the test advances it, so start() leaves
		// it at failedAt.
		long failedAt = SystemClock.uptimeMillis();
		start();
		assertEquals(Duration.ofMillis(failedAt + 2000), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
		// Running the 2 s retry fails again and schedules the next one 4 s later: failedAt + 6000.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(Duration.ofMillis(failedAt + 2000 + 4000), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void helperCallsWorkAsWritten() {
		start();
		activity.showMessage("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		// With equal bounds the only allowed result is 7.
		assertEquals(7, activity.getRandom(7, 7));
		float density = activity.getResources().getDisplayMetrics().density;
		assertEquals(10 * density, activity.getDip(10), 0.001);
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, activity.getDisplayWidthPixels());
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels, activity.getDisplayHeightPixels());
		View power = activity.findViewById(R.id.power);
		int[] location = new int[2];
		power.getLocationInWindow(location);
		assertEquals(location[0], activity.getLocationX(power));
		assertEquals(location[1], activity.getLocationY(power));
		ListView list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c", "d"}));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setItemChecked(1, true);
		list.setItemChecked(2, true);
		list.setItemChecked(3, true);
		list.setItemChecked(2, false);
		// Rows 1, 2 and 3 are checked and 2 is then unchecked, leaving 1 and 3; positions come
		// back as doubles, so the expected list holds 1.0 and 3.0.
		assertEquals(Arrays.asList(1.0, 3.0), activity.getCheckedItemPositionsToArray(list));
	}
}
