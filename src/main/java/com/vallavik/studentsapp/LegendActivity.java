/*
 * Displays legend.html, packaged in the app's assets, inside the WebView of legend_activity; the
 * result screen's View Legends link opens it.
 */
package com.vallavik.studentsapp;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class LegendActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.legend_activity);
		
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.loadUrl("file:///android_asset/legend.html");
	}
}
