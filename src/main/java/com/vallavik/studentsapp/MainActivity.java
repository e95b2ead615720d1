/*
 * Reads a token typed by the user, fetches that student's JSON record over HTTP and opens either
 * the results screen or the profile screen with the parsed data. Both buttons start a GetStudent
 * task that differs only in showResult. The task's onPreExecute shows the activity's shared
 * pDialog, doInBackground does the request, and onPostExecute dismisses the dialog and then picks
 * a branch. The url field is read only when a request runs, so it can be replaced after the
 * activity is created.
 */
package com.vallavik.studentsapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

	/**
	 * The encoded token is appended directly, so this string must end with the query parameter
	 * name and "=".
	 */
	public String url = "http://203.0.113.10/result.php?token=";
	/**
	 * Key of the array in the response that holds one object per subject row, used only in results
	 * mode.
	 */
	public String REGULAR_DATA = "Regular";

	EditText edtToken;

	// Progress Dialog
	ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		edtToken = (EditText) findViewById(R.id.edt_token);
		findViewById(R.id.btn_result).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// A new task is made on every tap because an AsyncTask instance can execute only
				// once.
				new GetStudent(true).execute(edtToken.getText().toString());
			}
		});
		findViewById(R.id.btn_profile).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				new GetStudent(false).execute(edtToken.getText().toString());
			}
		});
	}

	// fetches the student's data, then opens the results (showResult) or the profile
	class GetStudent extends AsyncTask<String, Void, String> {
		/**
		 * failed is set only on IOException, which separates a connection failure from a not-found
		 * answer, since both return null.
		 */
		boolean showResult, failed;
		String token;

		GetStudent(boolean showResult) {
			this.showResult = showResult;
		}

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(MainActivity.this);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... args) {
			token = args[0];
			try {
				HttpURLConnection conn = (HttpURLConnection) new URL(url + URLEncoder.encode(token, "UTF-8")).openConnection();
				// A 404 gives null without setting failed, so the user sees the "No result found"
				// toast. Other error codes make getInputStream throw, and that counts as failed.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND)
					return null;
				// The "\\A" delimiter makes next() return the whole body as one token.
				return new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
			} catch (IOException e) {
				failed = true;
				return null;
			}
		}

		@Override
		protected void onPostExecute(String json) {
			pDialog.dismiss();
			// failed must be checked before json is checked for null, because both cases leave
			// json null.
			if (failed) {
				ProfileInfoActivity.showNoConnectionDialog(MainActivity.this);
				return;
			}
			if (json == null) {
				Toast.makeText(MainActivity.this, "No result found for token " + token, Toast.LENGTH_LONG).show();
				return;
			}
			try {
				JSONObject jObj = new JSONObject(json);
				if (showResult) {
					ArrayList<HashMap<String, String>> item_list = new ArrayList<HashMap<String, String>>();
					JSONArray items_array = jObj.getJSONArray(REGULAR_DATA);
					for (int i = 0; i < items_array.length(); i++) {
						JSONObject item = items_array.getJSONObject(i);
						HashMap<String, String> map = new HashMap<String, String>();
						for (Iterator<String> keys = item.keys(); keys.hasNext();) {
							String key = keys.next();
							// getString also turns numbers into text, so a mark of 42 is stored as
							// "42".
							map.put(key, item.getString(key));
						}
						item_list.add(map);
					}
					Intent i = new Intent(MainActivity.this, ResultSwipeActivity.class);
					i.putExtra("token_id", token);
					i.putExtra("name", jObj.getString("name"));
					i.putExtra("resultFlag", jObj.getString("resultFlag"));
					// An ArrayList of HashMap is Serializable, so the list travels as a
					// Serializable extra.
					i.putExtra("itemlist", item_list);
					startActivity(i);
				} else {
					Bundle detail = new Bundle();
					// If any of these five keys is missing, a JSONException is thrown and caught
					// below, so no screen opens.
					for (String key : new String[] { "name", "reg", "dept", "inst_code", "inst_name" })
						detail.putString(key, jObj.getString(key));
					Intent i = new Intent(MainActivity.this, ProfileInfoActivity.class);
					i.putExtra("detail", detail);
					startActivity(i);
				}
			} catch (JSONException e) {
				// Malformed JSON or a missing key only prints the stack trace, and the user sees
				// no message.
				e.printStackTrace();
			}
		}
	}
}
