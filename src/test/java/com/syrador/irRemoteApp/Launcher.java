package com.syrador.irRemoteApp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.IConsumerIrService;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.FileOutputStream;

import standin.IrBlaster;

/**
 * The start: runs MainActivity in its host, Robolectric, as a phone would. Not a test (surefire's
 * patterns skip it); see the README: mvn -q test -Dtest=Launcher -Dpress=switch1,power,vol_plus,up
 * -Demitter=false registers a blaster that reports no emitter; -Dshot names the PNG of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class,
				new IrBlaster(!"false".equals(System.getProperty("emitter"))));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (String id : System.getProperty("press", "").split(",")) {
			if (id.isEmpty()) {
				continue;
			}
			int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
			View view = res == 0 ? null : activity.findViewById(res);
			if (view == null) {
				throw new IllegalArgumentException("No view with the id '" + id + "' on the remote");
			}
			System.out.println("press " + id);
			view.performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		View root = activity.getWindow().getDecorView();
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(screen);
		root.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			// a dialog's window over the dimmed activity, centred, as a phone shows it
			View top = dialog.getWindow().getDecorView();
			canvas.drawColor(0x99000000);
			canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
			top.draw(canvas);
		}
		String shot = System.getProperty("shot", "target/screen.png");
		try (FileOutputStream out = new FileOutputStream(shot)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen: " + shot);
	}
}
