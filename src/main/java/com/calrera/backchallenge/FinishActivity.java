/*
 * Shown at the end of a workout. It marks the received day as completed in the app's shared
 * preferences and cancels the reminder alarm through SettingActivity once the day-29 flag is
 * present. It then offers two buttons: going home to MainActivity, or sharing a progress message
 * through a chooser. The back key also goes home, not back to the workout.
 */
package com.calrera.backchallenge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

public class FinishActivity extends Activity{

	private Button noButton, shareButton;
	private String share_via_string, msg1_string, msg2_string, title_string;
	private RelativeLayout rlayout;
	private int day = 0;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finish_layout);

		rlayout = (RelativeLayout) findViewById(R.id.finish_layout);
		noButton = (Button) findViewById(R.id.finish_back);
		shareButton = (Button) findViewById(R.id.finish_share);
		mContext = getApplicationContext();

		//Create and set the banner ad
		AdUtil.createBannerView(FinishActivity.this);
		AdUtil.setAdSize(FinishActivity.this);
		AdUtil.addLayout(FinishActivity.this, rlayout);

		//setting strings
		final Resources mResources = getResources();
		share_via_string = mResources.getString(R.string.share_via);
		msg1_string = mResources.getString(R.string.msg1);
		msg2_string = mResources.getString(R.string.msg2);
		title_string = mResources.getString(R.string.app_name);

		//Get Day value from previous activity
		day = getIntent().getIntExtra("com.calrera.backchallenge.NOOFDAY", 0);
		//Get the shared prefs
		SharedPreferences settings = mContext.getSharedPreferences("com.calrera.backchallenge.PREFS", 0);
		// Completion flags are stored per day; for example, day 5 sets
		// "com.calrera.backchallenge.CHECKED5" to true.
		SharedPreferences.Editor editor = settings.edit();
		//Storing the Day as Completed in true
		editor.putBoolean("com.calrera.backchallenge.CHECKED"+day, true);
		// commit writes before the day-29 check below, so finishing day 29 itself already cancels
		// the alarm.
		editor.commit();
		// This check is true on every later finish too, so cancelAlarm runs again each time.
		if(settings.getBoolean("com.calrera.backchallenge.CHECKED29", false))
		{
			SettingActivity objSettingActivity = new SettingActivity();
			objSettingActivity.cancelAlarm(getApplicationContext());
		}
		
		//When NO button is pressed
		noButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent homeIntent = new Intent(v.getContext() ,MainActivity.class);
				// CLEAR_TOP returns to an existing MainActivity in the task and removes the
				// screens stacked above it.
				homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(homeIntent);

			}
		});
		
		//When share button is pressed
		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shareIt();

			}
		});
	}

	@Override
	public void onBackPressed() {
		// Overriding back keeps the user from returning to the finished workout screen.
		Intent homeIntent = new Intent(getApplicationContext(), MainActivity.class);
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(homeIntent);
	}
	
	//Share the completed day through a chooser
	private void shareIt() {
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		// The message shows day + 1, so day 0 is shared as day 1.
		String shareBody = msg1_string+" "+(day+1)+" "+msg2_string+" "+"http://bit.ly";
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title_string);
		shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(shareIntent, share_via_string));
	}

	@Override
	protected void onResume() {
		super.onResume();

	}
}
