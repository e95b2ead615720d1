/*
 * Builds one table row per result map for a ListView. On every getView call it reads the static
 * ResultSwipeActivity.resultFlag to choose between a marks layout and a grades layout. Each map in
 * data is one subject, read by fixed keys, and rows at even positions are shaded. Because the flag
 * is read while rows are drawn, it must be set before the list is shown.
 */
package com.vallavik.studentapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.vallavik.studentsapp.R;
import com.vallavik.studentsapp.ResultSwipeActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapter extends BaseAdapter{
	ResultSwipeActivity resSwipeActivity;
    LayoutInflater inflater;
	Context context;
    ArrayList<HashMap<String, String>> data;
    /**
     * Overwritten with data.get(position) on each getView call, so it holds only the map of the
     * last row drawn.
     */
    HashMap<String, String> resultp = new HashMap<String, String>();
    
	public ListViewAdapter(Context context, ArrayList<HashMap<String, String>> arraylist) {
		
		this.context = context;
		data = arraylist;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the map, so callers needing the row data must
		// index data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = null;		
					   
		// convertView is never used, so every call inflates a new row view.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if (ResultSwipeActivity.resultFlag.equalsIgnoreCase("Mark")) {
		
			itemView = inflater.inflate(R.layout.listview_item_mark, parent, false);
			TableRow itemRow = (TableRow) itemView.findViewById(R.id.item_row_mark);
			// Even positions get light gray, so rows 0, 2 and 4 are shaded while rows 1 and 3 keep
			// the layout's background.
			if (position % 2 == 0)
				itemRow.setBackgroundColor(Color.LTGRAY);
		
			resultp = data.get(position);
		
			TextView txtSemester_mark = (TextView) itemView.findViewById(R.id.txt_semesteritem_mark);
			TextView txtSubcode_mark = (TextView) itemView.findViewById(R.id.txt_subjcodeitem_mark);
			TextView txtInternal_mark = (TextView) itemView.findViewById(R.id.txt_internalitem_mark);
			TextView txtExternal_mark = (TextView) itemView.findViewById(R.id.txt_externalitem_mark);
			TextView txtTotal_mark = (TextView) itemView.findViewById(R.id.txt_totalitem_mark);
			TextView txtStatus_mark = (TextView) itemView.findViewById(R.id.txt_statusitem_mark);
			 	
			// Reads the keys sem, subjectcode, internal, external, total and result; a missing key
			// makes HashMap.get return null.
			txtSemester_mark.setText(resultp.get("sem"));
			txtSubcode_mark.setText(resultp.get("subjectcode"));
			
			txtInternal_mark.setText(resultp.get("internal"));
			txtExternal_mark.setText(resultp.get("external"));
			txtTotal_mark.setText(resultp.get("total"));
			txtStatus_mark.setText(resultp.get("result"));
		}else if (ResultSwipeActivity.resultFlag.equalsIgnoreCase("Grade")){  
		     
		    itemView = inflater.inflate(R.layout.listview_item, parent, false);
			TableRow itemRow = (TableRow) itemView.findViewById(R.id.item_row);
			if (position % 2 == 0)
				itemRow.setBackgroundColor(Color.LTGRAY);
			
			resultp = data.get(position);
			TextView txtSemester = (TextView) itemView.findViewById(R.id.txt_semesteritem);
			TextView txtSubcode = (TextView) itemView.findViewById(R.id.txt_subjcodeitem);
			TextView txtGrade = (TextView) itemView.findViewById(R.id.txt_gradeitem);
			TextView txtStatus = (TextView) itemView.findViewById(R.id.txt_statusitem);
			
			// The grade layout reads sem, subjectcode, grade and result from the same map.
			txtSemester.setText(resultp.get("sem"));
			txtSubcode.setText(resultp.get("subjectcode"));
			txtGrade.setText(resultp.get("grade"));
			txtStatus.setText(resultp.get("result"));
		}
		return itemView;
		
	}

}
