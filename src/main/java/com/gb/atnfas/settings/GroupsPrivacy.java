/*
 * Shows a groups privacy settings screen by passing a decoded fragment name to setFragment and
 * inflating the resource GB.getID resolves for that name.
 */
package com.gb.atnfas.settings;

import android.os.Bundle;

import com.gb.atnfas.GB;

public class GroupsPrivacy extends BaseCompatSettings {
  /**
   * Same byte-wise XOR as in the other settings screens. Only the mask's low byte 0x0a matters, so
   * 0x0000000a becomes 0x0a0a0a00.
   */
  private static int unscrambleInt(int i) {
	    int[] b = new int[4];
	    b[3] = (i >> 24) & 0xFF;
	    b[2] = (i >> 16) & 0xFF;
	    b[1] = (i >> 8) & 0xFF;
	    b[0] = i & 0xFF;

	    for (int x = 0; x < b.length; x++) {
	      b[x] ^= 0xfb98af0a;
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
	        out.append((char)(ch[x] ^ 0x0004b1c6));
	        break;
	      case 1:
	        out.append((char)(ch[x] ^ 0x59c5619b));
	        break;
	      case 2:
	        out.append((char)(ch[x] ^ 0x6d5e42ed));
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

		// The same decoded name serves as the fragment name and as the resource name, so both must
		// refer to the same screen.
		String fragmentName = unscrambleString("").intern();	
		setFragment(fragmentName);
		this.addPreferencesFromResource(GB.getID(fragmentName, unscrambleString("").intern(), this));
			
	}
	
}
