/*
 * Checks that isInternetOn follows the connectivity state reported by the shadow
 * ConnectivityManager. With mobile disconnected, it is true while wifi is connected and false once
 * wifi disconnects.
 */
package com.vallavik.studentsapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ProfileInfoActivityTest {

	@Test
	public void internetFollowsTheConnectivityState() {
		ProfileInfoActivity activity = Robolectric.buildActivity(ProfileInfoActivity.class).setup().get();
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

		network(manager, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
		network(manager, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
		assertTrue(activity.isInternetOn());
		network(manager, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
		assertFalse(activity.isInternetOn());
	}

	static void network(ConnectivityManager manager, int type, NetworkInfo.State state) {
		// Each call replaces the info for that one network type, so a later wifi call overrides
		// the earlier one while mobile keeps its state.
		shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(null, type, 0, true, state));
	}
}
