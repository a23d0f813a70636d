/*
 * Builds a per-contact privacy settings screen and keeps its checkbox values in sync with a second
 * preferences file. onCreate reads a contact id and a back-navigation flag from the intent, points
 * the preference manager at a named file through GB.SetSharedPrivacy, and inflates a resource.
 * UpdateKey then adds nine checkboxes whose keys end with the contact id. setEnabled ties eight of
 * them to the master checkbox. While the screen is resumed, every preference change is copied
 * through setKey and the enabled state and summaries are refreshed. A back press can reopen
 * CustomChats when the intent asked for it.
 */
package com.gb.atnfas.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;

import com.gb.atnfas.CustomChats;
import com.gb.atnfas.GB;

public class GBPrivacy extends BaseSettings implements SharedPreferences.OnSharedPreferenceChangeListener {
	public static final String Name= "";
	/**
	 * Created by UpdateKey during onCreate and null until then, so setEnabled and the change
	 * listener depend on UpdateKey having run first.
	 */
	CheckBoxPreference read, receipt, play, record, compose, statuses, use_privacy, revoke, custom_online_toast; 
	/**
	 * Appended to every checkbox key, so each contact keeps separate stored values. If the intent
	 * lacks the extra it stays null, and string concatenation then appends the text "null".
	 */
	private String jid;
	/**
	 * Static, so it is shared by every instance of this screen. onCreate sets it from each new
	 * intent and onBackPressed clears it after use.
	 */
	static boolean IsBack=false;
	/**
	 * Opened in onCreate on a named preferences file. setKey writes through it and commits after
	 * each change.
	 */
	public SharedPreferences.Editor editor = null;
	private void UpdateKey(){
		// Both categories must exist in the inflated resource; otherwise findPreference returns
		// null and the addPreference calls below throw.
		PreferenceCategory ia= (PreferenceCategory) findPreference(unscrambleString("").intern());
		PreferenceCategory group= (PreferenceCategory) findPreference(unscrambleString("").intern());
		
		// The master checkbox goes into the second category, while the other eight all go into the
		// first.
		use_privacy = new CheckBoxPreference(this);
		// Each key is a decoded prefix followed by the contact id, so one checkbox row stores a
		// different value per contact.
		use_privacy.setKey(unscrambleString("").intern()+jid);
		use_privacy.setTitle(GB.getID(unscrambleString("").intern(), unscrambleString("").intern(), this));
		group.addPreference(use_privacy);

		read = new CheckBoxPreference(this);
		read.setKey(unscrambleString("").intern()+jid);
		read.setTitle(GB.getID(unscrambleString("").intern(), unscrambleString("").intern(), this));
		ia.addPreference(read);

		receipt = new CheckBoxPreference(this);
		receipt.setKey(unscrambleString("").intern()+jid);
		receipt.setTitle(GB.getID(unscrambleString("").intern(), unscrambleString("").intern(), this));
		ia.addPreference(receipt);

		play = new CheckBoxPreference(this);
		play.setKey(unscrambleString("").intern()+jid);
		play.setTitle(GB.getID(unscrambleString("").intern(), unscrambleString("").intern(), this));
		ia.addPreference(play);

		record = new CheckBoxPreference(this);
		record.setKey(unscrambleString("").intern()+jid);
		record.setTitle(GB.getID(unscrambleString("").intern(), unscrambleString("").intern(), this));
		ia.addPreference(record);

		compose = new CheckBoxPreference(this);
		compose.setKey(unscrambleString("").intern()+jid);
		compose.setTitle(GB.getID(unscrambleString("").intern(), unscrambleString("").intern(), this));
		ia.addPreference(compose);

		statuses = new CheckBoxPreference(this);
		statuses.setKey(unscrambleString("").intern()+jid);
		statuses.setTitle(GB.getID(unscrambleString("").intern(), unscrambleString("").intern(), this));
		ia.addPreference(statuses);

		revoke = new CheckBoxPreference(this);
		revoke.setKey(unscrambleString("").intern()+jid);
		revoke.setTitle(GB.getID(unscrambleString("").intern(), unscrambleString("").intern(), this));
		ia.addPreference(revoke);

		custom_online_toast = new CheckBoxPreference(this);
		custom_online_toast.setKey(unscrambleString("").intern()+jid);
		// This title is a looked-up string with one decoded substring removed, rather than a
		// resource id as for the other rows.
		custom_online_toast.setTitle(GB.getString(unscrambleString("").intern(), this).replace(unscrambleString("").intern(), ""));
		ia.addPreference(custom_online_toast);

	}

	  /**
	   * Splits i into four bytes, XORs each with the mask, and reassembles them low byte first.
	   * The & 0xFF keeps only the mask's low byte 0x17, so input 0x00000017 gives bytes
	   * 00,17,17,17 and returns 0x17171700.
	   */
	  private static int unscrambleInt(int i) {
		    int[] b = new int[4];
		    b[3] = (i >> 24) & 0xFF;
		    b[2] = (i >> 16) & 0xFF;
		    b[1] = (i >> 8) & 0xFF;
		    b[0] = i & 0xFF;

		    for (int x = 0; x < b.length; x++) {
		      b[x] ^= 0xdb4c0917;
		    }
		    return (b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
		  }

		  // Decodes an obfuscated string constant.
		  private static String unscrambleString(final String s) {
		    StringBuilder out = new StringBuilder();

		    char[] ch = s.toCharArray();
		    // Character x is XORed with one of three masks for x % 4 equal to 0, 1 or 2, and
		    // bit-inverted for 3. The char cast keeps only each mask's low 16 bits, so the pattern
		    // repeats every four characters.
		    for (int x = 0; x < ch.length; x++) {
		      switch (x % 4) {
		      case 0:
		        out.append((char)(ch[x] ^ 0x000256c5));
		        break;
		      case 1:
		        out.append((char)(ch[x] ^ 0x56a045c0));
		        break;
		      case 2:
		        out.append((char)(ch[x] ^ 0x456d9b78));
		        break;
		      default:
		        out.append((char)~ch[x]);
		      }
		    }

		    return out.toString();
		  }
	/**
	 * Asks GB for this contact's stored flag under a decoded name.
	 */
	private boolean getEnabled() {
		return GB.getGBPrivacyKey(unscrambleString("").intern(), jid);
	}

	/**
	 * Eight sub-options follow the master checkbox, which itself is never disabled here, so it can
	 * always be switched back on.
	 */
	private void setEnabled() {
		receipt.setEnabled(use_privacy.isChecked());
		read.setEnabled(use_privacy.isChecked());
		play.setEnabled(use_privacy.isChecked());
		compose.setEnabled(use_privacy.isChecked());
		record.setEnabled(use_privacy.isChecked());
		statuses.setEnabled(use_privacy.isChecked());
		revoke.setEnabled(use_privacy.isChecked());
		custom_online_toast.setEnabled(use_privacy.isChecked());
		// When the master is on, each summary is a GB string formatted with GB.getContactName().
		// custom_online_toast gets no summary in either branch.
		if(use_privacy.isChecked()){
		read.setSummaryOff(String.format(GB.getString(unscrambleString("").intern(), this),GB.getContactName()));
		read.setSummaryOn(String.format(GB.getString(unscrambleString("").intern(), this), GB.getContactName()));

		receipt.setSummaryOff(String.format(GB.getString(unscrambleString("").intern(), this), 	GB.getContactName()));
		receipt.setSummaryOn(String.format(GB.getString(unscrambleString("").intern(), this),GB.getContactName()));

		play.setSummaryOff(String.format(GB.getString(unscrambleString("").intern(), this), GB.getContactName()));
		play.setSummaryOn(String.format(GB.getString(unscrambleString("").intern(), this), 	GB.getContactName()));

		compose.setSummaryOff(String.format(GB.getString(unscrambleString("").intern(), this), GB.getContactName()));
		compose.setSummaryOn(String.format(GB.getString(unscrambleString("").intern(), this), 	GB.getContactName()));

		record.setSummaryOff(String.format(GB.getString(unscrambleString("").intern(), this), GB.getContactName()));
		record.setSummaryOn(String.format(GB.getString(unscrambleString("").intern(), this), 	GB.getContactName()));

		statuses.setSummaryOff(String.format(GB.getString(unscrambleString("").intern(), this),	GB.getContactName()));
		statuses.setSummaryOn(String.format(GB.getString(unscrambleString("").intern(), this), 	GB.getContactName()));

		revoke.setSummaryOff(String.format(GB.getString(unscrambleString("").intern(), this),GB.getContactName()));
		revoke.setSummaryOn(String.format(GB.getString(unscrambleString("").intern(), this), GB.getContactName()));
		}else{
			read.setSummaryOff(null);
			read.setSummaryOn(null);
			
			receipt.setSummaryOff(null);
			receipt.setSummaryOn(null);
			
			play.setSummaryOff(null);
			play.setSummaryOn(null);
			
			compose.setSummaryOff(null);
			compose.setSummaryOn(null);
			
			record.setSummaryOff(null);
			record.setSummaryOn(null);
			
			statuses.setSummaryOff(null);
			statuses.setSummaryOn(null);
			
			revoke.setSummaryOff(null);
			revoke.setSummaryOn(null);

		}
	}

	// Stores the checkbox state under the key rebuilt for the given contact.
	private void setKey(Preference preference,String contactJid) {
		if ( preference != null ){
			String key = preference.getKey();
			if ( preference instanceof CheckBoxPreference ){
				// Keeps the part of the key before the first decoded marker, then appends the
				// marker and contactJid. If the key lacks the marker, indexOf gives -1 and
				// substring throws StringIndexOutOfBoundsException.
				editor.putBoolean(key.substring(0, key.indexOf(unscrambleString("").intern())) + unscrambleString("").intern()+contactJid
						, ((CheckBoxPreference)(preference)).isChecked() );
				// commit writes synchronously, so the copied value is stored before setEnabled
				// refreshes the screen.
				editor.commit();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// By default super.onBackPressed already finishes the activity. When the flag is set,
		// CustomChats is started and the flag is cleared so a later instance does not act on it.
		if(IsBack){
			Intent p = new Intent(this, CustomChats.class);
			p.putExtra(unscrambleString("").intern(), unscrambleString("").intern());
			startActivity(p);
			IsBack=false;
			this.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent i = getIntent();
		// Both extras are optional. Without the flag extra, IsBack is reset to false so a value
		// left by an earlier instance does not carry over.
		if(i.hasExtra(unscrambleString("").intern())){
			jid=i.getExtras().getString(unscrambleString("").intern());
		}
		if(i.hasExtra(unscrambleString("").intern())){
			IsBack=i.getExtras().getBoolean(unscrambleString("").intern());
		}else{
			IsBack=false;
		}
		PreferenceManager manager = getPreferenceManager();
		// Points the manager at a named shared-preferences file before inflation, and again
		// afterwards with a freshly fetched manager.
		GB.SetSharedPrivacy(manager, unscrambleString("").intern());
		this.addPreferencesFromResource(
				GB.getID(unscrambleString("").intern(),
						unscrambleString("").intern(), this));
		manager = getPreferenceManager();
		GB.SetSharedPrivacy(manager, unscrambleString("").intern());

		editor = getBaseContext().getSharedPreferences(unscrambleString("").intern(), Context.MODE_PRIVATE).edit();

		// UpdateKey must come first because it creates the checkbox fields that setEnabled reads.
		UpdateKey();
		setEnabled();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume, so changes are handled only while the screen is in front.
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		// Refreshes enabled state and summaries, since values may have changed while the screen
		// was paused.
		setEnabled();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String sharedPreferenceKey) {
		// findPreference gives null for keys not on this screen. setKey ignores null, and
		// setEnabled still runs.
		setKey(findPreference(sharedPreferenceKey), jid);
		setEnabled();
		// Only for one decoded key for this contact, and only when receipt is now checked, a GB
		// dialog is shown.
		if(sharedPreferenceKey.equals(unscrambleString("").intern()+jid))
			if(receipt.isChecked())
				GB.IsHide2TicksDialog(GBPrivacy.this);


	}

}
