/*
 * Lets the user edit the text of one stored scheduled message. onCreate fills the input with text
 * passed in the launching intent; tapping the floating button writes the trimmed text back to the
 * database for an id also taken from the intent, then closes the screen. The database adapter is
 * opened and closed around that single update, and an empty input is refused with an error on the
 * field instead of being saved.
 */
package com.gb.atnfas.scheduler;

import X.BaseActivity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.wellario.components.FloatingActionButton;
import com.gb.atnfas.GB;

public class EditActivity extends BaseActivity {

    private EditText msg_to_edit;
    /**
     * Created in onCreate from the application context and opened only for the length of each
     * update.
     */
    private SQLiteAdapter databaseAdapter;

    // Decodes an obfuscated int constant.
    private static int decode(int value) {
        int[] bytes = new int[4];
        bytes[3] = value >> 24 & 0xff;
        bytes[2] = value >> 16 & 0xff;
        bytes[1] = value >> 8 & 0xff;
        bytes[0] = value & 0xff;
        for (int j = 0; j < bytes.length; j++) {
            // Only the key's low byte reaches the result, because the return masks each slot with
            // 0xff.
            bytes[j] ^= 0x45bc3282;
        }
        return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
    }

    // Decodes an obfuscated string literal.
    private static String decode(String s) {
        StringBuilder builder = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Four-step cycle: XOR with one of three keys for the first three positions, bitwise
            // inversion for the fourth.
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (chars[i] ^ 0x43f9b));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (chars[i] ^ 0x58739a06));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (chars[i] ^ 0x87771b3c));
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GB.getlayout(decode("").intern(), this));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // setStatusBarColor exists only from Lollipop on, hence the version check.
            getWindow().setStatusBarColor(-11427096);
        }
        // GB's own status and navigation colouring runs after that on every version, since it sits
        // outside the check.
        GB.StatusNavColorContacts(getWindow(), 223);

        databaseAdapter = new SQLiteAdapter(getApplicationContext());

        msg_to_edit = findViewById(GB.getid(decode("").intern(), this));
        // Prefills the input with the text passed in the intent, so the user edits the current
        // message.
        msg_to_edit.setText(getIntent().getStringExtra(decode("").intern()));

        FloatingActionButton edit_btn = findViewById(GB.getid(decode("").intern(), this));
        // The listener declares its own decode pair, so the decode calls inside onClick resolve to
        // those and not to the activity's.
        edit_btn.setOnClickListener(new View.OnClickListener() {
            // Decodes an obfuscated int constant.
            private static int decode(int value) {
                int[] bytes = new int[4];
                bytes[3] = value >> 24 & 0xff;
                bytes[2] = value >> 16 & 0xff;
                bytes[1] = value >> 8 & 0xff;
                bytes[0] = value & 0xff;
                for (int j = 0; j < bytes.length; j++) {
                    bytes[j] ^= 0x5a506ea0;
                }
                return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
            }

            // Decodes an obfuscated string literal.
            private static String decode(String s) {
                StringBuilder builder = new StringBuilder();
                char[] chars = s.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0:
                            {
                                builder.append((char) (chars[i] ^ 0x3b3de));
                                break;
                            }
                        case 1:
                            {
                                builder.append((char) (chars[i] ^ 0x5846a125));
                                break;
                            }
                        case 2:
                            {
                                builder.append((char) (chars[i] ^ 0xe0994bb));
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
            public void onClick(View view) {
                // An empty input only marks the field with an error and keeps the screen open;
                // nothing is written.
                if (msg_to_edit.getText().length() == 0){
                    msg_to_edit.setError("");
                }else {
                    // Removes any error left from an earlier empty submit.
                    msg_to_edit.setError(null);
                    // Store the edited text for the id passed in the intent
                    databaseAdapter.open();
                    // Text is trimmed before saving, so input made only of spaces passes the
                    // length check and is stored as an empty string. getExtras returns null for an
                    // intent with no extras, which would throw here; a missing id key gives 0.
                    databaseAdapter.updateText(msg_to_edit.getText().toString().trim(),getIntent().getExtras().getInt(decode("").intern()));
                    // Close the database
                    databaseAdapter.close();
                    // Clear the input
                    msg_to_edit.setText("");
                    // Ends the activity right after the update, returning to the previous screen.
                    finish();
                }
            }
        });
    }

}
