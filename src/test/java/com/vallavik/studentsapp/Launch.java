/*
 * Starts a local results server over stubs/students and builds MainActivity pointed at it, then
 * enters the token and renders the first screen. For each button it reuses MainActivityTest's tap
 * helper, then builds whichever activity the tap started from that same intent. It renders each
 * screen and walks its view tree for text.
 */
package com.vallavik.studentsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.ResultServer;

/**
 * The start, not part of the test run (mvn -q test -Dtest=Launch -Dtoken=1001): does the host's part over
 * the results server's stand-in, taps Results and Profile, saves each screen to target/screens/ and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	/**
	 * NATIVE graphics mode makes draw() produce real pixels, so the saved PNGs show the actual
	 * screens.
	 */
	@Test
	public void launch() throws Exception {
		HttpServer server = ResultServer.start(new File("stubs/students"));
		// The token comes from the "token" system property and defaults to "1001".
		String token = System.getProperty("token", "1001");
		MainActivity main = MainActivityTest.startMain(server);
		((EditText) main.findViewById(R.id.edt_token)).setText(token);
		show(main, "MainActivity");
		for (int button : new int[] { R.id.btn_result, R.id.btn_profile }) {
			MainActivityTest.tap(main, token, button);
			Intent started = shadowOf(main).getNextStartedActivity();
			// No activity is started when the lookup fails, for example with an unknown token, so
			// the latest toast text is printed instead.
			if (started == null) {
				System.out.println(ShadowToast.getTextOfLatestToast());
				continue;
			}
			// The class is looked up by the started component's name, so one loop renders both
			// ResultSwipeActivity and ProfileInfoActivity with their extras.
			Class<? extends Activity> type = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
			show(Robolectric.buildActivity(type, started).setup().get(), type.getSimpleName());
		}
		server.stop(0);
	}

	static void show(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size. createBitmap rejects a zero width or
		// height, so this relies on setup() having laid out the view.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// The quality value is ignored for PNG, which is lossless.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println(file.getPath());
		texts(root);
	}

	static void texts(View view) {
		// isShown skips views that are hidden or sit under a hidden parent. Children are visited
		// depth-first in order.
		if (view.isShown() && view instanceof TextView)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i));
	}
}
