/*
 * Checks that LegendActivity loads the bundled legend.html asset into its WebView and that the
 * asset explains the RA status.
 */
package com.vallavik.studentsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.io.IOException;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LegendActivityTest {

	@Test
	public void loadsTheLegendPage() throws IOException {
		LegendActivity activity = Robolectric.buildActivity(LegendActivity.class).setup().get();

		WebView webView = (WebView) activity.findViewById(R.id.webView);
		// Robolectric's WebView only records the requested URL, so the test checks that string
		// rather than rendered content.
		assertEquals("file:///android_asset/legend.html", shadowOf(webView).getLastLoadedUrl());
		String page = new Scanner(activity.getAssets().open("legend.html"), "UTF-8").useDelimiter("\\A").next();
		assertTrue(page.contains("RA: reappearance"));
	}
}
