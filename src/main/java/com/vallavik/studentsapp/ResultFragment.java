/*
 * Inflates the result list page and binds its ListView to a ListViewAdapter over the static
 * ResultSwipeActivity.myList, so the fragment shows whatever list that activity last stored.
 */
package com.vallavik.studentsapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vallavik.studentapp.adapter.ListViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class ResultFragment extends Fragment {
	
	ArrayList<HashMap<String, String>> myListFrag = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		  
		View rootView = inflater.inflate(R.layout.fragment_result,
		          container, false);
		  
 		myListFrag = new ArrayList<HashMap<String, String>>();
		  
		Bundle bundle = this.getArguments();
		
		// Replaces the empty list created above with the shared static list;
		// ResultSwipeActivity.onCreate must have run for it to be set.
		myListFrag = ResultSwipeActivity.myList;
		
		ListView list = (ListView) rootView.findViewById(R.id.listview);
		 
	    ListViewAdapter adapter = new ListViewAdapter(getActivity(),ResultSwipeActivity.myList);	 
	    list.setAdapter(adapter);

		return rootView;
	}
}
