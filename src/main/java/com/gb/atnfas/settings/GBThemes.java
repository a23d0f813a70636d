/*
 * Runs a theme settings screen. onCreate sets a decoded fragment name, inflates the resource
 * GB.getID resolves for it, and makes this activity the click listener of five preferences.
 * onPreferenceClick compares the clicked key with six decoded keys in order and calls the first
 * matching GB theme action: save, load, share, developer share, restore defaults or theme options.
 */
package com.gb.atnfas.settings;

import android.os.Bundle;
import android.preference.Preference;

import com.gb.atnfas.GB;

public class GBThemes extends BaseCompatSettings implements Preference.OnPreferenceClickListener{

	  /**
	   * Same byte-wise XOR as in the other settings screens. Only the mask's low byte 0xe1
	   * matters, so 0x000000e1 becomes 0xe1e1e100.
	   */
	  private static int unscrambleInt(int i) {
		    int[] b = new int[4];
		    b[3] = (i >> 24) & 0xFF;
		    b[2] = (i >> 16) & 0xFF;
		    b[1] = (i >> 8) & 0xFF;
		    b[0] = i & 0xFF;

		    for (int x = 0; x < b.length; x++) {
		      b[x] ^= 0x48bdf1e1;
		    }
		    return (b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
		  }

		  // Decodes an obfuscated string constant.
		  private static String unscrambleString(final String s) {
		    StringBuilder out = new StringBuilder();

		    char[] ch = s.toCharArray();
		    for (int x = 0; x < ch.length; x++) {
		      switch (x % 4) {
		      case 0:
		        out.append((char)(ch[x] ^ 0x0005afcb));
		        break;
		      case 1:
		        out.append((char)(ch[x] ^ 0x5a25c0a3));
		        break;
		      case 2:
		        out.append((char)(ch[x] ^ 0x06df5fe4));
		        break;
		      default:
		        out.append((char)~ch[x]);
		      }
		    }

		    return out.toString();
		  }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		String fragmentName = unscrambleString("").intern();	
		setFragment(fragmentName);
		this.addPreferencesFromResource(GB.getID(fragmentName, unscrambleString("").intern(), this));
			
			// Each key must exist in the inflated resource; otherwise findPreference returns null
			// and setOnPreferenceClickListener throws.
			findPreference(unscrambleString("").intern()).setOnPreferenceClickListener(this);
			findPreference(unscrambleString("").intern()).setOnPreferenceClickListener(this);
			findPreference(unscrambleString("").intern()).setOnPreferenceClickListener(this);
			findPreference(unscrambleString("").intern()).setOnPreferenceClickListener(this);
			findPreference(unscrambleString("").intern()).setOnPreferenceClickListener(this);
		
		
	}
	@Override
	public boolean onPreferenceClick(Preference preference) {
		// Keys are tested in order and the first match wins. A key that matches none of them does
		// nothing.
		if ( preference.getKey().equals(unscrambleString("").intern()) ){
			GB.DialogSaveTheme(GBThemes.this);
			}else
				if ( preference.getKey().equals(unscrambleString("").intern()) ){
					GB.LoadTheme(GBThemes.this);
				}else 
			if ( preference.getKey().equals(unscrambleString("").intern()) ){
					GB.ShareTheme(GBThemes.this);
			}else 
			if ( preference.getKey().equals(unscrambleString("").intern()) ){
				GB.ShareThemeDEV(GBThemes.this);
			}else 
			if ( preference.getKey().equals(unscrambleString("").intern()) ){
			GB.restorePrefsDefaultDialog(GBThemes.this);
		}else 
			if ( preference.getKey().equals(unscrambleString("").intern()) ){
				GB.showThemeOption(GBThemes.this);
			}

		// Returning false reports the click as unhandled, so the preference's default click
		// handling still runs.
		return false;
	}
	
}
