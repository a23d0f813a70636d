/*
 * A static collection of helpers used across the app. It resolves resources by name, wraps the
 * default shared preferences, styles views, opens dialogs, activities and downloads, reads and
 * writes app-private files, checks the network, and saves, loads and shares preference snapshots
 * as themes. Helpers without a Context parameter, such as getid, getStr, ShowToast(String) and
 * ConvertLongFile, read the application context stored by setAppContext, so setAppContext must run
 * first. Contact, message and photo work goes to the X classes. The blocked map from ContactStore
 * feeds both checkNumber and getBlockList.
 */
package com.gb.atnfas;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.gb.atnfas.blockList.ObjectList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import X.ActionBar;
import X.ContactListAdapter;
import X.ContactStore;
import X.JidUtils;
import X.MentionItem;
import X.MessageDb;
import X.PhotoLoader;

public class GB {
    /**
     * mContext holds the most recent activity passed to setupActivity.
     */
    public static Context mContext;
    public static Context context;
    /**
     * The current contact's jid; getContactName() with no arguments reads it, so it must be set
     * first.
     */
    public static JidUtils object_jid;
    public static Object messageSource;
    public static String IsGB = GBWA();
    public static String MSG_TEXT_RES_ID = "msg_text";
    public static String al_neg_btn = "al_neg_btn";
    public static String GBVersion = BuildConfig.VERSION_NAME;
    /**
     * Joins the fixed label and the build version name with a space, computed once at class
     * initialization.
     */
    public static String Version1 = GBWA() + " " + GBVersion;

    private static final String RESTART = "Restart the app to apply the change.";
    private static final PhotoLoader PHOTOS = new PhotoLoader();
    /**
     * Keeps the application context rather than an activity, so it outlives any screen; getContext
     * returns it.
     */
    private static Context appContext;

    public static void setAppContext(Context c) {
        appContext = c.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }

    // Resources by name

    public static int getID(String name, String type, Context ctx) {
        // Looks up a resource id by name and type within this package. It returns 0 when nothing
        // matches, and passing that 0 to ctx.getString throws Resources.NotFoundException.
        return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
    }

    public static int getid(String name) {
        return getid(name, getContext());
    }

    public static int getid(String name, Context ctx) {
        return getID(name, "id", ctx);
    }

    public static int getlayout(String name, Context ctx) {
        return getID(name, "layout", ctx);
    }

    public static int getdrawable(String name, Context ctx) {
        return getID(name, "drawable", ctx);
    }

    public static int getstring(String name, Context ctx) {
        return getID(name, "string", ctx);
    }

    public static int getStr(String name) {
        return getstring(name, getContext());
    }

    public static Drawable getDrawable(Context ctx, int resId) {
        return ctx.getDrawable(resId);
    }

    public static Drawable loadDrawable(Context ctx, int resId) {
        return getDrawable(ctx, resId);
    }

    // Text and toasts

    public static String getString(String name) {
        return getString(name, getContext());
    }

    public static String getString(String name, Context ctx) {
        return getString(getstring(name, ctx), ctx);
    }

    public static String getString(int resId, Context ctx) {
        return ctx.getString(resId);
    }

    public static String getString(Context ctx, int resId) {
        return getString(resId, ctx);
    }

    public static String getGString(String name, Context ctx) {
        return getString(name, ctx);
    }

    public static boolean getLanguage() {
        // True only when the default locale's language code is Arabic.
        return "ar".equals(Locale.getDefault().getLanguage());
    }

    public static void ShowToast(String text) {
        ShowToast(text, getContext());
    }

    public static void ShowToast(String text, Context ctx) {
        Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
    }

    public static void MakeText(String text) {
        ShowToast(text);
    }

    public static String msg_to_Groups_toast() {
        return "Sending a message to groups is off.";
    }

    public static String done() {
        return "Saved.";
    }

    public static int launcher_app_name() {
        // Returns the resource id of the application label, not the label text.
        return getContext().getApplicationInfo().labelRes;
    }

    public static int group_sort_by() {
        return getStr("group_sort_by");
    }

    public static int group_sort_by_2() {
        return getStr("group_sort_by_2");
    }

    public static int group_sort_by_3() {
        return getStr("group_sort_by_3");
    }

    public static int ic_action_sort() {
        return getdrawable("ic_action_sort", getContext());
    }

    public static int notifybar() {
        return getdrawable("notifybar", getContext());
    }

    public static String getDate5() {
        return formatDate(String.valueOf(System.currentTimeMillis()));
    }

    public static String formatDate(String date) {
        // Expects epoch milliseconds as a decimal string and formats them as a short date and
        // time; non-numeric input throws NumberFormatException. getDate5 passes the current time
        // in this form.
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(Long.parseLong(date)));
    }

    public static String ConvertLongFile(long bytes) {
        return Formatter.formatFileSize(getContext(), bytes);
    }

    // Preferences

    private static SharedPreferences prefs(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static boolean getBool(Context ctx, String key) {
        return getSharedBool(ctx, key);
    }

    public static boolean getSharedBool(Context ctx, String key) {
        // Unset keys read as false.
        return prefs(ctx).getBoolean(key, false);
    }

    public static void setSharedBool(String key, boolean v, Context ctx) {
        prefs(ctx).edit().putBoolean(key, v).apply();
    }

    public static int getIntfromKey(Context ctx, String key) {
        // Unset keys read as 0.
        return prefs(ctx).getInt(key, 0);
    }

    public static void setSharedInt(Context ctx, String key, int v) {
        prefs(ctx).edit().putInt(key, v).apply();
    }

    public static String getSharedString(Context ctx, String key) {
        // Unset keys read as null.
        return getSharedString(ctx, key, null);
    }

    public static String getSharedString(Context ctx, String key, String def) {
        return prefs(ctx).getString(key, def);
    }

    public static void setSharedString(Context ctx, String key, String v) {
        prefs(ctx).edit().putString(key, v).apply();
    }

    public static boolean getBoolean(String key, String jid) {
        // Per-contact flags are stored under the key with the jid appended. For example, key
        // "hide" and jid "abc" read the boolean stored at "hideabc".
        return getSharedBool(getContext(), key + jid);
    }

    public static boolean getGBPrivacyKey(String key, String jid) {
        return getBoolean(key, jid);
    }

    public static void SetSharedPrivacy(PreferenceManager pm, String name) {
        pm.setSharedPreferencesName(name);
    }

    public static String GBWA() {
        return "GB";
    }

    public static String GBWA1() {
        return getContext().getPackageName();
    }

    public static String GBWA3() {
        // Matches the file name the platform uses for the default shared preferences: package name
        // plus "_preferences".
        return getContext().getPackageName() + "_preferences";
    }

    // UI helpers

    public static int dp(float v) {
        // Converts dp to pixels with the system display density and rounds up. For example, 10dp
        // at density 2.625 is 26.25, which becomes 27 pixels.
        return (int) Math.ceil(v * Resources.getSystem().getDisplayMetrics().density);
    }

    public static FrameLayout.LayoutParams createFrame(int w, int h, int gravity, float l, float t, float r, float b) {
        // Width, height and all four margins are given in dp and converted here.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp(w), dp(h), gravity);
        lp.setMargins(dp(l), dp(t), dp(r), dp(b));
        return lp;
    }

    private static Drawable oval(int size, int color) {
        ShapeDrawable d = new ShapeDrawable(new OvalShape());
        d.setIntrinsicWidth(size);
        d.setIntrinsicHeight(size);
        d.getPaint().setColor(color);
        return d;
    }

    /**
     * A pressed color of 0 means no pressed state, so a plain oval is returned. Otherwise the
     * pressed entry is added first, because a state list picks the first matching entry and the
     * empty state set matches every state.
     */
    public static Drawable createBackgroundDrawable(int size, int color, int pressed) {
        if (pressed == 0)
            return oval(size, color);
        StateListDrawable s = new StateListDrawable();
        s.addState(new int[]{android.R.attr.state_pressed}, oval(size, pressed));
        s.addState(new int[0], oval(size, color));
        return s;
    }

    public static void StatusNavColorContacts(Window w, int color) {
        w.setStatusBarColor(color);
        w.setNavigationBarColor(color);
    }

    public static void ActionBarColor(ActionBar bar) {
        // The bar color comes from the action_bar_color preference, which reads 0 (fully
        // transparent) when unset.
        bar.setBackgroundDrawable(new ColorDrawable(getIntfromKey(getContext(), "action_bar_color")));
    }

    public static void styleNameText(TextView t) {
        t.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public static void styleSubText(TextView t) {
        styleText(t);
        // Sets 14sp text in opaque mid gray.
        t.setTextColor(0xFF808080);
    }

    public static void styleText(TextView t) {
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    public static void styleView(View v) {
        v.setPadding(dp(8), dp(8), dp(8), dp(8));
    }

    public static void styleListView(ListView v) {
        styleView(v);
    }

    public static void hideKeyboard(View v) {
        ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static void setupActivity(Activity a) {
        // Remembers the activity as mContext for later helpers.
        mContext = a;
    }

    public static void showChoiceDialog(Context ctx, String[] items, int resId, DialogInterface.OnClickListener l, String title) {
        // Opens with no item checked (-1). A tap dismisses the dialog first and then hands the
        // chosen index to the caller's listener.
        new AlertDialog.Builder(ctx).setTitle(title).setSingleChoiceItems(items, -1, (d, w) -> {
            d.dismiss();
            l.onClick(d, w);
        }).setNegativeButton(android.R.string.cancel, null).show();
    }

    // Navigation

    public static void StartActivity(Class<?> cls, Context ctx) {
        ctx.startActivity(new Intent(ctx, cls));
    }

    public static void ActionView(String url, Context ctx) {
        ctx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static String getUpdateLink(Context ctx) {
        return "https://play.google.com/store/apps/details?id=" + ctx.getPackageName();
    }

    public static String getUrl() {
        return getUpdateLink(getContext());
    }

    public static String getSupportUrl() {
        return getUrl();
    }

    public static void callNumber(Activity a, String number) {
        a.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static int checkNumber(String jid) {
        // Returns 1 when the jid is a key in the blocked map, else 0.
        return ContactStore.get().getBlocked().containsKey(jid) ? 1 : 0;
    }

    public static void StratReadLogs(Activity a) {
        StartActivity(CrashLogActivity.class, a);
    }

    // Contacts and other host objects

    public static ContactStore getContactManager() {
        return ContactStore.get();
    }

    public static ContactStore contactNames() {
        return getContactManager();
    }

    public static PhotoLoader getPhotoLoaderFactory() {
        return PHOTOS;
    }

    public static X.Contact getContact(String jid) {
        // Parses the jid string before the contact lookup.
        return getContactManager().getContact(JidUtils.parse(jid));
    }

    public static float emojiScale() {
        return 1f;
    }

    public static ContactListAdapter getContactAdapter(ListView list) {
        return (ContactListAdapter) list.getAdapter();
    }

    public static int getContactPosition(ListView list, int row) {
        // Turns a list row into an adapter index by subtracting header rows. For example, row 3
        // with one header gives index 2.
        return row - list.getHeaderViewsCount();
    }

    public static String getContactName(Context ctx, String jid) {
        return getContactManager().getDisplayName(jid);
    }

    public static String getContactName() {
        return getContactName(getContext(), object_jid.getRawString());
    }

    public static ArrayList<ObjectList> getBlockList() {
        ArrayList<ObjectList> list = new ArrayList<>();
        // Each blocked entry's value is treated as epoch milliseconds and also shown as a short
        // time-of-day string; the trailing 0 is passed unchanged.
        for (Map.Entry<String, Long> e : getContactManager().getBlocked().entrySet())
            list.add(new ObjectList(e.getKey(), e.getValue(), DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date(e.getValue())), 0));
        return list;
    }

    public static void markMentions(ArrayList<MentionItem> list, ImageView v) {
        // The view is hidden when the list is null or empty and shown otherwise.
        v.setVisibility(list == null || list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    // Messages, database and notifications

    public static void sendMessage(String number, String text) {
        ((MessageDb) DatabaseHolder.openHelper).insertMessage(number, true, text);
    }

    public static void sendMessage(Context ctx, String code, String message, String target) {
        // Forwards to downloadUpdate, with code as the version, message as the URL and target as
        // the file name.
        downloadUpdate(ctx, code, message, target);
    }

    public static Cursor queryChatMessages(SQLiteDatabase db, String jid, long chatId, boolean tableType) {
        // Returns every column for the jid, ordered by timestamp.
        return db.query(MessageDb.TABLE, null, "key_remote_jid = ?", new String[]{jid}, null, null, "timestamp");
    }

    public static Cursor querySenderMessages(SQLiteDatabase db, String jid, long chatId, boolean tableType, long senderRowId) {
        // Same as above, but only rows whose key_from_me is 0, meaning messages received from
        // others.
        return db.query(MessageDb.TABLE, null, "key_remote_jid = ? AND key_from_me = 0", new String[]{jid}, null, null, "timestamp");
    }

    public static void showMessage(Activity a, String text, Object source, long id, String key, boolean fromMe) {
        // Shows only the text in a plain OK dialog.
        new AlertDialog.Builder(a).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void printLog(String s) {
        Log.d(GBWA(), s);
    }

    public static void createNotificationChannel(Context ctx) {
        // Registers a low-importance channel with id unsent_messages. Calling it again with the
        // same id does not create a second channel.
        ctx.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("unsent_messages", "Unsent messages", NotificationManager.IMPORTANCE_LOW));
    }

    /**
     * Cancels the notification posted with id 0.
     */
    public static void cancelNotification(Context ctx) {
        ((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(0);
    }

    public static void resetPrefs(SharedPreferences p, Activity a) {
        // Clears every preference, then recreates the activity so its views reload from the empty
        // preferences.
        p.edit().clear().apply();
        a.recreate();
    }

    // Update check and network

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Reads 8 KB chunks until read returns -1 at end of stream. A read of 0 also ends the
        // loop. The stream is closed afterwards.
        for (int n; (n = in.read(buf)) > 0; )
            out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }

    public static String fetchText(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            // The body is decoded as UTF-8, and the connection is disconnected even when reading
            // throws.
            return new String(read(c.getInputStream()), "UTF-8");
        } finally {
            c.disconnect();
        }
    }

    public static int update_code() {
        return BuildConfig.VERSION_CODE;
    }

    private static void save(Context ctx, String name, String text) throws IOException {
        // Creates or overwrites the named file under the app's files directory.
        OutputStream out = new FileOutputStream(new File(ctx.getFilesDir(), name));
        out.write(text.getBytes("UTF-8"));
        out.close();
    }

    public static void saveExtra(Activity a, String text) throws IOException {
        save(a, "extra", text);
    }

    public static void saveDetails(Activity a, String text) throws IOException {
        save(a, "details", text);
    }

    public static void afterUpdateCheck(Activity a) {
        // Stores the check time as a decimal string of epoch milliseconds.
        setSharedString(a, "last_update_check", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Queues the URL with the system download manager, saving to the public Downloads folder as
     * name-version.apk. For example, name "GB" and version "2" give GB-2.apk.
     */
    public static void downloadUpdate(Context ctx, String version, String url, String name) {
        ((android.app.DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(
                new android.app.DownloadManager.Request(Uri.parse(url)).setTitle(name).setDescription(version)
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name + "-" + version + ".apk"));
    }

    public static boolean isOnline(Context ctx) {
        NetworkInfo n = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // There is no active network when the info is null, which counts as offline.
        return n != null && n.isConnected();
    }

    // Files and backup

    public static long[] ConvertFileLong(File f) {
        // Returns the total bytes of a file or directory tree in a one-element array. A directory
        // adds nothing itself, only through its children. Example: a folder with files of 100 and
        // 50 bytes gives {150}. For a plain file listFiles is null, so only its length counts.
        long size = f.isDirectory() ? 0 : f.length();
        File[] children = f.listFiles();
        if (children != null)
            for (File c : children)
                size += ConvertFileLong(c)[0];
        return new long[]{size};
    }

    public static void DeleteDirectory2(File f) {
        // Deletes children depth-first before the directory itself, since a non-empty directory
        // cannot be deleted.
        File[] children = f.listFiles();
        if (children != null)
            for (File c : children)
                DeleteDirectory2(c);
        f.delete();
    }

    public static void deleteCache(Preference p) {
        // The path to delete is the preference's summary text; deleteLogs and deleteDb go through
        // the same route.
        DeleteDirectory2(new File(p.getSummary().toString()));
    }

    public static void deleteLogs(Preference p) {
        deleteCache(p);
    }

    public static void deleteDb(Preference p) {
        deleteCache(p);
    }

    public static void restoreData(Context ctx) {
        // Starts GBAsyncTask with a false flag, the external-storage folder named after GBWA, and
        // the app's data directory (the parent of filesDir).
        new GBAsyncTask(ctx, false, new File(Environment.getExternalStorageDirectory(), GBWA()),
                ctx.getFilesDir().getParentFile()).execute();
    }

    public static void showRestartToast(Context ctx) {
        ShowToast(RESTART, ctx);
    }

    // Settings, themes, lock and widget

    public static void DialogToApply(Activity a) {
        new AlertDialog.Builder(a).setMessage(RESTART).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void setIcon(Context ctx, int which) {
        setSharedInt(ctx, "icon", which);
    }

    private static File themes(Context ctx) {
        File dir = new File(ctx.getFilesDir(), "themes");
        // Ensures the themes folder exists before it is read or written; it does nothing if the
        // folder is already there.
        dir.mkdirs();
        return dir;
    }

    public static void DialogSaveTheme(Activity a) {
        EditText name = new EditText(a);
        new AlertDialog.Builder(a).setView(name).setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // The theme file is named by whatever the user typed and is overwritten if it
                    // already exists.
                    try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(themes(a), name.getText().toString())))) {
                        // Copying into a HashMap gives a Serializable snapshot of every preference
                        // entry to write.
                        out.writeObject(new HashMap<>(prefs(a).getAll()));
                    } catch (IOException e) {
                        ShowToast(e.toString(), a);
                    }
                }).show();
    }

    @SuppressWarnings("unchecked")
    public static void LoadTheme(Activity a) {
        // Theme names are the file names in the themes folder, and the chosen index selects one.
        String[] names = themes(a).list();
        showChoiceDialog(a, names, 0, (d, w) -> {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(themes(a), names[w])))) {
                SharedPreferences.Editor ed = prefs(a).edit();
                // Each value goes back through the editor method for its type: sets use
                // putStringSet and anything else is cast to String. Keys missing from the theme
                // keep their current values.
                for (Map.Entry<String, Object> e : ((Map<String, Object>) in.readObject()).entrySet()) {
                    Object v = e.getValue();
                    if (v instanceof Boolean) ed.putBoolean(e.getKey(), (Boolean) v);
                    else if (v instanceof Integer) ed.putInt(e.getKey(), (Integer) v);
                    else if (v instanceof Long) ed.putLong(e.getKey(), (Long) v);
                    else if (v instanceof Float) ed.putFloat(e.getKey(), (Float) v);
                    else if (v instanceof Set) ed.putStringSet(e.getKey(), (Set<String>) v);
                    else ed.putString(e.getKey(), (String) v);
                }
                ed.apply();
                // Recreates the activity so the restored settings take effect.
                a.recreate();
            } catch (IOException | ClassNotFoundException e) {
                ShowToast(e.toString(), a);
            }
        }, null);
    }

    public static void ShareTheme(Activity a) {
        // Shares the preferences' map toString dump as plain text, which is a readable listing and
        // not the serialized form LoadTheme reads.
        a.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, prefs(a).getAll().toString()), null));
    }

    public static void ShareThemeDEV(Activity a) {
        ShareTheme(a);
    }

    public static void showThemeOption(Activity a) {
        showChoiceDialog(a, new String[]{"Save", "Load", "Share"}, 0, (d, w) -> {
            // Index 0 saves, 1 loads, and any other index shares.
            if (w == 0) DialogSaveTheme(a);
            else if (w == 1) LoadTheme(a);
            else ShareTheme(a);
        }, null);
    }

    public static void restorePrefsDefaultDialog(Activity a) {
        new AlertDialog.Builder(a).setMessage("Restore the default settings?").setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, w) -> resetPrefs(prefs(a), a)).show();
    }

    public static void IsHide2TicksDialog(Activity a) {
        new AlertDialog.Builder(a).setMessage("The second tick is hidden for this contact.").setPositiveButton(android.R.string.ok, null).show();
    }

    public static void setChatLocked(Activity a, boolean v) {
        setSharedBool("chat_locked", v, a);
    }

    public static void enableAppLocked(Activity a, boolean v) {
        setSharedBool("app_locked", v, a);
    }

    public static void onWidgetAction(Context ctx) {
        // Flips widget_seen on each call; an unset key starts as false, so the first call stores
        // true.
        setSharedBool("widget_seen", !getSharedBool(ctx, "widget_seen"), ctx);
    }

    public static void updateView(Context ctx, String action) {
        AppWidgetManager m = AppWidgetManager.getInstance(ctx);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call share one broadcast intent
        // whose action is replaced. FLAG_IMMUTABLE is required when targeting Android 12 or later.
        PendingIntent click = PendingIntent.getBroadcast(ctx, 0, new Intent(ctx, WidgetSeen.class).setAction(action),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        for (int id : m.getAppWidgetIds(new ComponentName(ctx, WidgetSeen.class))) {
            // Each widget instance is rebuilt from the initial layout declared in its provider
            // info.
            int layout = m.getAppWidgetInfo(id).initialLayout;
            RemoteViews views = new RemoteViews(ctx.getPackageName(), layout);
            // The layout is inflated locally only to read its root view id, so the click is
            // attached to the widget's root view.
            views.setOnClickPendingIntent(LayoutInflater.from(ctx).inflate(layout, null).getId(), click);
            // Pushes the rebuilt views, replacing that instance's previous ones.
            m.updateAppWidget(id, views);
        }
    }
}
