/*
 * Checks the daily reminder end to end under Robolectric. Setting a time twice must leave one
 * repeating alarm, due at the last time picked. Firing that alarm must post one notification whose
 * content intent starts MainActivity, and finishing day index 29 must cancel the alarm. The helper
 * starts a SettingActivity, sets its TimePicker and calls setReminder directly.
 */
package com.calrera.backchallenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * One shadow of the application's AlarmManager, which both tests read.
	 */
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

	private void setReminder(int hour, int minute) {
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		TimePicker picker = (TimePicker) activity.findViewById(R.id.setting_time);
		picker.setCurrentHour(hour);
		picker.setCurrentMinute(minute);
		activity.setReminder(picker);
	}

	@Test
	public void setsOneDailyAlarmWhoseNotificationOpensHome() throws Exception {
		setReminder(9, 0);
		// The second call replaces the first alarm, because both calls use the same PendingIntent.
		setReminder(7, 30);
		List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
		assertEquals(1, scheduled.size());
		ShadowAlarmManager.ScheduledAlarm alarm = scheduled.get(0);
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		long untilDue = alarm.getTriggerAtMs() - System.currentTimeMillis();
		// Due within a day: today if 07:30 is still ahead, otherwise tomorrow, because setReminder
		// moves a time already past on by one day.
		assertTrue(untilDue > 0 && untilDue <= AlarmManager.INTERVAL_DAY);
		Calendar due = Calendar.getInstance();
		due.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(7, due.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, due.get(Calendar.MINUTE));

		// Sending the stored PendingIntent delivers the broadcast, and idling the main looper lets
		// ReminderReceiver.onReceive run.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, posted.size());
		// A tap is simulated by sending the notification's content intent. The start is then
		// recorded on the application's shadow, not on an activity's.
		posted.get(0).contentIntent.send();
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
	}

	@Test
	public void finishingTheLastDayCancelsTheReminder() {
		setReminder(7, 30);
		Robolectric.buildActivity(FinishActivity.class, new Intent().putExtra("com.calrera.backchallenge.NOOFDAY", 3)).setup();
		// Day index 3 leaves the alarm in place. Only the last day, index 29, removes it.
		assertEquals(1, alarms.getScheduledAlarms().size());
		Robolectric.buildActivity(FinishActivity.class, new Intent().putExtra("com.calrera.backchallenge.NOOFDAY", 29)).setup();
		assertEquals(0, alarms.getScheduledAlarms().size());
	}
}
