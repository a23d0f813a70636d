/*
 * Shows an integer preference as a slider in a dialog and stores the chosen value under the
 * preference's key. The constructor reads max, min and default from the XML attributes and
 * installs a click listener. Each click builds a row with a number label and a SeekBar. The slider
 * starts at the stored value, and the label follows it while dragging. OK passes the slider
 * position to setSeekValue, which writes it to SharedPreferences and shows it as the summary.
 */
package com.gb.atnfas;

import wa.AppDialog;
import wa.DialogBuilder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.Preference;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A {@link Preference} that displays a slider SeekBar with a text label
 */
public class SeekBarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

    private static final String CUSTOM_NAMESPACE = "http://widgets.example";
    private static final String RES_ANDROID = "http://schemas.android.com/apk/res/android";
    /**
     * Padding in pixels, applied to all four sides of the dialog's row layout.
     */
    private static final int LAYOUT_PADDING = 10;
    /**
     * Static and reassigned by every constructor call, so every instance reads stored values
     * through the SharedPreferences opened most recently; getValue depends on it having been set.
     */
    private static SharedPreferences prefs ;
    private static final int OPT_SEEKBAR_DEF = 30;

    private final Context mContext;

    private SeekBar bar;
    private TextView valueText;
    private int mMaxValue = 100;
    private int mMinValue = 0;

    /**
     * The initializer is overwritten in setValuesFromXml, whose fallback is 0, so an XML
     * declaration without the default attribute yields 0 rather than 50.
     */
    private int mDEFAULT_VALUE = 50;
    private TextView minTv;


    public SeekBarPreference(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        prefs = context.getSharedPreferences(GB.GBWA3(), Context.MODE_PRIVATE);
        initPreference(context, attrs);
        // A fresh layout, SeekBar and label are built on every click and put into the shared
        // fields, so onProgressChanged and the OK handler act on the dialog opened most recently.
        setOnPreferenceClickListener(new OnPreferenceClickListener() {
                                         @Override
                                         public boolean onPreferenceClick(Preference preference) {

                                             LinearLayout layout = new LinearLayout(mContext);
                                             layout.setPadding(LAYOUT_PADDING,LAYOUT_PADDING, LAYOUT_PADDING,LAYOUT_PADDING);
                                             layout.setOrientation(LinearLayout.HORIZONTAL);

                                             bar = new SeekBar(mContext);

                                             valueText = new TextView(mContext);

                                             bar.setMax(mMaxValue);
                                             // setMin exists only from API 26; below that the
                                             // range starts at 0 whatever mMinValue holds, so min
                                             // 10 and max 100 on API 25 allow 0 to 100.
                                             if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)){
                                                 bar.setMin(mMinValue);
                                             }
                                             // The listener is attached before setProgress, so the
                                             // initial progress already goes through
                                             // onProgressChanged, which needs valueText to exist
                                             // by then.
                                             bar.setOnSeekBarChangeListener(SeekBarPreference.this);
                                             // getValue falls back to mDEFAULT_VALUE when the key
                                             // holds no int; SeekBar clamps values outside its
                                             // range.
                                             bar.setProgress(getValue());
                                             valueText.setText(String.valueOf(getValue()));

                                             layout.addView(valueText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                                             layout.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                                             DialogBuilder builder = new DialogBuilder(mContext);
                                             builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                                 @Override
                                                 public void onClick(DialogInterface dialog, int which) {
                                                     // Progress is read only when OK is pressed, and only
                                                     // this path stores a value, so Cancel leaves the
                                                     // stored int unchanged.
                                                     setSeekValue(mContext, SeekBarPreference.this, bar.getProgress());
                                                 }
                                             });
                                             builder.setNButton(android.R.string.cancel, null);
                                             AppDialog dialog = builder.create();
                                             dialog.controller.customView = layout;
                                             dialog.show();

                                             // Returning false reports the click as not handled by
                                             // this listener.
                                             return false;
                                         }
                                     }
        );
    }

    private int getValue() {
        return prefs.getInt(getKey(), mDEFAULT_VALUE);
    }

    private void initPreference(Context context, AttributeSet attrs) {

        setValuesFromXml(attrs);
    }

    private static int xorDecodeInt(int encoded) {
        int[] bytes = {
                encoded & 0xFF, (encoded >> 8) & 0xFF, (encoded >> 16) & 0xFF, (encoded >> 24) & 0xFF
        };

        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= 0x8E50CB8D;
        }


        return (bytes[0] & 0xFF) |
                ((bytes[1] & 0xFF) << 8) |
                ((bytes[2] & 0xFF) << 16) |
                ((bytes[3] & 0xFF) << 24);
    }

    /**
     * Maps each char by its position mod 4: positions 0, 1 and 2 are XORed with key1, key2 and
     * key3, and every fourth char is bit-inverted. The char cast keeps only the low 16 bits, so
     * only those bits of each key take effect, and the output is as long as the input.
     */
    private static String xorDecodeString(final String encoded) {
        final int key1 = 0x3d6c0;
        final int key2 = 0x585440e3;
        final int key3 = 0x1d5873b3;
        final StringBuilder sb = new StringBuilder();
        final char[] plainChars = encoded.toCharArray();
        for (int i = 0; i < plainChars.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (plainChars[i] ^ key1));
                    break;
                case 1:
                    sb.append((char) (plainChars[i] ^ key2));
                    break;
                case 2:
                    sb.append((char) (plainChars[i] ^ key3));
                    break;
                default:
                    sb.append((char) ~plainChars[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Public and static, so it can store a value for any preference. It opens the preferences by
     * name instead of using the static field, writes asynchronously through apply, and sets the
     * summary at once.
     */
    public static void setSeekValue(Context context, Preference preference, int value) {

        SharedPreferences.Editor editor = context.getSharedPreferences(GB.GBWA3(), Context.MODE_PRIVATE).edit();
        editor.putInt(preference.getKey(), value);
        editor.apply();
        preference.setSummary(String.valueOf(value));
    }

    private void setValuesFromXml(AttributeSet attrs) {
        // Max and min are read with one namespace argument and the default with another; their
        // fallbacks are 100, 0 and 0.
        String androidNamespace = xorDecodeString("").intern();
        mMaxValue = attrs.getAttributeIntValue(androidNamespace, xorDecodeString("").intern(), 100);
        mMinValue = attrs.getAttributeIntValue(androidNamespace, xorDecodeString("").intern(), 0);
        mDEFAULT_VALUE = attrs.getAttributeIntValue(xorDecodeString("").intern(), xorDecodeString("").intern(), 0);
    }

    @Override
    public void onProgressChanged(SeekBar seek, int newValue, boolean fromTouch) {

        // Updates only the label; nothing is stored until OK.
        valueText.setText(String.valueOf(newValue));

    }

    @Override
    public void onStartTrackingTouch(SeekBar seek) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seek) {
    }
}
