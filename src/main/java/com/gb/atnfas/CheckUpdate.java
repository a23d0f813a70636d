/*
 * Checks a remote JSON feed for a newer build and, when one is found, offers the user a download.
 * doInBackground fetches and parses the feed off the main thread, compares its version code with
 * GB.update_code(), stores the message, version and per-variant links in fields and shared
 * preferences, and returns a result token. onPostExecute then matches that token to decide whether
 * to show the dialog and call GB.afterUpdateCheck. The dialog's confirm button picks one of the
 * stored links by the running package name's suffix and hands it to GB.downloadUpdate. The
 * Activity is held weakly, so doInBackground and onPostExecute recheck it before use.
 */
package com.gb.atnfas;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.Html;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpdate extends AsyncTask<String, String, String> {
    AlertDialog.Builder builder;
    /**
     * Written by doInBackground on the worker thread and read by onPostExecute on the main thread;
     * AsyncTask makes writes made in doInBackground visible there.
     */
    private String msg = "";
    /**
     * Starts from a built-in constant and is replaced by the feed's version name only when the
     * remote code is higher than GB.update_code(); the confirm button passes it to
     * GB.downloadUpdate.
     */
    private String version = decode("").intern();
    /**
     * Each link starts empty and is filled from the feed in doInBackground before the version
     * comparison, so every path past that point has them set.
     */
    private String waLink = "";
    private String gbLink = "";
    private String gb3Link = "";
    private String fmLink = "";
    private String yoLink = "";
    private String noLink = "";
    private String no2Link = "";
    private String no3Link = "";
    /**
     * Weak so a slow network call does not keep a closed Activity in memory; get() returns null
     * once it has been collected.
     */
    WeakReference<Activity> activity;
    /**
     * Passed to Html.fromHtml, which calls it for tags in the message that the platform parser
     * does not handle itself.
     */
    private final CustomTagHandler customTagHandler;

    public CheckUpdate(Activity activity) {
        this.activity = new WeakReference<>(activity);
        this.customTagHandler = new CustomTagHandler();
    }

    // Decodes an obfuscated string with a key that repeats every four characters.
    private static String decode(String str) {
        // XORs each char with one of four keys chosen by index modulo 4. The cast to char keeps
        // only the low 16 bits of each key, so the last key, -1, flips every bit. Because XOR
        // undoes itself, running the result through again gives the input back, and the output
        // always has the input's length.
        StringBuilder builder = new StringBuilder();
        char[] charArray = str.toCharArray();
        int length = charArray.length;
        int index = 0;
        while (index < length) {
            char c = charArray[index];
            if (index % 4 != 0) {
                if (index % 4 != 1) {
                    if (index % 4 != 2) {
                        builder.append((char) (c ^ -1));
                    } else {
                        builder.append((char) (c ^ 0xe8e09c36));
                    }
                } else {
                    builder.append((char) (c ^ 0x584621c4));
                }
            } else {
                builder.append((char) (c ^ 0x3aee1));
            }
            index++;
        }
        return builder.toString();
    }

    // Decodes an obfuscated int constant byte by byte.
    private static int decode(int value) {
        // Splits the value into little-endian bytes, XORs each with the key's low byte 0x3b and
        // rejoins them, so the net effect is value ^ 0x3b3b3b3b; for example 0 becomes 0x3b3b3b3b,
        // and that result maps back to 0.
        byte[] bytes = new byte[4];
        bytes[3] = (byte) ((value >> 24) & 255);
        bytes[2] = (byte) ((value >> 16) & 255);
        bytes[1] = (byte) ((value >> 8) & 255);
        bytes[0] = (byte) (value & 255);
        int index = 0;
        while (index < bytes.length) {
            bytes[index] = (byte) (bytes[index] ^ 0x20b21c3b);
            index++;
        }
        value = 0 | (bytes[0] & 255);
        return ((value | ((bytes[1] & 255) << 8)) | ((bytes[2] & 255) << 16)) | ((bytes[3] & 255) << 24);
    }

    /**
     * Called from onPostExecute on the main thread; setCancelable(false) means back or an outside
     * touch cannot close the dialog, only its two buttons.
     */
    private void showDialog(final String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity.get());
        Context context = this.activity.get();
        builder.setTitle(GB.getGString(decode("").intern(), context));
        builder.setMessage(Html.fromHtml(message, null, this.customTagHandler));
        builder.setCancelable(false).setPositiveButton(GB.getStr(GB.al_neg_btn), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Suffixes are tested in a fixed order and the first match wins, so a package name
                // ending with more than one of them gets the earlier branch's link, and a name
                // matching none falls through to gbLink. Each branch builds its fourth argument by
                // joining a prefix and a suffix that are shared across branches.
                boolean matchesGb3 = GB.getContext().getPackageName().endsWith(decode("").intern());
                String suffix = decode("").intern();
                String prefix = decode("").intern();
                if (matchesGb3) {
                    GB.downloadUpdate(activity.get(), version, gb3Link, prefix.concat(suffix));
                } else if (GB.getContext().getPackageName().endsWith(decode("").intern())) {
                    GB.downloadUpdate(activity.get(), version, waLink,
                            decode("").intern().concat(decode("").intern()));
                } else {
                    boolean matchesYo = GB.getContext().getPackageName().endsWith(decode("").intern());
                    String otherSuffix = decode("").intern();
                    if (matchesYo) {
                        GB.downloadUpdate(activity.get(), version, yoLink, decode("").intern().concat(otherSuffix));
                    } else if (GB.getContext().getPackageName().endsWith(decode("").intern())) {
                        GB.downloadUpdate(activity.get(), version, fmLink, decode("").intern().concat(otherSuffix));
                    } else {
                        boolean matchesNo2 = GB.getContext().getPackageName().endsWith(decode("").intern());
                        String otherPrefix = decode("").intern();
                        if (matchesNo2) {
                            GB.downloadUpdate(activity.get(), version, no2Link,
                                    otherPrefix.concat(decode("").intern()));
                        } else if (GB.getContext().getPackageName().endsWith(decode("").intern())) {
                            GB.downloadUpdate(activity.get(), version, no3Link, otherPrefix.concat(suffix));
                        } else if (GB.getContext().getPackageName().endsWith(decode("").intern())) {
                            GB.downloadUpdate(activity.get(), version, noLink, otherPrefix.concat(otherSuffix));
                        } else {
                            GB.downloadUpdate(activity.get(), version, gbLink, prefix.concat(otherSuffix));
                        }
                    }
                }
            }
        });
        // Its listener does nothing; the platform closes the dialog after either button is
        // clicked.
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        AlertDialog alertDialog = builder.create();
        // Showing a dialog for an Activity that is finishing can throw a window error, so the
        // dialog is only shown while the Activity is live.
        if (this.activity != null && !this.activity.get().isFinishing()) {
            alertDialog.show();
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        String no3LinkKey = decode("").intern();
        String no2LinkKey = decode("").intern();
        String noLinkKey = decode("").intern();
        String yoLinkKey = decode("").intern();
        String fmLinkKey = decode("").intern();
        String gb3LinkKey = decode("").intern();
        String gbLinkKey = decode("").intern();
        String waLinkKey = decode("").intern();
        String versionCodeKey = decode("").intern();
        String noUpdateResult = decode("").intern();
        String versionKey = decode("").intern();
        JSONObject jsonObject;
        String message;
        String details;
        String latestVersion;
        String extra;
        int versionCode;
        try {
            // The fetch and the first reads share one try block, so a failed request or a missing
            // required entry ends the check before any field or preference changes.
            String response = GB.fetchText(decode("").intern());
            jsonObject = new JSONObject(response).getJSONObject(decode("").intern());
            message = jsonObject.getString(decode("").intern());
            details = jsonObject.getString(decode("").intern());
            latestVersion = jsonObject.getString(versionKey);
            // The version code arrives as a string in the feed and is parsed to an int for the
            // numeric comparisons below.
            versionCode = Integer.parseInt(jsonObject.getString(versionCodeKey));
            extra = jsonObject.getString(decode("").intern());
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            return noUpdateResult;
        }
        // Checked after the network call because the Activity may have been closed while waiting,
        // and the later writes need it as a Context.
        if (this.activity.get() == null)
            return noUpdateResult;
        try {
            // These entries are only required to be present; their values are not used.
            jsonObject.getString(decode("").intern());
            jsonObject.getString(decode("").intern());
            jsonObject.getString(decode("").intern());
            jsonObject.getString(decode("").intern());
            // All links are read before the comparison, so a missing link entry aborts the check
            // even when no update exists.
            this.waLink = jsonObject.getString(waLinkKey);
            this.gbLink = jsonObject.getString(gbLinkKey);
            this.gb3Link = jsonObject.getString(gb3LinkKey);
            this.fmLink = jsonObject.getString(fmLinkKey);
            this.yoLink = jsonObject.getString(yoLinkKey);
            this.noLink = jsonObject.getString(noLinkKey);
            this.no2Link = jsonObject.getString(no2LinkKey);
            this.no3Link = jsonObject.getString(no3LinkKey);
            jsonObject.getString(versionKey);
            // Example: with GB.update_code() at 5, a feed code of 6 takes this branch and persists
            // the new version and all eight links. A code of 5 takes the next branch and only
            // refreshes extra, details and the message. A code of 4 records the code and reports
            // no update.
            if (versionCode > GB.update_code()) {
                GB.saveExtra(this.activity.get(), extra);
                GB.saveDetails(this.activity.get(), details);
                this.msg = message;
                this.version = latestVersion;
                // Each value is stored under the same key name it was read from in the feed.
                GB.setSharedString(this.activity.get(), versionKey, this.version);
                GB.setSharedString(this.activity.get(), waLinkKey, this.waLink);
                GB.setSharedString(this.activity.get(), gbLinkKey, this.gbLink);
                GB.setSharedString(this.activity.get(), gb3LinkKey, this.gb3Link);
                GB.setSharedString(this.activity.get(), fmLinkKey, this.fmLink);
                GB.setSharedString(this.activity.get(), yoLinkKey, this.yoLink);
                GB.setSharedString(this.activity.get(), noLinkKey, this.noLink);
                GB.setSharedString(this.activity.get(), no2LinkKey, this.no2Link);
                GB.setSharedString(this.activity.get(), no3LinkKey, this.no3Link);
                return decode("").intern();
            }
            if (versionCode == GB.update_code()) {
                GB.saveExtra(this.activity.get(), extra);
                GB.saveDetails(this.activity.get(), details);
                this.msg = message;
                return decode("").intern();
            }
            // Reached only when the feed's code is lower than GB.update_code().
            GB.setSharedString(this.activity.get(), versionCodeKey, String.valueOf(versionCode));
            return noUpdateResult;
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            return noUpdateResult;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (this.activity.get() == null)
            return;
        // Only the first token shows the dialog. Both tokens lead to GB.afterUpdateCheck, and any
        // other result does nothing further.
        if (result.equals(decode("").intern())) {
            showDialog(this.msg);
            GB.afterUpdateCheck(this.activity.get());
        } else if (result.equals(decode("").intern())) {
            GB.afterUpdateCheck(this.activity.get());
        }
    }
}
