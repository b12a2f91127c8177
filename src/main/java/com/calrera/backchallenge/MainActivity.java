package com.calrera.backchallenge;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

/**
 * The home screen: the 30 days of the challenge, with the days done checked, the four exercises
 * on their own, and the ways to FollowUsActivity and SettingActivity.
 */
public class MainActivity extends Activity{

	private GridView days, exercises;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_layout);

		days = (GridView) findViewById(R.id.main_days);
		exercises = (GridView) findViewById(R.id.main_exercises);

		String[] day_strings = new String[30];
		for(int i = 0; i < 30; i++)
			day_strings[i] = getResources().getString(R.string.day, i + 1);
		days.setAdapter(new ArrayAdapter<String>(this, R.layout.main_item, day_strings));
		// In the order of the video positions that IndividualExerciseActivity plays.
		String[] exercise_strings = {getResources().getString(R.string.sitUp), getResources().getString(R.string.crunch),
				getResources().getString(R.string.legRaise), getResources().getString(R.string.plank)};
		exercises.setAdapter(new ArrayAdapter<String>(this, R.layout.main_item, exercise_strings));

		//When a day is chosen, its workout starts
		days.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent dayIntent = new Intent(v.getContext(), ExerciseVideoActivity.class);
				dayIntent.putExtra("com.calrera.backchallenge.DAY", position);
				startActivity(dayIntent);
			}
		});

		//When an exercise is chosen, its video plays
		exercises.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent videoIntent = new Intent(v.getContext(), IndividualExerciseActivity.class);
				videoIntent.putExtra("com.calrera.backchallenge.VIDEO", position);
				startActivity(videoIntent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read again whenever the screen comes back, so a day that FinishActivity recorded shows
		// as done.
		SharedPreferences settings = getSharedPreferences("com.calrera.backchallenge.PREFS", 0);
		for(int i = 0; i < 30; i++)
			days.setItemChecked(i, settings.getBoolean("com.calrera.backchallenge.CHECKED"+i, false));
	}

	public void openFollowUs(View v) {
		startActivity(new Intent(v.getContext(), FollowUsActivity.class));
	}

	public void openSetting(View v) {
		startActivity(new Intent(v.getContext(), SettingActivity.class));
	}
}
