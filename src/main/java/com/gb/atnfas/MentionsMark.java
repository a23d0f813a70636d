/*
 * Runs as a BackgroundTask whose result is forwarded, together with an ImageView, to
 * GB.markMentions. doInBackground, as written, produces null, and onPostExecute forwards that
 * value unchanged. The activity is also held through a weak reference, and onPostExecute checks it
 * so that the image view is updated only while the activity can still be reached.
 */
package com.gb.atnfas;

import X.BackgroundTask;
import X.ConversationsActivity;
import X.JidUtils;
import X.MentionItem;

import android.app.Activity;
import android.widget.ImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MentionsMark extends BackgroundTask<Void, Void, ArrayList<MentionItem>> {
    /**
     * Lets the activity be garbage-collected while the task is pending. onPostExecute treats a
     * cleared reference as the signal to skip marking.
     */
    private final WeakReference<Activity> activityRef;
    ConversationsActivity conversationsActivity;
    private final JidUtils jid;
    private ImageView imageView;

    public MentionsMark(ConversationsActivity activity,
                                                      JidUtils jid, ImageView imageView) {
        this.activityRef = new WeakReference<>(activity);
        this.conversationsActivity = activity;
        this.jid = jid;
        this.imageView = imageView;
    }

    /**
     * The value returned here is exactly what onPostExecute later passes to GB.markMentions.
     */
    protected ArrayList<MentionItem> doInBackground(Void... params) {
        return null;
    }

    /**
     * Marking happens only if the weak reference still resolves. Otherwise the result is dropped
     * silently and imageView is left untouched.
     */
    protected final void onPostExecute(ArrayList<MentionItem> result) {
        Activity activity = this.activityRef.get();
        if (activity != null) {
            GB.markMentions(result,imageView);
        }
    }

    /**
     * Splits i into four bytes and XORs each one with the constant. The 0xff masks leave only the
     * constant's low byte with any effect.
     */
    private static int unscrambleInt(int i) {
        int[] intArray = new int[4];

        intArray[3] = ((i >> 24) & 0xff);
        intArray[2] = ((i >> 16) & 0xff);
        intArray[1] = ((i >> 8) & 0xff);
        intArray[0] = (i & 0xff);

        for (int n = 0; n < intArray.length; n++) {
            intArray[n] = intArray[n] ^ 0xfecb0124;
        }

        return (intArray[0] & 0xff) | ((intArray[1] & 0xff) << 8) | ((intArray[2] & 0xff) << 16) | ((intArray[3] & 0xff) << 24);
    }

    /**
     * Transforms each character by its position modulo 4: XOR with one of three constants, or
     * complement at every fourth character.
     */
    private static String unscrambleString(String scrambledString) {
        StringBuilder unscrambledString = new StringBuilder();
        char[] chars = scrambledString.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0: {
                    unscrambledString.append((char) (chars[i] ^ 0x27a9b));
                    break;
                }
                case 1: {
                    unscrambledString.append((char) (chars[i] ^ 0x56adf00b));
                    break;
                }
                case 2: {
                    unscrambledString.append((char) (chars[i] ^ 0x78934281));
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
