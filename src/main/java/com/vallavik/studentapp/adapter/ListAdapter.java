/*
 * Supplies rows for a list of string maps by inflating a caller-chosen layout. getView reuses the
 * recycled row when the list passes one and otherwise inflates layoutResource into the parent.
 * ViewHolder declares slots for the semester, subject code, grade and status views.
 */
package com.vallavik.studentapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class ListAdapter extends ArrayAdapter<HashMap<String, String>>  {
	   Context context; 
	   int layoutResource; 
	   ArrayList<HashMap<String, String>> data = null;
	   
	/**
	 * The id argument goes only to ArrayAdapter, which uses it as the text view id inside
	 * layoutResource; context and layoutResource are kept for getView.
	 */
	public ListAdapter(Context context, int layoutResource,int id, ArrayList<HashMap<String, String>>data) {
		super(context, layoutResource, id, data);
		this.context=context;
		this.layoutResource=layoutResource;
		this.data=data;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;
        
        if (row == null) {
            LayoutInflater inflater = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            row = inflater.inflate(layoutResource, parent, false);
            holder = new ViewHolder();
        }
        return row;

    }
	
	static class ViewHolder {
		public TextView txtSemester, txtSubjCode, txtGrade, txtStatus;
    }

}
