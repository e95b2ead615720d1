package com.vallavik.studentsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultSwipeActivityTest {

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static HashMap<String, String> row(String sem, String subjectcode, String grade, String result) {
		HashMap<String, String> row = new HashMap<String, String>();
		row.put("sem", sem);
		row.put("subjectcode", subjectcode);
		row.put("grade", grade);
		row.put("result", result);
		return row;
	}

	static ResultSwipeActivity start(String resultFlag, ArrayList<HashMap<String, String>> items) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultSwipeActivity.class)
				.putExtra("token_id", "1001").putExtra("name", "Anitha R")
				.putExtra("resultFlag", resultFlag).putExtra("itemlist", items);
		return Robolectric.buildActivity(ResultSwipeActivity.class, intent).setup().get();
	}

	@Test
	public void gradeResultsShowEachRow() {
		ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
		items.add(row("1", "MA101", "A", "PASS"));
		items.add(row("2", "CS201", "U", "RA"));
		ResultSwipeActivity activity = start("Grade", items);

		assertEquals("Results of Anitha R", text(activity.getWindow().getDecorView(), R.id.txt_head));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tbl_grade).getVisibility());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.tbl_marks).getVisibility());
		ListView list = (ListView) activity.findViewById(R.id.listview);
		assertEquals(2, list.getAdapter().getCount());
		for (int i = 0; i < items.size(); i++) {
			View view = list.getAdapter().getView(i, null, list);
			assertEquals(items.get(i).get("sem"), text(view, R.id.txt_semesteritem));
			assertEquals(items.get(i).get("subjectcode"), text(view, R.id.txt_subjcodeitem));
			assertEquals(items.get(i).get("grade"), text(view, R.id.txt_gradeitem));
			assertEquals(items.get(i).get("result"), text(view, R.id.txt_statusitem));
		}
	}

	@Test
	public void markResultsShowTheMarks() {
		HashMap<String, String> marks = row("3", "EC301", null, "PASS");
		marks.put("internal", "18");
		marks.put("external", "62");
		marks.put("total", "80");
		ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
		items.add(marks);
		ResultSwipeActivity activity = start("Mark", items);

		assertEquals(View.INVISIBLE, activity.findViewById(R.id.tbl_grade).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tbl_marks).getVisibility());
		ListView list = (ListView) activity.findViewById(R.id.listview);
		View view = list.getAdapter().getView(0, null, list);
		assertEquals("EC301", text(view, R.id.txt_subjcodeitem_mark));
		assertEquals("18", text(view, R.id.txt_internalitem_mark));
		assertEquals("62", text(view, R.id.txt_externalitem_mark));
		assertEquals("80", text(view, R.id.txt_totalitem_mark));
		assertEquals("PASS", text(view, R.id.txt_statusitem_mark));
	}

	@Test
	public void legendLinkOpensTheLegendAndBackFinishes() {
		ResultSwipeActivity activity = start("Grade", new ArrayList<HashMap<String, String>>());

		activity.findViewById(R.id.txt_gpa).performClick();
		assertEquals(LegendActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.img_back).performClick();
		assertTrue(activity.isFinishing());
	}
}
