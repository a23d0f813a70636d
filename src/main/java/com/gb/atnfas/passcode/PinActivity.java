/*
 * Runs a four-digit passcode screen that either checks the stored passcode or sets, changes or
 * clears it, depending on a mode read from the launching intent's extras. onCreate wires the
 * keypad buttons to btnListener, builds the passcode display and a masked single-line field in the
 * top layout, and fixes type and action. Each key press appends a character to passcodeET, and the
 * fourth one triggers onPasscodeInputted, which dispatches on type. checkPasscode and setPasscode
 * share one preference key and one salting rule over the default SharedPreferences, and
 * onPasscodeError shakes the message and clears the entry. settings and passcodeET are only
 * assigned in onCreate, so every check, write or key press depends on it having run first.
 */
package com.gb.atnfas.passcode;

import X.BaseActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellario.HomeActivity;
import com.gb.atnfas.GB;

public class PinActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = PinActivity.class.getName();
    public static final String PASSWORD_PREFERENCE_KEY = "";
    public static final String PASSWORD_SALT = "";

    // Screen modes passed in through the extras
    private static final int ENABLE = 0;
    private static final int DISABLE = 1;
    private static final int CHANGE = 2;
    /**
     * CONFIRM is also the fallback when there are no extras or no mode key. A mode outside 0 to 3
     * reaches the default branch of onPasscodeInputted, where the entry is cleared and nothing
     * else happens.
     */
    private static final int CONFIRM = 3;

    /**
     * Taken from the launching intent in onCreate; null when the intent carries no extras.
     */
    Bundle extras;
    /**
     * Created in onCreate and added to the top layout, so it is null until then; btnListener,
     * onPasscodeInputted and the error animation all use it.
     */
    protected AnimatingTextView passcodeET = null;
    /**
     * Holds the prompt. ENABLE and CHANGE replace its text between steps, and the error animation
     * changes its color at start and end.
     */
    protected TextView tvMessage = null;

    /**
     * Default shared preferences, assigned in onCreate; both checkPasscode and setPasscode read
     * the passcode hash through it.
     */
    private SharedPreferences settings;
    /**
     * Current mode, -1 only until onCreate sets it. CHANGE rewrites it to ENABLE once the old code
     * is verified, so one screen runs both steps.
     */
    private int type = -1;
    /**
     * First entry during ENABLE; null means the next entry counts as the first. A mismatch resets
     * it to null so the user starts over.
     */
    private String oldPasscode = null;
    /**
     * Intent action, or a default value when the intent or its action is null. onBackPressed and
     * onPasscodeInputted compare it to choose what happens after the screen closes.
     */
    String action;
    // Appends the digit of the pressed key and checks the passcode once four digits are in
    private View.OnClickListener btnListener = v -> {
        int id = v.getId();
        // Ten branches, one for each keypad button registered in onCreate; the first matching id
        // wins. A view that matches none appends nothing but still reaches the length check below.
        if (id == GB.getid(decodeString("").intern())) {
            passcodeET.appendCharacter(decodeString("").intern());
        } else if (id == GB.getid(decodeString("").intern())) {
            passcodeET.appendCharacter(decodeString("").intern());
        } else if (id == GB.getid(decodeString("").intern())) {
            passcodeET.appendCharacter(decodeString("").intern());
        } else if (id == GB.getid(decodeString("").intern())) {
            passcodeET.appendCharacter(decodeString("").intern());
        } else if (id == GB.getid(decodeString("").intern())) {
            passcodeET.appendCharacter(decodeString("").intern());
        } else if (id == GB.getid(decodeString("").intern())) {
            passcodeET.appendCharacter(decodeString("").intern());
        } else if (id == GB.getid(decodeString("").intern())) {
            passcodeET.appendCharacter(decodeString("").intern());
        } else if (id == GB.getid(decodeString("").intern())) {
            passcodeET.appendCharacter(decodeString("").intern());
        } else if (id == GB.getid(decodeString("").intern())) {
            passcodeET.appendCharacter(decodeString("").intern());
        } else if (id == GB.getid(decodeString("").intern()))
            passcodeET.appendCharacter(decodeString("").intern());

        // Equality with 4 means input is processed exactly when the fourth character lands.
        // onPasscodeInputted calls eraseAllCharacters before acting on the code, so the next
        // attempt starts from an empty entry.
        if (passcodeET.length() == 4) {
            onPasscodeInputted();
        }
    };


    /**
     * Called from onClick for the delete button; a long press on that button calls
     * eraseAllCharacters instead.
     */
    private void deleteNumber() {
        passcodeET.eraseLastCharacter();
    }

    // XORs every byte of the value with a fixed key
    private static int decodeInt(int encodedValue) {
        // Each byte is masked to 0xFF on reassembly, so only the low byte of key affects the
        // result. Bytes are split and rebuilt in the same positions, leaving the int layout
        // unchanged apart from the XOR.
        int key = 0xd5cd844;
        int[] bytes = new int[4];
        bytes[3] = (encodedValue >> 24) & 0xFF;
        bytes[2] = (encodedValue >> 16) & 0xFF;
        bytes[1] = (encodedValue >> 8) & 0xFF;
        bytes[0] = encodedValue & 0xFF;

        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= key;
        }

        return (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8) | ((bytes[2] & 0xFF) << 16) | ((bytes[3] & 0xFF) << 24);
    }

    // Decodes a string by XORing its characters with keys that cycle every four characters
    private static String decodeString(String encodedString) {
        // Position i mod 4 picks the transform. The first three positions XOR with their constant
        // and the char cast keeps the low 16 bits, while the fourth position flips every bit. The
        // output always has the same length as the input.
        StringBuilder decoded = new StringBuilder();
        char[] chars = encodedString.toCharArray();

        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    decoded.append((char) (chars[i] ^ 0x2803d));
                    break;
                case 1:
                    decoded.append((char) (chars[i] ^ 0x56ae768c));
                    break;
                case 2:
                    decoded.append((char) (chars[i] ^ 0x78c94484));
                    break;
                default:
                    decoded.append((char) ~chars[i]);
            }
        }

        return decoded.toString();
    }

    /**
     * Wraps the candidate in the salt on both sides, hashes it with HashUtils.getSHA1 and compares
     * the result case-insensitively with the stored string. An absent key is compared as an empty
     * string. Salt and key must match setPasscode, or a saved code would never verify.
     */
    public boolean checkPasscode(String passcode) {
        String SALT = decodeString("").intern();
        String hashed = HashUtils.getSHA1(SALT + passcode + SALT);
        String preferenceKey = decodeString("").intern();
        return hashed.equalsIgnoreCase(settings.contains(preferenceKey) ? settings.getString(preferenceKey, "") : "");
    }

    @Override
    public void onBackPressed() {
        // HomeActivity is started only when action equals the value tested here. In every case the
        // screen then closes without calling setResult, so a caller waiting for a result receives
        // the default canceled code.
        if (action.equals(decodeString("").intern())) {
            GB.StartActivity(HomeActivity.class, PinActivity.this);
        }
        finish();
    }

    /**
     * Only the delete button is registered with this activity as its click listener; every other
     * id is ignored here.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == GB.getid(decodeString("").intern()))
            this.deleteNumber();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the findViewById calls below.
        setContentView(GB.getlayout(decodeString("").intern(), PinActivity.this));
        GB.context = PinActivity.this;
        GB.mContext = PinActivity.this;
        // Registers the ten keypad buttons with btnListener. Any id changed here must also change
        // in btnListener's branches.
        findViewById(GB.getid(decodeString("").intern())).setOnClickListener(btnListener);
        findViewById(GB.getid(decodeString("").intern())).setOnClickListener(btnListener);
        findViewById(GB.getid(decodeString("").intern())).setOnClickListener(btnListener);
        findViewById(GB.getid(decodeString("").intern())).setOnClickListener(btnListener);
        findViewById(GB.getid(decodeString("").intern())).setOnClickListener(btnListener);
        findViewById(GB.getid(decodeString("").intern())).setOnClickListener(btnListener);
        findViewById(GB.getid(decodeString("").intern())).setOnClickListener(btnListener);
        findViewById(GB.getid(decodeString("").intern())).setOnClickListener(btnListener);
        findViewById(GB.getid(decodeString("").intern())).setOnClickListener(btnListener);
        findViewById(GB.getid(decodeString("").intern())).setOnClickListener(btnListener);
        String deleteButtonName = decodeString("").intern();
        // The delete button gets a click handler (this) and a long-press handler that clears all
        // input. Returning true consumes the long press, so no click follows it.
        findViewById(GB.getid(deleteButtonName)).setOnClickListener(PinActivity.this);
        findViewById(GB.getid(deleteButtonName)).setOnLongClickListener(v -> {
            passcodeET.eraseAllCharacters(true);
            return true;
        });

        // setStatusBarColor exists from API 21 onward, which is why the version guard is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(decodeString("").intern()));
        }
        settings = PreferenceManager.getDefaultSharedPreferences(this);
        // The nested conditional uses the same default when either the intent or its action is
        // null. action is therefore never null, and the equals calls made on it later cannot
        // throw.
        action = getIntent() != null ? getIntent().getAction() != null ? getIntent().getAction() : decodeString("").intern() : decodeString("").intern();
        tvMessage = findViewById(GB.getid(decodeString("").intern()));
        tvMessage.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        extras = getIntent().getExtras();
        if (extras != null) {
            String msg = extras.getString(decodeString("").intern());
            if (msg != null) {
                tvMessage.setText(msg);
            }
            // A missing mode key falls back to CONFIRM, matching the no-extras branch.
            this.type = extras.getInt(decodeString("").intern(), CONFIRM);
        } else {
            this.type = CONFIRM;
        }
        GB.setupActivity(PinActivity.this);
        RelativeLayout rootLayout = findViewById(GB.getid(decodeString("").intern()));
        Resources resources = getResources();
        Context context = getBaseContext();
        rootLayout.setBackgroundColor(resources.getColor(GB.getID(decodeString("").intern(), decodeString("").intern(), context)));
        FrameLayout topLayout = findViewById(GB.getid(decodeString("").intern()));
        // addView without explicit params gives the view FrameLayout.LayoutParams, which is why
        // the cast on the next line holds.
        topLayout.addView(this.passcodeET = new AnimatingTextView(PinActivity.this));
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.passcodeET.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.leftMargin = GB.dp(70);
        layoutParams.rightMargin = GB.dp(70);
        layoutParams.bottomMargin = GB.dp(6);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        this.passcodeET.setLayoutParams(layoutParams);
        // A second single-line field is placed in the same bottom-centered slot as the display.
        // Its cursor is hidden, and setupEditText sets its input type and masking.
        EditTextBoldCursor editText = new EditTextBoldCursor(PinActivity.this);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 36.0f);
        editText.setTextColor(Color.WHITE);
        editText.setMaxLines(1);
        editText.setLines(1);
        editText.setGravity(Gravity.CENTER_HORIZONTAL);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setTypeface(Typeface.DEFAULT);
        editText.setBackgroundDrawable(null);
        editText.setCursorColor(Color.WHITE);
        editText.setCursorSize(GB.dp(0));
        topLayout.addView(editText);
        layoutParams = (FrameLayout.LayoutParams) editText.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.leftMargin = GB.dp(70);
        layoutParams.rightMargin = GB.dp(70);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        editText.setLayoutParams(layoutParams);
        editText.setCursorVisible(false);

        // Protected hook, so a subclass can change how the field accepts input.
        setupEditText(editText);

        FrameLayout divider = new FrameLayout(PinActivity.this);
        // ARGB color with alpha 0x26 (38 of 255, about 15%): a faint white line one unit high
        // across the bottom of the top layout.
        divider.setBackgroundColor(0x26ffffff);
        topLayout.addView(divider);
        layoutParams = (FrameLayout.LayoutParams) divider.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = GB.dp(1);
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        layoutParams.leftMargin = GB.dp(20);
        layoutParams.rightMargin = GB.dp(20);
        divider.setLayoutParams(layoutParams);
    }

    protected void onPasscodeError() {
        // The anonymous Thread is only handed over as a Runnable. Its run executes on the UI
        // thread, and no separate thread is started.
        runOnUiThread(new Thread() {
            // Same byte-wise XOR as decodeInt, with its own key.
            private int decodeErrorInt(int encodedValue) {
                int key = 0xeb72232e;
                int[] bytes = new int[4];
                bytes[3] = (encodedValue >> 24) & 0xFF;
                bytes[2] = (encodedValue >> 16) & 0xFF;
                bytes[1] = (encodedValue >> 8) & 0xFF;
                bytes[0] = encodedValue & 0xFF;

                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] ^= key;
                }

                return (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8) | ((bytes[2] & 0xFF) << 16) | ((bytes[3] & 0xFF) << 24);
            }

            // Same four-position scheme as decodeString, with different constants.
            private String decodeErrorString(String encodedString) {
                StringBuilder decoded = new StringBuilder();
                char[] chars = encodedString.toCharArray();

                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0:
                            decoded.append((char) (chars[i] ^ 0x412d4));
                            break;
                        case 1:
                            decoded.append((char) (chars[i] ^ 0x5864ad05));
                            break;
                        case 2:
                            decoded.append((char) (chars[i] ^ 0x52ada445));
                            break;
                        default:
                            decoded.append((char) ~chars[i]);
                    }
                }

                return decoded.toString();
            }

            public void run() {
                // Loads an animation resource and attaches the listener before starting it on
                // tvMessage, so the start and end callbacks fire for this run.
                Animation shake = AnimationUtils.loadAnimation(PinActivity.this, GB.getID(decodeErrorString("").intern(),
                        decodeErrorString("").intern(), PinActivity.this));
                shake.setAnimationListener(new Animation.AnimationListener() {
                    // Same byte-wise XOR as decodeInt, with its own key.
                    private int decodeListenerInt(int encodedValue) {
                        int key = 0x94969fb9;
                        int[] bytes = new int[4];
                        bytes[3] = (encodedValue >> 24) & 0xFF;
                        bytes[2] = (encodedValue >> 16) & 0xFF;
                        bytes[1] = (encodedValue >> 8) & 0xFF;
                        bytes[0] = encodedValue & 0xFF;

                        for (int i = 0; i < bytes.length; i++) {
                            bytes[i] ^= key;
                        }

                        return (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8) | ((bytes[2] & 0xFF) << 16) | ((bytes[3] & 0xFF) << 24);
                    }

                    // Same four-position scheme as decodeString, with different constants.
                    private String decodeListenerString(String encodedString) {
                        StringBuilder decoded = new StringBuilder();
                        char[] chars = encodedString.toCharArray();

                        for (int i = 0; i < chars.length; i++) {
                            switch (i % 4) {
                                case 0:
                                    decoded.append((char) (chars[i] ^ 0x3b5fc));
                                    break;
                                case 1:
                                    decoded.append((char) (chars[i] ^ 0x5847033d));
                                    break;
                                case 2:
                                    decoded.append((char) (chars[i] ^ 0xe280d7a));
                                    break;
                                default:
                                    decoded.append((char) ~chars[i]);
                            }
                        }

                        return decoded.toString();
                    }

                    // Sets the message color again once the shake finishes.
                    public void onAnimationEnd(Animation animation) {
                        PinActivity.this.tvMessage.setTextColor(Color.parseColor(decodeListenerString("").intern()));
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationStart(Animation animation) {
                        // At start the entry is cleared and refocused, and the message takes a
                        // resource color for the duration of the shake.
                        PinActivity.this.passcodeET.eraseAllCharacters(false);
                        PinActivity.this.passcodeET.requestFocus();
                        PinActivity.this.tvMessage.setTextColor(getResources().getColor(GB.getID(decodeListenerString("").intern(),
                                decodeListenerString("").intern(), getBaseContext())));
                    }
                });
                // The animation runs on the message text, not on the entered digits.
                PinActivity.this.tvMessage.startAnimation(shake);
            }
        });

    }

    protected void onPasscodeInputted() {
        // The entry is read, then cleared before dispatch, so every outcome, success or error,
        // leaves an empty field for the next four digits.
        String passcode = this.passcodeET.getString();
        this.passcodeET.eraseAllCharacters(false);
        this.passcodeET.requestFocus();
        // Compared with action in CONFIRM and ENABLE to choose the follow-up step.
        String chatLockAction = decodeString("").intern();

        switch (this.type) {
            // On a match RESULT_OK is set, and HomeActivity is started unless action equals
            // chatLockAction. On a mismatch the screen stays open for another try.
            case CONFIRM:
                if (checkPasscode(passcode)) {
                    setResult(RESULT_OK);
                    if (!action.equals(chatLockAction)) {
                        GB.StartActivity(HomeActivity.class, PinActivity.this);
                    }
                    finish();
                } else {
                    onPasscodeError();
                }
                break;

            // Two-entry flow. Example: entering 1234 and then 1243 resets oldPasscode and shows
            // the error, so the next entry counts as a first one again. Entering 1234 twice saves
            // the hash, then sets the chat or app lock flag depending on action.
            case ENABLE:
                if (this.oldPasscode == null) {
                    tvMessage.setText(GB.getString(decodeString("").intern()));
                    this.oldPasscode = passcode;
                } else {
                    if (!passcode.equals(oldPasscode)) {
                        this.oldPasscode = null;
                        tvMessage.setText(GB.getString(decodeString("").intern()));
                        onPasscodeError();
                    } else {
                        setResult(RESULT_OK);
                        setPasscode(passcode);
                        if (action.equals(chatLockAction)) {
                            GB.setChatLocked(PinActivity.this, true);
                        } else {
                            GB.enableAppLocked(PinActivity.this, true);
                        }
                        finish();
                    }
                }
                break;

            // Requires the current code; setPasscode(null) then removes the stored hash.
            case DISABLE:
                if (checkPasscode(passcode)) {
                    setResult(RESULT_OK);
                    setPasscode(null);
                    finish();
                } else {
                    onPasscodeError();
                }
                break;
            // Verifying the current code switches type to ENABLE while oldPasscode is still null,
            // so the next two entries go through the ENABLE flow.
            case CHANGE:
                if (checkPasscode(passcode)) {
                    tvMessage.setText(GB.getString(decodeString("").intern()));
                    this.type = ENABLE;
                } else {
                    onPasscodeError();
                }
                break;

            // Nothing beyond the clearing done above.
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Null removes the stored value; any other passcode stores its salted hash under the key
     * checkPasscode reads. apply writes to disk in the background, but the in-memory preferences
     * change at once, so a checkPasscode right after this already sees the new value.
     */
    public void setPasscode(String passcode) {
        SharedPreferences.Editor editor = settings.edit();
        String preferenceKey = decodeString("").intern();
        if (passcode == null) {
            editor.remove(preferenceKey);
            editor.apply();
        } else {
            String SALT = decodeString("").intern();
            editor.putString(preferenceKey, HashUtils.getSHA1(SALT + passcode + SALT));
            editor.apply();
        }
    }

    protected void setupEditText(EditText editText) {
        // TYPE_NULL gives the field no text input type, and the password transformation shows its
        // characters as dots.
        editText.setInputType(InputType.TYPE_NULL);
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
