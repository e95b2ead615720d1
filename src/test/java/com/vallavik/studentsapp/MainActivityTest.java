/*
 * Drives MainActivity end to end against a local HTTP server that serves JSON files from
 * stubs/students. A fresh server is started for every test. Token 1001 yields a grade table and a
 * profile, 1002 yields a marks table, and 9999 has no file and gets a 404. The static startMain
 * and tap helpers are shared with Launch.
 */
package com.vallavik.studentsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.ResultServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	HttpServer server;
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = ResultServer.start(new File("stubs/students"));
		main = startMain(server);
	}

	// the launcher, pointed at the results server's stand-in
	static MainActivity startMain(HttpServer server) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The port comes from the running server. Replacing url after setup works because it is
		// read only when a request runs.
		main.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/result.php?token=";
		return main;
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	// types the token, taps the button and waits until the answer is shown
	static void tap(MainActivity main, String token, int button) throws InterruptedException {
		((EditText) main.findViewById(R.id.edt_token)).setText(token);
		// performClick runs execute() synchronously, and onPreExecute then shows pDialog, so the
		// dialog is already showing when the wait loop starts.
		main.findViewById(button).performClick();
		// The loop waits up to 200 passes of 25 ms, about 5 seconds, and stops once onPostExecute
		// has dismissed the dialog. On timeout it returns quietly and the caller's assertions
		// fail.
		for (int i = 0; i < 200 && main.pDialog.isShowing(); i++) {
			Thread.sleep(25);
			// Idling the main looper runs the onPostExecute call posted by the background thread.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	<T extends Activity> T open(String token, int button, Class<T> type) throws InterruptedException {
		tap(main, token, button);
		Intent started = shadowOf(main).getNextStartedActivity();
		// Building the activity from the very intent that was started passes along its extras,
		// such as the token, name and item list.
		assertEquals(type.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(type, started).setup().get();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static View row(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.listview);
		// A null convertView makes the adapter inflate a fresh row, so rows can be checked without
		// scrolling.
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void resultsShowTheGradeTable() throws Exception {
		ResultSwipeActivity results = open("1001", R.id.btn_result, ResultSwipeActivity.class);

		assertEquals("Results of Anitha R", text(results.getWindow().getDecorView(), R.id.txt_head));
		assertEquals(View.VISIBLE, results.findViewById(R.id.tbl_grade).getVisibility());
		assertEquals(View.INVISIBLE, results.findViewById(R.id.tbl_marks).getVisibility());
		// Token 1001's record has four rows. Position 1 below is the second row.
		assertEquals(4, ((ListView) results.findViewById(R.id.listview)).getCount());
		View row = row(results, 1);
		assertEquals("1", text(row, R.id.txt_semesteritem));
		assertEquals("PH101", text(row, R.id.txt_subjcodeitem));
		assertEquals("U", text(row, R.id.txt_gradeitem));
		assertEquals("RA", text(row, R.id.txt_statusitem));

		results.findViewById(R.id.txt_gpa).performClick();
		assertEquals(LegendActivity.class.getName(),
				shadowOf(results).getNextStartedActivity().getComponent().getClassName());
		results.findViewById(R.id.img_back).performClick();
		assertTrue(results.isFinishing());
	}

	@Test
	public void resultsShowTheMarkTable() throws Exception {
		ResultSwipeActivity results = open("1002", R.id.btn_result, ResultSwipeActivity.class);

		// Token 1002's record makes the marks table visible and hides the grade table.
		assertEquals(View.INVISIBLE, results.findViewById(R.id.tbl_grade).getVisibility());
		assertEquals(View.VISIBLE, results.findViewById(R.id.tbl_marks).getVisibility());
		View row = row(results, 1);
		assertEquals("EC302", text(row, R.id.txt_subjcodeitem_mark));
		assertEquals("12", text(row, R.id.txt_internalitem_mark));
		assertEquals("30", text(row, R.id.txt_externalitem_mark));
		assertEquals("42", text(row, R.id.txt_totalitem_mark));
		assertEquals("RA", text(row, R.id.txt_statusitem_mark));

		// ResultFragment lists the same rows
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ResultFragment()).commit();
		// executePendingTransactions runs the commit now, so the fragment's list exists before it
		// is read.
		host.getSupportFragmentManager().executePendingTransactions();
		// row() finds R.id.listview inside the fragment, which was added to the host's content
		// view.
		assertEquals("RA", text(row(host, 1), R.id.txt_statusitem_mark));
	}

	@Test
	public void profileShowsTheStudentsDetail() throws Exception {
		ProfileInfoActivity profile = open("1001", R.id.btn_profile, ProfileInfoActivity.class);

		View root = profile.getWindow().getDecorView();
		assertEquals("Anitha R", text(root, R.id.person_name));
		assertEquals("311512104001", text(root, R.id.reg_number));
		assertEquals("Computer Science and Engineering", text(root, R.id.dept));
		assertEquals("3115-Lakeside College of Engineering", text(root, R.id.college));
		profile.findViewById(R.id.txt_back).performClick();
		assertTrue(profile.isFinishing());
	}

	@Test
	public void unknownTokenSaysNoResult() throws Exception {
		// Token 9999 has no file, so the server answers 404 and doInBackground returns null
		// without setting failed.
		tap(main, "9999", R.id.btn_result);

		assertEquals("No result found for token 9999", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void serverNotThereShowsNoConnection() throws Exception {
		// With the server stopped, the connection fails with an IOException, failed is set, and
		// MainActivity shows ProfileInfoActivity's no-connection dialog.
		server.stop(0);
		tap(main, "1001", R.id.btn_result);

		// The title is compared exactly as the app spells it.
		assertEquals("No  Internet Connectivty", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
