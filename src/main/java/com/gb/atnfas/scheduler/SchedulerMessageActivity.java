/*
 * Lists the saved scheduled messages, lets the user add, edit or delete them, and can show a count
 * badge on a menu icon. onCreate builds the layout, the action bar and status bar colors and a
 * floating add button, then loads the rows. onResume loads them again each time the screen
 * returns, so changes made in AddScheduleMessage or EditActivity show up. Every database access is
 * wrapped in open and close calls on the shared sqLiteAdapter. objectAlerts holds the loaded rows,
 * and both the add button and the context menu read from it.
 */
package com.gb.atnfas.scheduler;

import X.BaseActivity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.gb.atnfas.CombinedDrawable;
import com.gb.atnfas.CountDrawable;
import com.gb.atnfas.GB;

import java.util.ArrayList;

public class SchedulerMessageActivity extends BaseActivity {
    private static final String TAG = SchedulerMessageActivity.class.getName();
    private ListView listView;
    private SQLiteAdapter sqLiteAdapter;
    /**
     * Replaced as a whole by getListSchedule. Context menu positions index straight into it, so it
     * has to stay in the same order as the rows on screen.
     */
    public ArrayList<object_alert> objectAlerts;
    /**
     * Set only by initBadgeIcon. While it is still null, onResume skips the badge update.
     */
    CountDrawable badge;
    LayerDrawable icon;

    /**
     * The menu item's icon must be a LayerDrawable, or the cast throws. A CountDrawable already in
     * the badge layer is reused, so repeated calls do not stack new drawables. mutate() runs
     * before the layer is replaced so the change does not reach other users of the same icon
     * state.
     */
    private void initBadgeIcon(MenuItem menuItem) {
        icon = (LayerDrawable) menuItem.getIcon();
        String badgeLayerName = unmaskString("").intern();
        Drawable reuse = icon.findDrawableByLayerId(GB.getid(badgeLayerName, this));
        if (reuse instanceof CountDrawable) {
            badge = (CountDrawable) reuse;
        } else {
            badge = new CountDrawable(this);
        }
        icon.mutate();
        icon.setDrawableByLayerId(GB.getid(badgeLayerName, this), badge);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This reloads even on first launch, right after onCreate has loaded once, so the list
        // always reflects the database when the screen is visible.
        getListSchedule();
        updateList();
        if (badge != null) {
            setBadgeIcon();
        }

    }

    /**
     * setBadgeCount is handed the badge and opens its own database session around the call.
     */
    private void setBadgeIcon() {
        sqLiteAdapter.open();
        sqLiteAdapter.setBadgeCount(badge);
        sqLiteAdapter.close();
    }

    private void updateList() {

        AdapterScheduler adapterScheduler = new AdapterScheduler(this);
        adapterScheduler.notifyDataSetChanged();
        // A new adapter is attached on every refresh instead of updating the old one. The list is
        // then registered again for the long-press context menu.
        listView.setAdapter(new AdapterScheduler(this));
        registerForContextMenu(listView);

    }
    /**
     * Opens and closes the adapter by itself, so callers that already hold it open, such as
     * onCreate, end up with nested open and close calls.
     */
    private void getListSchedule() {

        objectAlerts = new ArrayList<>();
        sqLiteAdapter.open();
        objectAlerts = sqLiteAdapter.listScheduler();
        sqLiteAdapter.close();

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        // The context menu is built only for the list view. One item is removed right after it is
        // inflated.
        if (v.getId() == GB.getid(unmaskString("").intern(), this)) {
            inflater.inflate(GB.getID(unmaskString("").intern(), unmaskString("").intern(), this), menu);
            menu.removeItem(GB.getid(unmaskString("").intern(), this));

        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GB.getlayout(unmaskString("").intern(), this));
        listView = (ListView) findViewById(GB.getid(unmaskString("").intern(), this));
        GB.setupActivity(this);
        if (!GB.getBool(this, unmaskString("").intern())) {
            // Used when the boolean setting is false. The same ARGB constant also colors the
            // status bar and the floating button.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(-11427096));
        } else {
            GB.ActionBarColor(getSupportActionBar());
        }
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(-11427096);
        }
        GB.StatusNavColorContacts(getWindow(), 223);
        ImageView fab = new ImageView(this);

        fab.setScaleType(ImageView.ScaleType.CENTER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable knob = GB.createBackgroundDrawable(GB.dp(56), -11427096, 0);
            fab.setBackgroundDrawable(knob);
        } else {
            Drawable knob = GB.createBackgroundDrawable(GB.dp(56), -11427096, 0);
            Drawable domeDrawable = GB.loadDrawable(this, GB.getdrawable(unmaskString("").intern(), this)).mutate();
            domeDrawable.setColorFilter(new PorterDuffColorFilter(0xFF000000, PorterDuff.Mode.MULTIPLY));
            CombinedDrawable combo = new CombinedDrawable(domeDrawable, knob, 0, 0);
            combo.setIconSize(GB.dp(56), GB.dp(56));
            fab.setBackgroundDrawable(combo);
        }
        // -1 is 0xFFFFFFFF, so the icon is tinted opaque white.
        fab.setColorFilter(-1);
        fab.setImageResource(GB.getdrawable(unmaskString("").intern(), this));
        // Places the button at the bottom end corner with 16 dp margins on every side.
        addContentView(fab, GB.createFrame(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 56 : 60, Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 56 : 60, (Gravity.END | Gravity.BOTTOM), 16.0F, 16.0F, 16.0F, 16.0F));
        fab.setOnClickListener(new View.OnClickListener() {
            // Each of the four bytes is XORed with the key and then masked with 0xFF, so only the
            // key's low byte, 0x8a, has any effect.
            private static int unmaskInt(int masked) {
                int[] data = new int[4];
                data[3] = (masked >> 24) & 0xFF;
                data[2] = (masked >> 16) & 0xFF;
                data[1] = (masked >> 8) & 0xFF;
                data[0] = masked & 0xFF;

                for (int i = 0; i < data.length; i++) {
                    data[i] = data[i] ^ 0x5732ef8a;
                }

                return (data[0] & 0xFF) | ((data[1] & 0xFF) << 8) |
                       ((data[2] & 0xFF) << 16) | ((data[3] & 0xFF) << 24);
            }

            // Hides the activity's own unmaskString, so strings inside onClick go through these
            // keys instead.
            private static String unmaskString(String masked) {
                StringBuilder sb = new StringBuilder();
                char[] chars = masked.toCharArray();

                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0:
                            sb.append((char)(chars[i] ^ 0x22a74));
                            break;
                        case 1:
                            sb.append((char)(chars[i] ^ 0x56915f47));
                            break;
                        case 2:
                            sb.append((char)(chars[i] ^ 0x10a4ff01));
                            break;
                        default:
                            sb.append((char)(~chars[i]));
                    }
                }
                return sb.toString();
            }

            @Override
            public void onClick(View v) {
                Intent start = new Intent(SchedulerMessageActivity.this, AddScheduleMessage.class);
                int key;

                // Passes the request code of the last loaded row, or 0 when the list is empty, so
                // AddScheduleMessage gets a starting code.
                if(objectAlerts.size()-1 >=0){
                    key =  objectAlerts.get(objectAlerts.size()-1).getRequest_code();
                }else{
                    key = 0;
                }

                start.putExtra(unmaskString("").intern(), key);
                startActivity(start);
            }
        });

        // objectAlerts is first filled here. The button's listener reads it only when clicked,
        // which is after this runs.
        sqLiteAdapter = new SQLiteAdapter(getApplicationContext());
        sqLiteAdapter.open();
        getListSchedule();
        updateList();
        sqLiteAdapter.close();


    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // menuInfo.position is the long-pressed row and is used directly as an index into
        // objectAlerts.
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        if (item.getItemId() == GB.getid(unmaskString("").intern(), this)) {
            sqLiteAdapter.open();
            // When exactly one row is left, the scheduler ids are reset instead of cancelling that
            // row's alarm and deleting it by id. In both cases the row is then removed from
            // objectAlerts and the list is rebuilt.
            if (objectAlerts.size() == 1) {
                sqLiteAdapter.resetSchedulerId();

            } else {
                AddScheduleMessage.cancelScheduleAlarm(this, objectAlerts.get(menuInfo.position).getRequest_code());

                sqLiteAdapter.deleteScheduler_message(objectAlerts.get(menuInfo.position).get_id(), true);

            }


            objectAlerts.remove(menuInfo.position);
            updateList();
            sqLiteAdapter.close();
        } else if (item.getItemId() == GB.getid(unmaskString("").intern(), this)) {
            // Sends the row's message text and its database _id to EditActivity. onResume reloads
            // the list when that activity returns.
            Intent i = new Intent(SchedulerMessageActivity.this, EditActivity.class);
            String message = objectAlerts.get(menuInfo.position).getText_message();
            i.putExtra(unmaskString("").intern(), message);
            int key = objectAlerts.get(menuInfo.position).get_id();
            i.putExtra(unmaskString("").intern(), key);
            startActivity(i);
        }

        // The superclass result is returned for both handled and unhandled items.
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the options menu, tints one drawable white with SRC_ATOP, and sets it as the
        // icon of an item that starts out hidden.
        getMenuInflater().inflate(
                GB.getID(unmaskString("").intern(), unmaskString("").intern(), this), menu);
        Drawable remove_all = GB.loadDrawable(this, GB.getdrawable(unmaskString("").intern(), this));
        remove_all.setColorFilter(-1,PorterDuff.Mode.SRC_ATOP);
        menu.findItem(GB.getID(unmaskString("").intern(), unmaskString("").intern(), this)).setIcon(remove_all).setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == GB.getid(unmaskString("").intern(), this)) {

            // Resets the scheduler ids, then reloads and rebuilds the list inside a single open
            // and close pair.
            sqLiteAdapter.open();
            sqLiteAdapter.resetSchedulerId();
            getListSchedule();
            updateList();
            sqLiteAdapter.close();
        } else if (item.getItemId() == GB.getid(unmaskString("").intern(), this)) {
        } else if (item.getItemId() == GB.getid(unmaskString("").intern(), this)) {
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Changes each char by its index mod 4: positions 0 to 2 are XORed with their own key, and
     * position 3 is bitwise complemented. The cast to char keeps only the key's low 16 bits, for
     * example 0x4090e acts as 0x090e.
     */
    private static String unmaskString(String masked) {
        StringBuilder sb = new StringBuilder();
        char[] chars = masked.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char)(chars[i] ^ 0x4090e));
                    break;
                case 1:
                    sb.append((char)(chars[i] ^ 0x5863b180));
                    break;
                case 2:
                    sb.append((char)(chars[i] ^ 0x524dab14));
                    break;
                default:
                    sb.append((char)(~chars[i]));
            }
        }
        return sb.toString();
    }

    /**
     * Splits the int into four bytes, XORs each with the key, and rejoins them. Only the low byte,
     * 0x5c, takes effect, so 0x0000005c becomes 0x5c5c5c00.
     */
    private static int unmaskInt(int masked) {
        int[] data = new int[4];
        data[3] = (masked >> 24) & 0xFF;
        data[2] = (masked >> 16) & 0xFF;
        data[1] = (masked >> 8) & 0xFF;
        data[0] = masked & 0xFF;

        for (int i = 0; i < data.length; i++) {
            data[i] = data[i] ^ 0xe8d5c05c;
        }

        return (data[0] & 0xFF) | ((data[1] & 0xFF) << 8) |
               ((data[2] & 0xFF) << 16) | ((data[3] & 0xFF) << 24);
    }
}
