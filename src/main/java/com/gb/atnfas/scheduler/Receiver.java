/*
 * Runs message schedules when a broadcast arrives. One action re-registers every stored schedule
 * through AddScheduleMessage.updateScheduleAlarmBoot. Any other action reads a request code and
 * starts a FirstThread, with goAsync keeping the broadcast open. FirstThread scans the stored rows
 * while holding the shared LOCK, and for each matching row calls doSchedule, which updates the
 * row, splits the recipient lists and starts a SecondThread. SecondThread needs the same LOCK, so
 * it runs only once FirstThread blocks in LOCK.wait, and after its last recipient it calls notify
 * so the scan moves on to the next row.
 */
package com.gb.atnfas.scheduler;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.gb.atnfas.GB;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Receiver extends BroadcastReceiver {
    private static final String TAG = Receiver.class.getName();
    /**
     * Created on the first AddUnsentMessage call and then reused by later calls.
     */
    private static NotificationManagerCompat notificationManagerCompat;
    /**
     * Filled by doSchedule before sendToWA starts SecondThread, which reads split_numbers, so that
     * order must hold.
     */
    private String[] split_names, split_numbers;
    /**
     * A static monitor shared by every instance, so scans and sends from separate broadcasts never
     * overlap.
     */
    private static final Object LOCK = new Object();
    /**
     * Reassigned by each scan and by the re-register branch; doSchedule reopens whatever
     * checkScheduledMessages last set here.
     */
    private SQLiteAdapter sqLiteAdapter;
    private String repeat;
    Thread thread;
    /**
     * Copied from the intent extra in onReceive before FirstThread starts; it is 0 when the extra
     * is absent.
     */
    int requestCode;
    // Keeps the broadcast alive until the scheduled messages are sent
    PendingResult pendingResult;

    /**
     * Opens its own adapter when none is passed in, stores the alert, then posts a notification
     * with two broadcast actions aimed at NotificationReceiver.
     */
    static void AddUnsentMessage(Context context, object_alert alert,
                                 SQLiteAdapter sqLiteAdapter) {
        if (sqLiteAdapter == null)
            sqLiteAdapter = new SQLiteAdapter(context);
        sqLiteAdapter.open();
        sqLiteAdapter.addUnsentMessage(alert);
        sqLiteAdapter.close();

        Intent intent = new Intent();
        intent.setAction(decodeString("").intern());
        intent.setClass(context, NotificationReceiver.class);
        // Request codes 0 and 1 keep the two PendingIntents apart even when their intents would
        // otherwise compare equal.
        PendingIntent sendIntent = PendingIntent.getBroadcast(context, 0, intent,
                AddScheduleMessage.flag());

        Intent intent1 = new Intent();
        intent1.setAction(decodeString("").intern());
        intent1.setClass(context, NotificationReceiver.class);
        PendingIntent cancelIntent = PendingIntent.getBroadcast(context, 1, intent1,
                AddScheduleMessage.flag());
        GB.createNotificationChannel(context);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                decodeString("").intern())
                .setSmallIcon(GB.notifybar())
                .setContentTitle(context.getResources().getString(GB.getStr(decodeString("").intern())))
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .addAction(0, context.getString(GB.getStr(decodeString("").intern())), sendIntent)
                .addAction(0, context.getString(GB.getStr(decodeString("").intern())), cancelIntent);
        if (notificationManagerCompat == null)
            notificationManagerCompat = NotificationManagerCompat.from(context);
        // The fixed id 0 makes each call replace the previous notification rather than add one,
        // and setOnlyAlertOnce keeps a replacement from alerting again.
        notificationManagerCompat.notify(0, builder.build());
    }

    /**
     * Runs on a plain thread so that the database scan and the waits happen off the receiver's
     * thread.
     */
    static class FirstThread implements Runnable {
        final Receiver receiver;
        final Context ctx;

        FirstThread(Receiver receiver, Context context) {
            this.receiver = receiver;
            this.ctx = context;
        }

        @Override
        public void run() {
            try {
                checkScheduledMessages();
            } finally {
                // Finishing in finally releases the async broadcast even if the scan throws;
                // without it the broadcast stays pending until the system gives up on it.
                receiver.pendingResult.finish();
            }
        }

        /**
         * Only the request codes are compared; the date, time and repeat arguments are not read.
         * With 7 in the intent and rows coded 3 and 7, only the row coded 7 passes.
         */
        private boolean checkDate(int requestCodeDraft,
                                  String repeating,
                                  String nowDate, String rpDate, Date nowTime,
                                  Date paramTime) {
            return requestCodeDraft == receiver.requestCode;
        }

        void checkScheduledMessages() {
            // Holding LOCK for the whole scan makes a second broadcast's scan wait for this one to
            // finish; only LOCK.wait below lets SecondThread in.
            synchronized (LOCK) {
                receiver.sqLiteAdapter = new SQLiteAdapter(ctx);
                receiver.sqLiteAdapter.open();
                // The list is read once, so rows that doSchedule later deletes or updates stay in
                // this in-memory list until the loop ends.
                ArrayList<object_alert> alerts = receiver.sqLiteAdapter.listScheduler();
                receiver.sqLiteAdapter.close();
                Calendar calendar = new GregorianCalendar();
                // Calendar months start at 0, hence the +1: March gives 3.
                String nowDate = calendar.get(Calendar.YEAR) + decodeString("").intern() +
                        (calendar.get(Calendar.MONTH) + 1) + decodeString("").intern() + calendar.get(Calendar.DATE);
                String nowTime = calendar.get(Calendar.HOUR_OF_DAY) + decodeString("").intern() + calendar.get(Calendar.MINUTE);
                Date dateNow, dateParam;
                int count = 0;
                // count is the 1-based position of the current row, which doSchedule uses to spot
                // the last row.
                for (object_alert alert : alerts) {
                    ++count;
                    receiver.repeat = alert.getFrequency_type();
                    int requestCode = alert.getRequest_code();
                    String time = alert.getClock();
                    String rpDate = alert.getDate();
                    try {
                        SimpleDateFormat format;
                        // The stored clock and the current time are parsed with the same pattern,
                        // chosen by the clock's prefix; a ParseException skips only this row.
                        if (time.startsWith(decodeString("").intern()))
                            format = new SimpleDateFormat(decodeString("").intern());
                        else
                            format = new SimpleDateFormat(decodeString("").intern());
                        dateParam = format.parse(time);
                        dateNow = format.parse(nowTime);

                    if (checkDate(requestCode, receiver.repeat, nowDate, rpDate,
                            dateNow, dateParam)) {
                        receiver.doSchedule(ctx, alert, count, alerts, requestCode);
                        // Wait until SecondThread has sent the message and notifies
                        try {
                            // wait releases LOCK so SecondThread can send, and it returns after
                            // that thread's notify; if interrupted, it logs and the scan
                            // continues.
                            LOCK.wait();
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }

            }
        }

        // Decodes an obfuscated string constant
        private static String decodeString(String str) {
            // Transforms each char by its index mod 4: indexes 0 to 2 are XORed with a fixed key,
            // keeping only the low 16 bits because of the char cast, and index 3 is bitwise
            // complemented.
            StringBuilder retrn = new StringBuilder();
            char[] chars = str.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int index = (i % 4);
                switch (index) {
                    default:
                        retrn.append((char) (~chars[i]));
                        break;
                    case 0:
                        retrn.append((char) (chars[i] ^ 0x4454b));
                        break;
                    case 1:
                        retrn.append((char) (chars[i] ^ 0x58741e1f));
                        break;
                    case 2:
                        retrn.append((char) (chars[i] ^ 0xaca08fbf));
                        break;
                }
            }
            return retrn.toString();
        }

        @SuppressWarnings("unused")
        private static int decodeInt(int result) {
            // Splits the int into four bytes, XORs each with the key, and keeps only the low 8
            // bits of each result when it reassembles them.
            int[] resultArray = new int[4];
            resultArray[3] = (result & 0xff000000) >> 24;
            resultArray[2] = (result & 0xff0000) >> 16;
            resultArray[1] = (result & 0xff00) >> 8;
            resultArray[0] = (result & 0xff);
            for (int i = 0; i < resultArray.length; i++) {
                resultArray[i] = resultArray[i] ^ 0x15ca404;
            }
            return ((resultArray[3] & 0xff) << 24 | (resultArray[2] & 0xff) << 16 | (resultArray[1] & 0xff) << 8 | resultArray[0] & 0xff);
        }
    }

    /**
     * Vibrates for 350 ms unless a shared flag is set, adjusts the stored row according to its
     * frequency type, splits the recipients, then starts the send.
     */
    private void doSchedule(Context context, object_alert alert,
                            final int count, ArrayList<object_alert> alerts, int requestCode) {
        Vibrator vibrator = (Vibrator) context.getSystemService(decodeString("").intern());
        if (vibrator != null && !GB.getSharedBool(context, decodeString("").intern())) {
            vibrator.vibrate(350);
        }
        sqLiteAdapter.open();
        // If this is the only row and also the last one, and its type matches, the scheduler ids
        // are reset instead; otherwise a row of the matching type is deleted by id.
        if ((alerts.size() == 1 && count == alerts.size()) && alert.getFrequency_type().equals(decodeString("").intern()))
            sqLiteAdapter.resetSchedulerId();
        else {
            if (alert.getFrequency_type().equals(decodeString("").intern()))
                sqLiteAdapter.deleteScheduler_message(alert.get_id(), true);
        }
        // For this frequency type the row is kept: the alarm is re-armed from the split date and
        // time, and the new date is written back.
        if (alert.getFrequency_type().equals(decodeString("").intern())) {
            String dated = alert.getDate();
            String[] date = dated.split(decodeString("").intern());
            String time = alert.getClock();
            AddScheduleMessage.updateScheduleAlarmMonthly(context, requestCode, date, time.split(decodeString("").intern()));
            sqLiteAdapter.updateScheduledDate(alert, date);
        }
        // Closed before sending, so the database is not held open during the send delays.
        sqLiteAdapter.close();
        String names = alert.getReceipt_name();
        String numbers = alert.getReceipt_number();
        split_names = names.split(decodeString("").intern());
        split_numbers = numbers.split(decodeString("").intern());
        sendToWA(alert, context);
    }

    /**
     * Sends one alert to each split number; it must run after doSchedule has filled split_numbers
     * on the same receiver.
     */
    static class SecondThread implements Runnable {
        final Receiver receiver;
        private object_alert alert;
        private final Context ctx;

        SecondThread(Receiver receiver, object_alert alert, Context context) {
            this.receiver = receiver;
            this.alert = alert;
            this.ctx = context;
        }

        @Override
        public void run() {
            synchronized (LOCK) {
                // Each pass hands one number and the text to GB.sendMessage and then sleeps 3 s.
                // After the last number it sleeps 2 s more and notifies, so 3 numbers take about
                // 11 s.
                for (int i = 0; i < receiver.split_numbers.length; i++) {
                    String messageStr = alert.getText_message();
                    String packageName = alert.getPackage_name();
                    GB.setSharedInt(ctx, decodeString("").intern(), receiver.split_numbers.length);
                    GB.sendMessage(receiver.split_numbers[i], messageStr);
                    GB.setSharedString(ctx, decodeString("").intern(), packageName);
                    int increment = i + 1;
                    int goLoop = receiver.split_numbers.length;
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (increment == receiver.split_numbers.length) {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        GB.getSharedBool(ctx, decodeString("").intern());
                        // Wake up FirstThread waiting for the messages to be sent
                        LOCK.notify();
                    }
                }
            }
        }

        // Decodes an obfuscated string constant
        private static String decodeString(String str) {
            // Uses the same index-mod-4 char transform as the other helpers, with this class's own
            // keys.
            StringBuilder retrn = new StringBuilder();
            char[] chars = str.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int index = (i % 4);
                switch (index) {
                    default:
                        retrn.append((char) (~chars[i]));
                        break;
                    case 0:
                        retrn.append((char) (chars[i] ^ 0x3a378));
                        break;
                    case 1:
                        retrn.append((char) (chars[i] ^ 0x583b3c5e));
                        break;
                    case 2:
                        retrn.append((char) (chars[i] ^ 0xdcd53777));
                        break;
                }
            }
            return retrn.toString();
        }

        @SuppressWarnings("unused")
        private static int decodeInt(int result) {
            int[] resultArray = new int[4];
            resultArray[3] = (result & 0xff000000) >> 24;
            resultArray[2] = (result & 0xff0000) >> 16;
            resultArray[1] = (result & 0xff00) >> 8;
            resultArray[0] = (result & 0xff);
            for (int i = 0; i < resultArray.length; i++) {
                resultArray[i] = resultArray[i] ^ 0xb9edaeac;
            }
            return ((resultArray[3] & 0xff) << 24 | (resultArray[2] & 0xff) << 16 | (resultArray[1] & 0xff) << 8 | resultArray[0] & 0xff);
        }
    }

    /**
     * Stores the thread in a field; the thread does not run its body until FirstThread releases
     * LOCK.
     */
    private void sendToWA(final object_alert alert, final Context context) {
        thread = new Thread(new SecondThread(this, alert, context));
        thread.start();
    }

    private void startFirstThread(final Context context) {
        // goAsync has to be called inside onReceive. The result is kept on this instance so that
        // FirstThread can finish it.
        pendingResult = goAsync();
        new Thread(new FirstThread(this, context)).start();
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        // The re-register branch runs on the receiver's own thread without LOCK and does not use
        // goAsync.
        if (decodeString("").intern().equals(action)) {
            sqLiteAdapter = new SQLiteAdapter(context);
            sqLiteAdapter.open();
            ArrayList<object_alert> alerts = sqLiteAdapter.listScheduler();
            sqLiteAdapter.close();
            for (object_alert alert : alerts) {
                AddScheduleMessage.updateScheduleAlarmBoot(alert, context);
            }
        } else {
            requestCode = intent.getIntExtra(decodeString("").intern(), 0);
            startFirstThread(context);
        }
    }

    // Decodes an obfuscated string constant
    private static String decodeString(String str) {
        StringBuilder retrn = new StringBuilder();
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int index = (i % 4);
            switch (index) {
                default:
                    retrn.append((char) (~chars[i]));
                    break;
                case 0:
                    retrn.append((char) (chars[i] ^ 0x00053180));
                    break;
                case 1:
                    retrn.append((char) (chars[i] ^ 0x59fa85c1));
                    break;
                case 2:
                    retrn.append((char) (chars[i] ^ 0x135fedd4));
                    break;
            }
        }
        return retrn.toString();
    }

    @SuppressWarnings("unused")
    private static int decodeInt(int result) {
        int[] resultArray = new int[4];
        resultArray[3] = (result & 0xff000000) >> 24;
        resultArray[2] = (result & 0xff0000) >> 16;
        resultArray[1] = (result & 0xff00) >> 8;
        resultArray[0] = (result & 0xff);
        for (int i = 0; i < resultArray.length; i++) {
            resultArray[i] = resultArray[i] ^ 0xb54b96b4;
        }
        return ((resultArray[3] & 0xff) << 24 | (resultArray[2] & 0xff) << 16 | (resultArray[1] & 0xff) << 8 | resultArray[0] & 0xff);
    }
}
