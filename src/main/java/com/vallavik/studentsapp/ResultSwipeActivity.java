/*
 * Shows a student's exam results from a list handed over in the launching intent. onCreate reads
 * the token, name, display mode and item list extras, stores the mode and list in static fields,
 * shows the matching grade or mark header table, and binds the list to the inner ListViewAdapter1.
 * The static resultFlag and myList are the state shared with ListViewAdapter and ResultFragment,
 * which read them later, so onCreate must run before either draws. Taps open the legend screen or
 * close the activity.
 */
package com.vallavik.studentsapp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultSwipeActivity extends Activity implements View.OnClickListener {
	
	List<Fragment> fragments = new Vector<Fragment>();
	
	List<String> keyList1, valueList;
	TextView txtHead, txtApril14, txtGpa, txtArrears, txtGradeHead;
	ArrayList<HashMap<String, String>> arrear_list ;
	ListView listView;
	ImageView imgBack;
	TableLayout tblGrade, tblMark;

	public String getId;
	/**
	 * Expected to be Mark or Grade, compared ignoring case; the header toggle in onCreate reads
	 * it, and both list adapters read it each time they draw a row.
	 */
	public static String resultFlag;
	public String p2text, p3text;
	
	/**
	 * Base result address; onCreate appends the token and an exam session query to it.
	 */
	public String url ="http://203.0.113.10/result.php?token=";
	String token_id;	
	public String REGULAR_DATA = "Regular";	
    public String ARREAR_DATA = "Arrear";
    
    // Progress Dialog
    ProgressDialog pDialog;

    static InputStream is = null;
    static JSONObject jObj = null;
    static String json = "";
    
    // items JSONArray
    JSONArray items_array = null;
    JSONArray arrear_array = null;
    static ArrayList<HashMap<String, String>> item_list;
    /**
     * Set from the itemlist extra in onCreate and read by ResultFragment; being static, it
     * outlives this activity instance and holds the last list shown.
     */
    public static ArrayList<HashMap<String, String>> myList = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.examresult_activity);

		// getExtras assumes the launching intent carries extras; token_id, name and resultFlag are
		// read by key.
		token_id = getIntent().getExtras().getString("token_id");			
		String name = getIntent().getExtras().getString("name");
		resultFlag=  getIntent().getExtras().getString("resultFlag");
		item_list = new ArrayList<HashMap<String, String>>();		
		
		myList = new ArrayList<HashMap<String, String>>();
		// The itemlist extra replaces the list just created, so myList holds the serialized list
		// of subject maps the caller sent.
		myList = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("itemlist");
	 
	    //for grade
	    tblGrade =(TableLayout)findViewById(R.id.tbl_grade);
		tblMark =(TableLayout)findViewById(R.id.tbl_marks);
		
	    // INVISIBLE hides the unused header table but keeps its space in the layout; a flag
	    // matching neither word leaves both tables as the layout sets them.
	    if(resultFlag.equalsIgnoreCase("Grade")) {
	        
	    	tblGrade.setVisibility(View.VISIBLE);
	    	tblMark.setVisibility(View.INVISIBLE);
	    	
	    }
	    else  if(resultFlag.equalsIgnoreCase("Mark")) {
	    	tblGrade.setVisibility(View.INVISIBLE);
	    	tblMark.setVisibility(View.VISIBLE);		    	
	    }
  
		txtHead = (TextView)findViewById(R.id.txt_head);
		txtHead.setText("Results of "+ name );
			
		txtApril14 = (TextView)findViewById(R.id.txt_april14);
		
		txtGpa = (TextView)findViewById(R.id.txt_gpa);
		txtGpa.setText("View Legends  >>");
			
		// The GPA text serves as a View Legends link that opens LegendActivity.
		txtGpa.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View arg1) {
				Intent i = new Intent(ResultSwipeActivity.this,LegendActivity.class);
				startActivity(i);				
			}
	    });
						
		// Clicks on this view go to the activity's own onClick(View).
		txtApril14.setOnClickListener(this);
		
		//Result List
		listView = (ListView) findViewById(R.id.listview);
		
		// Uses the application context only to look up the layout inflater.
		ListViewAdapter1 adapter = new ListViewAdapter1(getApplicationContext(), myList);	
		listView.setAdapter(adapter); 
		 		
		imgBack = (ImageView)findViewById(R.id.img_back);
		// The back image closes this activity.
		imgBack.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View arg0) {
				finish();					
			}
		});
		
		// append the token and the exam session to the result URL
       url =url + token_id + "&year=" + "April%20/%20May%202014";	   
       
   }
	
	
	@Override
	public void onClick(View v) {
		int id = v.getId();		
	}

	/**
	 * Row binder for the activity's own list; it matches ListViewAdapter but reads the outer
	 * resultFlag directly. Each getView inflates a fresh row, shades even positions and fills the
	 * row from the map at that position.
	 */
	public class ListViewAdapter1 extends BaseAdapter{
		ResultSwipeActivity resSwipeActivity;
	    LayoutInflater inflater;
		Context context;
	    ArrayList<HashMap<String, String>> data;
	    HashMap<String, String> resultp = new HashMap<String, String>();
	    
		public ListViewAdapter1(Context context, ArrayList<HashMap<String, String>> arraylist) {
			
			this.context = context;
			data = arraylist;
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the map.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View itemView = null;		
						   
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					
			if (resultFlag.equalsIgnoreCase("Mark")) {
			
				itemView = inflater.inflate(R.layout.listview_item_mark, parent, false);
				TableRow itemRow = (TableRow) itemView.findViewById(R.id.item_row_mark);
				// Rows 0, 2 and 4 get light gray; odd rows keep the layout background.
				if (position % 2 == 0)
					itemRow.setBackgroundColor(Color.LTGRAY);
			
				// Overwritten on each call, so resultp only ever holds the map of the last row
				// drawn.
				resultp = data.get(position);
			
				TextView txtSemester_mark = (TextView) itemView.findViewById(R.id.txt_semesteritem_mark);
				TextView txtSubcode_mark = (TextView) itemView.findViewById(R.id.txt_subjcodeitem_mark);
				TextView txtInternal_mark = (TextView) itemView.findViewById(R.id.txt_internalitem_mark);
				TextView txtExternal_mark = (TextView) itemView.findViewById(R.id.txt_externalitem_mark);
				TextView txtStatus_mark = (TextView) itemView.findViewById(R.id.txt_statusitem_mark);
				TextView txtTotal_mark = (TextView) itemView.findViewById(R.id.txt_totalitem_mark);
				 	
				// Mark rows show sem, subjectcode, internal, external, total and result.
				txtSemester_mark.setText(resultp.get("sem"));
				txtSubcode_mark.setText(resultp.get("subjectcode"));
				
				txtInternal_mark.setText(resultp.get("internal"));
				txtExternal_mark.setText(resultp.get("external"));
				txtTotal_mark.setText(resultp.get("total"));
				txtStatus_mark.setText(resultp.get("result"));
			}else if (resultFlag.equalsIgnoreCase("Grade")){  
			     
			    itemView = inflater.inflate(R.layout.listview_item, parent, false);
				TableRow itemRow = (TableRow) itemView.findViewById(R.id.item_row);
				if (position % 2 == 0)
					itemRow.setBackgroundColor(Color.LTGRAY);
				
				resultp = data.get(position);
				TextView txtSemester = (TextView) itemView.findViewById(R.id.txt_semesteritem);
				TextView txtSubcode = (TextView) itemView.findViewById(R.id.txt_subjcodeitem);
				TextView txtGrade = (TextView) itemView.findViewById(R.id.txt_gradeitem);
				TextView txtStatus = (TextView) itemView.findViewById(R.id.txt_statusitem);
				
				// Grade rows show sem, subjectcode, grade and result from the same map.
				txtSemester.setText(resultp.get("sem"));
				txtSubcode.setText(resultp.get("subjectcode"));
				txtGrade.setText(resultp.get("grade"));
				txtStatus.setText(resultp.get("result"));
			}
			return itemView;
			
		} 

	}

}
