/*
 * A keypad screen that builds a phone number from button taps and then either calls it or opens a
 * message to it. onCreate loads the layout and finds its views by name through GB.getID, tints the
 * buttons, and hides the soft keyboard whenever the number field changes focus, so digits come
 * from the keypad buttons handled by inputNumber and deleteNumber. call and msg read the same
 * field, need non-blank input longer than nine characters, strip and check prefixes, and pass the
 * cleaned number to GB.checkNumber before acting. Most rejected inputs end in a toast.
 */
package com.gb.atnfas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

public class Dialer extends Activity{
	
	// XOR-masks every byte of the value with a fixed key
	private static int unmaskInt(int value) {
		int[] bytes = new int[4];
		bytes[3] = value >> 24 & 0xff;
		bytes[2] = value >> 16 & 0xff;
		bytes[1] = value >> 8 & 0xff;
		bytes[0] = value & 0xff;
		for (int i = 0; i < bytes.length; i++) {
			// Every step of the loop sets high bits from the int key, but the & 0xff on reassembly
			// drops them, so only the key's lowest byte changes the result.
			bytes[i] ^= 0x20e0f4d7;
		}
		return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
	}
	
	// Reverses the per-position character mask of an encoded string
	private static String unmask(String s) {
		StringBuilder builder = new StringBuilder();
		char[] cs = s.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			// The (char) cast keeps only the low 16 bits, so for positions 0 to 2 only the low 16
			// bits of each key matter, while position 3 uses a bitwise complement instead of a
			// key.
			switch (i % 4) {
			case 0:
				builder.append((char) (cs[i] ^ 0x39769));
				break;
			case 1:
				builder.append((char) (cs[i] ^ 0x5839dba2));
				break;
			case 2:
				builder.append((char) (cs[i] ^ 0xdb2e1c41));
				break;
			default:
				builder.append((char) ~cs[i]);
				break;
			}
		}
		return builder.toString();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout and every view id are resolved at runtime from names rather than through
		// generated resource constants.
		setContentView(GB.getlayout(unmask("").intern(), Dialer.this)); // Layout
		// Stored in GB's static field before any of the GB calls made later by the click handlers.
		GB.mContext=this;
		// One type name is shared by all four id lookups in onCreate.
		String idType=unmask("").intern();
		ImageButton dialer_call=(ImageButton)findViewById(GB.getID(unmask("").intern(), idType, Dialer.this));
		dialer_call.setColorFilter(Color.GREEN);
		ImageButton dialer_msg=(ImageButton)findViewById(GB.getID(unmask("").intern(), idType, Dialer.this));
		dialer_msg.setColorFilter(Color.GREEN);
		EditText num=(EditText)findViewById(GB.getID(unmask("").intern(), idType, Dialer.this));
		num.setGravity(Gravity.CENTER);
		
		// The keyboard is hidden on every focus change, both gaining and losing focus.
		num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			// XOR-masks every byte of the value with a fixed key
			private static int unmaskInt(int value) {
				int[] bytes = new int[4];
				bytes[3] = value >> 24 & 0xff;
				bytes[2] = value >> 16 & 0xff;
				bytes[1] = value >> 8 & 0xff;
				bytes[0] = value & 0xff;
				for (int i = 0; i < bytes.length; i++) {
					bytes[i] ^= 0x9b1ea3f0;
				}
				return bytes[0] & 0xff | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
			}
			
			// Reverses the per-position character mask of an encoded string
			private static String unmask(String s) {
				StringBuilder builder = new StringBuilder();
				char[] cs = s.toCharArray();
				for (int i = 0; i < cs.length; i++) {
					switch (i % 4) {
					case 0:
						builder.append((char) (cs[i] ^ 0x598da));
						break;
					case 1:
						builder.append((char) (cs[i] ^ 0x5a198144));
						break;
					case 2:
						builder.append((char) (cs[i] ^ 0xd5618728));
						break;
					default:
						builder.append((char) ~cs[i]);
						break;
					}
				}
				return builder.toString();
			}
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				hideKeyboard(v); // hides the soft keyboard
				}
		});
		ImageButton dialer_backspace=(ImageButton)findViewById(GB.getID(unmask("").intern(), idType, Dialer.this));
		dialer_backspace.setColorFilter(Color.WHITE);
		
	}
	public void hideKeyboard(View view) {
		// The system service is looked up by a name string and cast to InputMethodManager; flags 0
		// asks for no special hide behaviour.
		InputMethodManager imm =(InputMethodManager)getSystemService(unmask("").intern());
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	
	
	public void call(View v)
	{
		// Each handler looks the field up again instead of keeping a reference from onCreate; the
		// single View parameter fits Android's form for click handlers declared in a layout.
		EditText numberField=(EditText)findViewById(GB.getID(unmask("").intern(), unmask("").intern(), 
				Dialer.this));
	    String number="";
	    String input=numberField.getText().toString();
		// Whitespace-only input counts as empty; the toast text is one of two, chosen by
		// GB.getLanguage().
		if(input == null || input.trim().equals(""))
			{if(GB.getLanguage())Toast.makeText(Dialer.this, unmask("").intern(), Toast.LENGTH_LONG).show();
			else
				Toast.makeText(Dialer.this, unmask("").intern(), Toast.LENGTH_LONG).show();
			}
		else
		{
			String errormsg2=unmask("").intern();
			 String erGb2=unmask("").intern();
			 
			// Nine characters or fewer skips all prefix handling and goes to the error toast in
			// the outer else.
			if(input.length()>9)
				{if(GB.IsGB.equals(unmask("").intern()))
				{
				// Input containing this substring is rejected before any cleaning; msg has no such
				// check.
				if(input.contains(unmask("").intern()))
					{if(GB.getLanguage())GB.ShowToast(errormsg2);
					else GB.ShowToast(erGb2);
					return;}
				String GB29=unmask("").intern();
				// Removes every occurrence of GB29 anywhere in the input, not only at the start.
				if(input.contains(GB29))input=input.replace(GB29, "");
				String GB59=unmask("").intern();
			    if(input.startsWith(GB59)){
			    	// String.replace removes every occurrence of GB59, including any past the
			    	// leading one.
			    	number=input.replace(GB59, "");}
			    else
			    {
			    	if(input.startsWith(unmask("").intern()))
			    {number=input.substring(2);} 
			    	else 
			    	{
			    		{if(GB.getLanguage())GB.ShowToast(unmask("").intern());
			    	       else GB.ShowToast(unmask("").intern());
			    	        return;}
					}
			    	}
			    // The call is placed only when checkNumber on the number plus a suffix returns
			    // something other than 1; a result of 1 ends the method with no toast.
			    if(GB.checkNumber(number+unmask("").intern())!=1)
        {
        
	    GB.callNumber(Dialer.this, number);
	   
        }
				}
        else
        	{GB.ShowToast(unmask("").intern());}
		}
		else{if(GB.getLanguage())GB.ShowToast(errormsg2);
		else GB.ShowToast(erGb2);}
		}
	}
	public void deleteNumber(View v){
	EditText numberField=(EditText)findViewById(GB.getID(unmask("").intern(), unmask("").intern(), 
	Dialer.this));
	// An empty field returns at once.
	if(numberField.getText().toString().length()==0)return;
	int cursorPos = numberField.getSelectionEnd();
	// A cursor at position 0 has nothing before it, and a negative value from getSelectionEnd also
	// fails this test. Example: text "123" with the cursor at 3 deletes index 2, leaving "12", and
	// moves the cursor to 2.
	if (cursorPos > 0) {
	// With a range selected, only the one character before the selection end is removed, not the
	// whole range.
	numberField.setText(numberField.getText().delete(cursorPos - 1, cursorPos));
	numberField.setSelection(cursorPos - 1);
	}
	}
	public void inputNumber(View v)
	{ EditText numberField=(EditText)findViewById(GB.getID(unmask("").intern(), unmask("").intern(), 
	Dialer.this));
	// Each keypad button carries its digit as its view tag.
	String digit=v.getTag().toString();
	// Inserts at the selection start, so a typed digit goes in before any selected text rather
	// than replacing it.
	numberField.getText().insert(numberField.getSelectionStart(), digit);
	}
	public void msg(View v)
	{
		EditText numberField=(EditText)findViewById(GB.getID(unmask("").intern(), unmask("").intern(), 
				Dialer.this));
		String number="";
		String input=numberField.getText().toString();
		    
			if(input == null || input.trim().equals(""))
				{if(GB.getLanguage())Toast.makeText(Dialer.this, unmask("").intern(), Toast.LENGTH_LONG).show();
				else
					Toast.makeText(Dialer.this, unmask("").intern(), Toast.LENGTH_LONG).show();
				}
			else
			{
				// Same length rule and prefix cleaning as call, except that no substring rejects
				// the input first.
				if(input.length()>9)
					{if(GB.IsGB.equals(unmask("").intern()))
					{
					String GB29=unmask("").intern();
					if(input.contains(GB29))input=input.replace(GB29, "");
					String GB59=unmask("").intern();
				    if(input.startsWith(GB59)){
				    	number=input.replace(GB59, "");}
				    else
				    {
				    	if(input.startsWith(unmask("").intern()))
				    {number=input.substring(2);} 
				    	else 
				    	{
				    		{if(GB.getLanguage())GB.ShowToast(unmask("").intern());
				    	       else GB.ShowToast(unmask("").intern());
				    	        return;}
						}
				    	}
				    
				    	if (GB.checkNumber(number+ unmask("").intern())!=1){
					// The URI is a fixed prefix followed by the cleaned number, and the intent is
					// limited to the package named by GB.GBWA1().
					final Uri uri = Uri.parse(unmask("").intern() + number);
					final Intent sendIntent = new Intent(unmask("").intern(), uri);
					sendIntent.setPackage(GB.GBWA1());
					startActivity(sendIntent);
				    	}
				}
						
				else
				{GB.ShowToast(unmask("").intern());}
			}
				else
				{if(GB.getLanguage())GB.ShowToast(unmask("").intern());
				else GB.ShowToast(unmask("").intern());}
			}
	}
}
