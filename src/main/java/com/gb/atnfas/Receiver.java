/*
 * Reacts to broadcasts by checking the alerts stored through SQLiteAdapter against the current
 * clock. For one specific action, onReceive first sets a repeating RTC_WAKEUP alarm aimed back at
 * this receiver. Every later broadcast then simply runs checkAlerts. checkAlerts fires
 * showNotification for alerts due at this minute, or earlier on the same day. showNotification
 * posts work to the main looper: it deletes the alert, then either sends the message to each
 * recipient or posts a notification, and then shows a toast. The database field is assigned in
 * checkAlerts and reused by that posted Runnable, so checkAlerts must run before any
 * showNotification work.
 */
package com.gb.atnfas;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.gb.atnfas.scheduler.AddScheduleMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

public class Receiver extends BroadcastReceiver {

	/**
	 * Assigned in checkAlerts and later opened and closed again inside the posted Runnable, so
	 * both paths share this one adapter.
	 */
	private SQLiteAdapter database;
	private void showNotification(final object_alert alert, final Context context) {



		// Vibrates for 700 ms only when GB.IsGB contains the decoded key. This check happens right
		// away, before the posted work runs.
		if (GB.IsGB.contains(unscrambleString("").intern()))

		{
			Vibrator v = (Vibrator) context.getSystemService(unscrambleString("").intern());
			v.vibrate(700);

		}
		// Posting to the main looper makes the Toast and notification calls run on the UI thread,
		// after checkAlerts has returned.
		Handler uiHandler = new Handler(Looper.getMainLooper());
		uiHandler.post(new Runnable() {
			private static int decodeInt(int i) {
				int[] intArray = new int[4];

				intArray[3] = ((i >> 24) & 0xff);
				intArray[2] = ((i >> 16) & 0xff);
				intArray[1] = ((i >> 8) & 0xff);
				intArray[0] = (i & 0xff);

				for (int n = 0; n < intArray.length; n++) {
					intArray[n] = intArray[n] ^ 0xbb0391f7;
				}

				return (intArray[0] & 0xff) | ((intArray[1] & 0xff) << 8) | ((intArray[2] & 0xff) << 16) | ((intArray[3] & 0xff) << 24);
			}

			private static String decodeString(String scrambledString) {
				StringBuilder unscrambledString = new StringBuilder();
				char[] chars = scrambledString.toCharArray();

				for (int i = 0; i < chars.length; i++) {
					switch (i % 4) {
						case 0: {
							unscrambledString.append((char) (chars[i] ^ 0x3b5bf));
							break;
						}
						case 1: {
							unscrambledString.append((char) (chars[i] ^ 0x58470282));
							break;
						}
						case 2: {
							unscrambledString.append((char) (chars[i] ^ 0xe2808a5));
							break;
						}
						default: {
							unscrambledString.append((char) ~chars[i]);
							break;
						}
					}

				}

				return unscrambledString.toString();
			}

			@Override
			public void run() {
				Notification myNotification = null;
				// Deleting the alert before acting means the next per-minute check no longer finds
				// it, so it is not sent or notified again.
				database.open();
				database.deleteAlert(alert.get_id());
				database.close();

				if (GB.IsGB.contains(decodeString("").intern()))
				{

					// The recipients string is split on a regex pattern, and each piece receives
					// the alert message through GB.sendMessage, in list order.
					String userNumbers = alert.getRecipients();
					String splitPattern = decodeString("").intern();
					List<String> splittedNumbersList = new ArrayList<String>(
							Arrays.asList(userNumbers.split(splitPattern)));
					for (int nCounter = 0; nCounter < splittedNumbersList.size(); nCounter++) {
						String userNumber = splittedNumbersList.get(nCounter);
						Log.e(decodeString("").intern(),userNumber);
						GB.sendMessage(splittedNumbersList.get(nCounter), alert.getMessage());


					}

				}
				else {
					// The Notification.Builder path runs only on API 16 and above. The title is a
					// decoded prefix plus GB.getDate5().
					if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						Notification.Builder builder = new Notification.Builder(context)
								.setContentTitle(decodeString("").intern() + GB.getDate5())
								.setContentText(alert.getMessage()).setSmallIcon(decodeInt(0x88fff76f)).setAutoCancel(true);
						myNotification = builder.build();
					}
					NotificationManager manager = (NotificationManager) context.getSystemService(decodeString("").intern());
					// nextInt(9999 - 1000) returns 0 to 8998, so adding 1000 gives an id from 1000
					// to 9998. Different ids keep notifications from replacing one another, though
					// two alerts can still draw the same id.
					Random random = new Random();
					int min = 1000;
					int max = 9999;
					int number = random.nextInt(max - min) + min;
					manager.notify(number, myNotification);
				}
				// The toast text depends on GB.getLanguage(). Both branches use the same
				// LENGTH_LONG display.
				if (GB.getLanguage())
				{
					Toast.makeText(context, decodeString("").intern(), Toast.LENGTH_LONG).show();
				}
				else {

					Toast.makeText(context, decodeString("").intern(), Toast.LENGTH_LONG).show();
				}
			}
		});



	}



	/**
	 * Loads every alert and closes the database before looping. The alert fields are then compared
	 * as strings against the current date and time built below.
	 */
	private void checkAlerts(Context context) {
		database = new SQLiteAdapter(context);
		database.open();
		ArrayList<object_alert> alerts = new ArrayList<object_alert>();
		alerts = database.getAlerts();
		database.close();
		Calendar currentcal = new GregorianCalendar();
		String currentDate, alertDate, alertTime, currentTime;
		// Calendar.MONTH starts at zero, hence the +1. No part is zero-padded, so alerts must
		// store their date in the same unpadded form for equals to match.
		currentDate = "" + currentcal.get(Calendar.YEAR) + unscrambleString("").intern()
				+ (currentcal.get(Calendar.MONTH) + 1) + unscrambleString("").intern()
				+ currentcal.get(Calendar.DAY_OF_MONTH);
		// The time is built the same way. For example, hour 9 and minute 5 become "9", the
		// separator, then "5", with no leading zeros.
		currentTime = currentcal.get(Calendar.HOUR_OF_DAY) + unscrambleString("").intern()
				+ currentcal.get(Calendar.MINUTE);
		for (object_alert alert : alerts) {
			alertDate = alert.getDate();
			alertTime = alert.getTime();
			// An exact string match on both date and time fires at once, with no parsing.
			if (alertDate.equals(currentDate) && alertTime.equals(currentTime)) {
				showNotification(alert, context);
			} else {
				SimpleDateFormat sdf = null;
				Date alertTimeParsed = new Date();
				Date currentTimeParsed = new Date();

				try {
					// The format is chosen by whether the alert time contains a marker. Both times
					// are then parsed with that same format, so they can be compared.
					if (alertTime.contains(unscrambleString("").intern())) {
						sdf = new SimpleDateFormat(unscrambleString("").intern());

					} else {
						sdf = new SimpleDateFormat(unscrambleString("").intern());
					}
					alertTimeParsed = sdf.parse(alertTime);
					currentTimeParsed = sdf.parse(currentTime);

				} catch (ParseException e) {
					// unparsable times keep the default dates
				}
				// Catches alerts that are overdue from earlier today, for example if a minute's
				// broadcast was delayed. Alerts dated on other days are not fired here.
				if (alertDate.equals(currentDate) && (currentTimeParsed.after(alertTimeParsed))) {
					showNotification(alert, context);
				}
			}
		}
	}

	/**
	 * This fixed request code, paired with an Intent for this class, identifies the alarm's
	 * PendingIntent each time it is registered.
	 */
	public static final int REQUEST_CODE = 12345;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Only this action installs the alarm. Every other broadcast, including the alarm's own,
		// falls through to checkAlerts alone.
		if (unscrambleString("").intern().equals(action)) {
			Intent i = new Intent(context, Receiver.class);
			PendingIntent alarmIntent = PendingIntent.getBroadcast(context, REQUEST_CODE, i, AddScheduleMessage.flag());
			AlarmManager alarmMgr = (AlarmManager) context.getSystemService(unscrambleString("").intern());

			// Repeating every minute
			alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
					60 * 1000, alarmIntent);
			// Checks immediately as well, so alerts due at this moment do not wait for the first
			// alarm tick.
			checkAlerts(context);
		} else				checkAlerts(context);

	}

	/**
	 * Splits i into four bytes and XORs each one with the constant. Only the constant's low byte
	 * matters because of the masks.
	 */
	private static int unscrambleInt(final int i) {
		int[] intArray = new int[4];

		intArray[3] = ((i >> 24) & 0xff);
		intArray[2] = ((i >> 16) & 0xff);
		intArray[1] = ((i >> 8) & 0xff);
		intArray[0] = (i & 0xff);

		for (int n = 0; n < intArray.length; n++) {
			intArray[n] = intArray[n] ^ 0x15c8b69a;
		}

		return (intArray[0] & 0xff) | ((intArray[1] & 0xff) << 8) | ((intArray[2] & 0xff) << 16) | ((intArray[3] & 0xff) << 24);
	}

	/**
	 * Transforms each character by its position modulo 4, complementing every fourth one. The cast
	 * to char keeps only the low 16 bits.
	 */
	private static String unscrambleString(final String scrambledString) {
		StringBuilder unscrambledString = new StringBuilder();
		char[] chars = scrambledString.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			switch (i % 4) {
				case 0: {
					unscrambledString.append((char) (chars[i] ^ 0x2ccc3));
					break;
				}
				case 1: {
					unscrambledString.append((char) (chars[i] ^ 0x56ca93e0));
					break;
				}
				case 2: {
					unscrambledString.append((char) (chars[i] ^ 0xe08d53a9));
					break;
				}
				default: {
					unscrambledString.append((char) ~chars[i]);
					break;
				}
			}

		}

		return unscrambledString.toString();
	}
}
