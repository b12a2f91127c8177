/*
 * Builds a notification each time the alarm broadcast arrives and hands it to the system
 * NotificationManager. The notification carries a PendingIntent for MainActivity and clears itself
 * once tapped. Nothing is kept between broadcasts.
 */
package com.calrera.backchallenge;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Fired by the daily alarm that SettingActivity sets: posts the reminder, whose tap opens the
 * home screen.
 */
public class ReminderReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		// With request code 0 and no flags, each broadcast gets back the same PendingIntent for
		// MainActivity rather than a new one.
		PendingIntent homeIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(android.R.drawable.ic_popup_reminder)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(context.getString(R.string.reminder_text))
				.setContentIntent(homeIntent)
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// The id is 0 each time, so a later reminder replaces one still showing instead of adding
		// a second.
		manager.notify(0, notification);
	}
}
