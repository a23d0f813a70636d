/*
 * Supplies the rows of the scheduler list, one per entry in the activity's objectAlerts list, each
 * showing recipients, date and clock time, message text, a frequency label and an edit icon. The
 * adapter keeps no copy of the data: getCount and getView read the activity's list on every call,
 * so changes there show up once the list is redrawn. Layouts, view ids, the label array and the
 * drawable are looked up by name through GB at runtime, with each name produced by decode.
 */
package com.gb.atnfas.scheduler;

import X.JidUtils;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gb.atnfas.GB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class AdapterScheduler extends ArrayAdapter {

    /**
     * Owning activity, used as the Context, as the source of the inflater and resources, and as
     * the holder of the shared objectAlerts list.
     */
    private final SchedulerMessageActivity schedulerMessageActivity;

    AdapterScheduler(SchedulerMessageActivity schedulerMessageActivity) {
        // The layout id handed to super is resolved by name, but getView inflates each row itself
        // and does not use the resource stored here.
        super(schedulerMessageActivity, GB.getlayout(decode("").intern(), schedulerMessageActivity));
        this.schedulerMessageActivity = schedulerMessageActivity;
    }

    // Decodes an obfuscated int constant.
    private static int decode(int value) {
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        // Each slot holds one byte, but the XOR uses a full int; the & 0xff masks in the return
        // drop the higher bits it sets, so only the key's low byte affects the result.
        for (int j = 0; j < bytes.length; j++) {
            bytes[j] ^= 0x4fee49ca;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Decodes an obfuscated string literal.
    private static String decode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Characters go through a repeating cycle of four: the first three positions are XORed
            // with their own key and cut back to 16 bits by the char cast, and the fourth is
            // bitwise inverted.
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (chars[i] ^ 0x4a1c5));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (chars[i] ^ 0x59c38c61));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (chars[i] ^ 0x468f8220));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~chars[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }

    @Override
    public int getCount() {
        // The size comes straight from the activity's list, so the row count follows that list.
        return schedulerMessageActivity.objectAlerts
                .size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row view is inflated on every call, and convertView is not used.
        View itemView = schedulerMessageActivity.getLayoutInflater().inflate(GB.getlayout(decode("").intern(), schedulerMessageActivity), null);

        TextView holder_name = itemView.findViewById(GB.getid(decode("").intern(), schedulerMessageActivity));

        TextView holder_date = itemView.findViewById(GB.getid(decode("").intern(), schedulerMessageActivity));

        TextView holder_message = itemView.findViewById(GB.getid(decode("").intern(), schedulerMessageActivity));

        TextView holder_frequency = itemView.findViewById(GB.getid(decode("").intern(), schedulerMessageActivity));

        ImageView holder_edit = itemView.findViewById(GB.getid(decode("").intern(), schedulerMessageActivity));

        ArrayList<object_alert> object_alerts = this.schedulerMessageActivity.objectAlerts;
        if (object_alerts != null) {

            StringBuilder stringBuilder = new StringBuilder();

            // The stored recipient field holds several identifiers in one string, which is split
            // below on a decoded separator.
            String recipients = object_alerts.get(position).getReceipt_name();

            List<String> recipientList = new ArrayList<>(Arrays.asList(recipients.split(decode("").intern())));

            // Taken before the loop; the loop never changes the list, so this equals the list size
            // throughout.
            int size = recipientList.size();

            for (int i = 0; i < recipientList.size(); i++) {

                // Entries containing the decoded marker are cut at its last occurrence and the
                // prefix is looked up as a contact name; any other entry is parsed as a JID and
                // shown by its display name.
                if (recipientList.get(i).contains(decode("").intern())) {

                    String gName = recipientList.get(i).substring(0, recipientList.get(i).lastIndexOf(decode("").intern()));
                    stringBuilder.append(GB.getContactName(getContext(), gName));
                } else {
                    String user_jid = GB.getContactManager().toJidString(JidUtils.parse(recipientList.get(i)));
                    stringBuilder.append(GB.contactNames().getDisplayName(user_jid));
                }

                // Adds a separator after every entry but the last: with three recipients it is
                // appended after indexes 0 and 1 but not after 2, and a single recipient gets
                // none.
                if (size > 1) {
                    if (size > i + 1) {
                        stringBuilder.append(decode("").intern());
                    }
                }
            }
            holder_name.setText(stringBuilder);
        }

        //Date
        String String_Date = schedulerMessageActivity.objectAlerts.get(position).getDate();
        String Clock = schedulerMessageActivity.objectAlerts.get(position).getClock();
        // Date and clock time share one label, joined by a decoded separator.
        holder_date.setText(String_Date + decode("").intern() + Clock);

        //Message
        String TextMessage = schedulerMessageActivity.objectAlerts.get(position).getText_message();
        holder_message.setText(TextMessage);

        //Frequency labels from resource
        String[] frequencyLabels = schedulerMessageActivity.getResources().getStringArray(GB.getID(decode("").intern(), decode("").intern(), schedulerMessageActivity));
        String frequencyType = this.schedulerMessageActivity.objectAlerts.get(position).getFrequency_type();
        // A frequency type matching none of the five values leaves this label as inflated, and a
        // null type throws here because equals is called on it.
        if (frequencyType.equals(decode("").intern())) {
            holder_frequency.setText(frequencyLabels[0]);
        } else if (frequencyType.equals(decode("").intern())) {
            holder_frequency.setText(frequencyLabels[1]);
        } else if (frequencyType.equals(decode("").intern())) {
            holder_frequency.setText(frequencyLabels[2]);
        } else if (frequencyType.equals(decode("").intern())) {
            holder_frequency.setText(frequencyLabels[3]);
        } else if (frequencyType.equals(decode("").intern())) {
            holder_frequency.setText(frequencyLabels[4]);
        }

        // The edit icon is resolved by name and set again on every bind.
        holder_edit.setImageResource(GB.getdrawable(decode("").intern(), schedulerMessageActivity));
        return itemView;
    }

}
