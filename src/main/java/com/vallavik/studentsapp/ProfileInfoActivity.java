/*
 * Fills the profile screen's name, registration, department and college fields from a Bundle
 * passed under the detail extra, and offers a back link that closes the screen. It also holds two
 * connectivity helpers. isInternetOn reports whether mobile or Wi-Fi is connected or connecting.
 * The static showNoConnectionDialog points the user to the wireless settings screen. onCreate
 * calls neither, so callers decide when to check and when to prompt.
 */
package com.vallavik.studentsapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class ProfileInfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.profile_info);
		
		EditText name = (EditText)findViewById(R.id.person_name);
		EditText reg = (EditText)findViewById(R.id.reg_number);
		EditText dept = (EditText)findViewById(R.id.dept);
		EditText college = (EditText)findViewById(R.id.college);
		
		TextView txtBack = (TextView)findViewById(R.id.txt_back);
		// The text view acts as a button: tapping it finishes this activity and returns to the
		// previous screen.
		txtBack.setText("<-Back");
		txtBack.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View arg1) {
				finish();
			}
		});
		
				
	// Any exception while reading the bundle is printed, and the fields keep whatever was already
	// set, so the screen still opens.
	try{
		if(getIntent().hasExtra("detail")){
		
			Bundle bundle = getIntent().getBundleExtra("detail");			
				name.setText(bundle.getString("name"));
				reg.setText(bundle.getString("reg"));
				dept.setText(bundle.getString("dept"));
				
				// Joins code and name with a hyphen, e.g. CE01 and City College give CE01-City
				// College; a missing key contributes the text null.
				String collegetext = bundle.getString("inst_code") + "-" + bundle.getString("inst_name");
				college.setText(collegetext);					
		}
	}
	    catch(Exception e){
			e.printStackTrace();
		}
	}
	
	// Check Internet Connectivity
	public final boolean isInternetOn() {
		// Checks both network types for CONNECTED or CONNECTING; any single match returns true, so
		// a link still being set up counts as online.
		boolean connected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()== NetworkInfo.State.CONNECTED 
        		||  connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()== NetworkInfo.State.CONNECTING 
        		|| connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()==NetworkInfo.State.CONNECTING ||
        		connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()==NetworkInfo.State.CONNECTED) {
            connected= true;
        } else if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState()!=NetworkInfo.State.DISCONNECTED
        		&& connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState()==NetworkInfo.State.DISCONNECTED) {
        }
        return connected;
    }
	
	
    /**
     * Static so any activity can pass itself as ctx, the context in which the dialog is built and
     * shown.
     */
    public static void showNoConnectionDialog(final Context ctx) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setCancelable(true);
        builder.setMessage("Press 'settings' to enable your Internet Connection");
        builder.setTitle("No  Internet Connectivty");
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Opens the system wireless settings screen through its intent action
                        // string.
                        ctx.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                    }
                });
        // Cancel, and the back key allowed by setCancelable, only dismiss the dialog, since these
        // listeners add no action.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface arg0) {
            }
        });
        builder.show();
    }
    
    
   
}
