package com.calrera.backchallenge;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Sets the daily reminder: one repeating alarm at the time of day picked, which fires
 * ReminderReceiver.
 */
public class SettingActivity extends Activity{

	private TimePicker timePicker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout);

		timePicker = (TimePicker) findViewById(R.id.setting_time);
	}

	public void setReminder(View v) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
		calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// A time already past today is first due tomorrow.
		if(calendar.getTimeInMillis() <= System.currentTimeMillis())
			calendar.add(Calendar.DAY_OF_YEAR, 1);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// The same PendingIntent each time, so a new time replaces the alarm set before.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY, reminderIntent(this));
	}

	/**
	 * Uses only the context it is given, as FinishActivity calls it on an instance that was never
	 * started.
	 */
	public void cancelAlarm(Context context) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(reminderIntent(context));
	}

	private static PendingIntent reminderIntent(Context context) {
		return PendingIntent.getBroadcast(context, 0, new Intent(context, ReminderReceiver.class), 0);
	}
}
