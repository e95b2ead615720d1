package com.vallavik.studentsapp;

import static com.vallavik.studentsapp.ResultSwipeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ProfileInfoActivityTest {

	@Test
	public void showsTheDetailAndBackFinishes() {
		Bundle detail = new Bundle();
		detail.putString("name", "Anitha R");
		detail.putString("reg", "311512104001");
		detail.putString("dept", "Computer Science");
		detail.putString("inst_code", "3115");
		detail.putString("inst_name", "Lakeside College");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileInfoActivity.class).putExtra("detail", detail);
		ProfileInfoActivity activity = Robolectric.buildActivity(ProfileInfoActivity.class, intent).setup().get();

		View root = activity.getWindow().getDecorView();
		assertEquals("Anitha R", text(root, R.id.person_name));
		assertEquals("311512104001", text(root, R.id.reg_number));
		assertEquals("Computer Science", text(root, R.id.dept));
		assertEquals("3115-Lakeside College", text(root, R.id.college));
		activity.findViewById(R.id.txt_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void internetFollowsTheConnectivityState() {
		ProfileInfoActivity activity = Robolectric.buildActivity(ProfileInfoActivity.class).setup().get();
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

		network(manager, ConnectivityManager.TYPE_MOBILE, NetworkInfo.DetailedState.DISCONNECTED);
		network(manager, ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.CONNECTED);
		assertTrue(activity.isInternetOn());
		network(manager, ConnectivityManager.TYPE_WIFI, NetworkInfo.DetailedState.DISCONNECTED);
		assertFalse(activity.isInternetOn());
	}

	static void network(ConnectivityManager manager, int type, NetworkInfo.DetailedState state) {
		shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(state, type, 0, true,
				state == NetworkInfo.DetailedState.CONNECTED ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}
}
