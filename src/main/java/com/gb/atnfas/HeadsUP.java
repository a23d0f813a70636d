/*
 * Shows a title-less screen whose texts can come from the launching intent and whose two buttons
 * either close it or start another activity and then close. onCreate sets a layout found by name
 * through GB.getID, fills the texts in setViews, and stores this activity in the shared static
 * GB.mContext. The second button builds an intent from an action string, adds this app's package
 * name as an extra and starts it.
 */
package com.gb.atnfas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class HeadsUP extends Activity
{
	private static final int REQUEST_CODE = 124;
	private static final int REQUEST_CODE2 = 123;

	private static int decodeInt(int k) {
		int[] zz = new int[4];
		zz[3] = (k >> 24) & 0xFF;
		zz[2] = (k >> 16) & 0xFF;
		zz[1] = (k >> 8) & 0xFF;
		zz[0] = (k) & 0xFF;
		for (int i = 0; i < zz.length; i++) {
			zz[i] ^= 0xbd7f0e4a;
		}
		k = zz[0] & 0xFF | (zz[1] & 0xFF) << 8 | (zz[2] & 0xFF) << 16 | (zz[3] & 0xFF) << 24;
		return k;
	}

	private static String decodeString(String k) {
		StringBuilder out = new StringBuilder();
		char[] chars = k.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			switch (i % 4) {
				case 0:
					out.append((char) (chars[i] ^ 0x43292));
					break;
				case 1:
					out.append((char) (chars[i] ^ 0x58722eb7));
					break;
				case 2:
					out.append((char) (chars[i] ^ 0x85c5712f));
					break;
				default:
					out.append((char) (~chars[i]));
			}
		}
		return out.toString();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(GB.getID(decodeString("").intern(), decodeString("").intern(), this));
		// setViews looks up views by id, so it has to follow setContentView.
		setViews();
		GB.mContext = HeadsUP.this;
		findViewById(android.R.id.button1).setOnClickListener(new View.OnClickListener()
			{
				// These helpers repeat the class-level byte and char mapping with this listener's
				// own constants.
				private static int decodeInt(int k) {
					int[] zz = new int[4];
					zz[3] = (k >> 24) & 0xFF;
					zz[2] = (k >> 16) & 0xFF;
					zz[1] = (k >> 8) & 0xFF;
					zz[0] = (k) & 0xFF;
					for (int i = 0; i < zz.length; i++) {
						zz[i] ^= 0xd50bea8e;
					}
					k = zz[0] & 0xFF | (zz[1] & 0xFF) << 8 | (zz[2] & 0xFF) << 16 | (zz[3] & 0xFF) << 24;
					return k;
				}

				private static String decodeString(String k) {
					StringBuilder out = new StringBuilder();
					char[] chars = k.toCharArray();
					for (int i = 0; i < chars.length; i++) {
						switch (i % 4) {
							case 0:
								out.append((char) (chars[i] ^ 0x26a02));
								break;
							case 1:
								out.append((char) (chars[i] ^ 0x56a28abd));
								break;
							case 2:
								out.append((char) (chars[i] ^ 0x47681e10));
								break;
							default:
								out.append((char) (~chars[i]));
						}
					}
					return out.toString();
				}

				@Override
				public void onClick(View view)
				{
					// Closing is the whole action; nothing is returned to the caller.
					HeadsUP.this.finish();
				}
			});
		findViewById(android.R.id.button3).setOnClickListener(new View.OnClickListener(){
				private static int decodeInt(int k) {
					int[] zz = new int[4];
					zz[3] = (k >> 24) & 0xFF;
					zz[2] = (k >> 16) & 0xFF;
					zz[1] = (k >> 8) & 0xFF;
					zz[0] = (k) & 0xFF;
					for (int i = 0; i < zz.length; i++) {
						zz[i] ^= 0x3630d33f;
					}
					k = zz[0] & 0xFF | (zz[1] & 0xFF) << 8 | (zz[2] & 0xFF) << 16 | (zz[3] & 0xFF) << 24;
					return k;
				}

				private static String decodeString(String k) {
					StringBuilder out = new StringBuilder();
					char[] chars = k.toCharArray();
					for (int i = 0; i < chars.length; i++) {
						switch (i % 4) {
							case 0:
								out.append((char) (chars[i] ^ 0x3b06d));
								break;
							case 1:
								out.append((char) (chars[i] ^ 0x584630c4));
								break;
							case 2:
								out.append((char) (chars[i] ^ 0xe8e26937));
								break;
							default:
								out.append((char) (~chars[i]));
						}
					}
					return out.toString();
				}

				@Override
				public void onClick(View view)
				{
					// The action and the extra's key come from decodeString; the started activity
					// receives this app's package name under that key.
					Intent i = new Intent(decodeString("").intern());
					String name = HeadsUP.this.getPackageName();
					i.putExtra(decodeString("").intern(), name);
					HeadsUP.this.startActivity(i);
					// Finishing after the start keeps this screen from staying under the started
					// one.
					HeadsUP.this.finish();
				}
			});
	}

	public void setViews()
	{
		// The three texts are set only when the launching intent carries this extra; otherwise the
		// layout's own texts remain.
		if(getIntent().hasExtra(decodeString("").intern())){
		TextView t1=(TextView)findViewById(android.R.id.text1);
		TextView t2=(TextView)findViewById(android.R.id.text2);
		TextView t3=(TextView)findViewById(android.R.id.paste);
		// The value from GB.getstring goes to the activity's getString to produce the displayed
		// text.
		t1.setText(getString(GB.getstring(decodeString("").intern(),this)));
		t2.setText(getString(GB.getstring(decodeString("").intern(),this)));
		t3.setText(getString(GB.getstring(decodeString("").intern(),this)));
		}
		// The copy view is hidden in both cases.
		findViewById(android.R.id.copy).setVisibility(View.GONE);
	}
}
