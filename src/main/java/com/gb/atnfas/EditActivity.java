/*
 * Lets the user edit one stored message. onCreate loads the layout, fills the text field with the
 * message passed in the intent and attaches a listener to the edit button. On click, non-empty
 * text is trimmed and written through SQLiteAdapter.updateMessage under the integer id taken from
 * the intent; the database is then closed and the screen finishes.
 */
package com.gb.atnfas;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class EditActivity extends Activity {
    private EditText messageField;
    private SQLiteAdapter databaseAdapter;

    private static int decode(int value) {
        int[] b = new int[]{value & 0xff, (value >> 8) & 0xff,
                (value >> 16) & 0xff, (value >> 24) & 0xff};
        for (int i = 0; i < b.length; i++) {
            b[i] = b[i] ^ 0x1eb49baa;
        }
        return (b[3] & 0xff) << 24 | (b[2] & 0xff) << 16 | (b[1] & 0xff) << 8
                | (b[0] & 0xff);
    }

    /**
     * Characters are transformed by position mod 4: XOR with one of three constants, cut to 16
     * bits by the char cast, or a bitwise complement at every fourth position.
     */
    private static String decode(String input) {
        StringBuilder builder = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    builder.append(String.valueOf((char) (chars[i] ^ 0x26ccf)));
                    break;
                case 1:
                    builder.append(String.valueOf((char) (chars[i] ^ 0x56a2a52a)));
                    break;
                case 2:
                    builder.append(String.valueOf((char) (chars[i] ^ 0x476b423a)));
                    break;
                default:
                    builder.append(String.valueOf((char) (~chars[i])));
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(GB.getID(decode("").intern(), decode("").intern(), this));
        // The static GB.mContext holds this activity until something else assigns it.
        GB.mContext = this;

        databaseAdapter = new SQLiteAdapter(getApplicationContext());
        String editName = decode("").intern();
        String idType = decode("").intern();
        messageField = (EditText) findViewById(GB.getID(editName, idType, this));
        // If the extra is missing this is null, and setText then shows an empty field.
        String oldMessage = getIntent().getStringExtra(decode("").intern());
        messageField.setText(oldMessage);
        TextView editButton = (TextView) findViewById(GB.getID(decode("").intern(), idType, this));

        editButton.setOnClickListener(new View.OnClickListener() {

            private static int decode(int value) {
                int[] b = new int[]{value & 0xff, (value >> 8) & 0xff,
                        (value >> 16) & 0xff, (value >> 24) & 0xff};
                for (int i = 0; i < b.length; i++) {
                    b[i] = b[i] ^ 0x7b692f3c;
                }
                return (b[3] & 0xff) << 24 | (b[2] & 0xff) << 16
                        | (b[1] & 0xff) << 8 | (b[0] & 0xff);
            }

            private static String decode(String input) {
                StringBuilder builder = new StringBuilder();
                char[] chars = input.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    switch (i % 4) {
                        case 0:
                            builder.append(String.valueOf((char) (chars[i] ^ 0x45b75)));
                            break;
                        case 1:
                            builder.append(String.valueOf((char) (chars[i] ^ 0x58805888)));
                            break;
                        case 2:
                            builder.append(String.valueOf((char) (chars[i] ^ 0xba4826cb)));
                            break;
                        default:
                            builder.append(String.valueOf((char) (~chars[i])));
                            break;
                    }
                }
                return builder.toString();
            }

            @Override
            public void onClick(View arg0) {
                // Only zero length is rejected here; text made only of spaces passes and is saved
                // as an empty string after the trim below.
                if (messageField.getText().length() == 0) {
                    // display error message
                    messageField.setError("");
                    // Returning leaves the database untouched and keeps the screen open.
                    return;
                }

                // Clears any error left by an earlier empty attempt.
                messageField.setError(null);

                // The adapter is opened before updateMessage and closed right after it, so each
                // click opens and closes it.
                databaseAdapter.open();

                databaseAdapter.updateMessage(messageField.getText().toString()
                                .trim(),
                        getIntent().getExtras().getInt(decode("").intern()));
                databaseAdapter.close();
                // The field is cleared before finish closes the screen.
                messageField.setText("");
                EditActivity.this.finish();
            }
        });

    }

}
