/*
 * Displays one stored account as a row with a name, phone number and avatar, and turns a tap on
 * the row into account actions. Each constructor calls init, which keeps the context and inflates
 * the row's layout into this view. setAccount must run after that, because it looks up the
 * inflated child views and fills them. A tap opens a dialog whose positive button passes the
 * account to switchToAccount and whose neutral button opens a second confirmation; confirming
 * there deletes the account's folder under accountsFolder and calls Utils.Restart.
 */
package com.SelviTro.accounts.views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.SelviTro.accounts.AccountsManager;
import com.SelviTro.accounts.Utils;
import com.SelviTro.accounts.utils.CircleImageView;
import com.wellario.yo.yo;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * Every constructor forwards to its RelativeLayout counterpart and then calls init, so all
 * inflation paths set up the same child views.
 */
public class AccountRow extends RelativeLayout {
    Context mContext;
    AccountsManager.Account mAccount;
    /**
     * Base directory of per-account folders; the delete action appends a separator and the account
     * id to it.
     */
    private final String accountsFolder = Utils.getApplicationPath(yo.getCtx()) + decryptString("").intern();

    public AccountRow(Context context) {
        super(context);
        init(context);
    }

    public AccountRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AccountRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public AccountRow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private static int unscrambleInt(int scrambled) {
        // The argument is split into four bytes, lowest byte at index 0, so each byte can be XORed
        // on its own.
        int[] uints = new int[4];

        uints[3] = scrambled >> 24 & 0xff;
        uints[2] = scrambled >> 16 & 0xff;
        uints[1] = scrambled >> 8 & 0xff;
        uints[0] = scrambled & 0xff;
        int xorValue = 0xa913c2f5;

        for (int u = 0; u < uints.length; u++) {
            uints[u] = uints[u] ^ xorValue;
        }

        // Masking each entry with 0xff leaves only the low byte of xorValue in effect. The bytes
        // are then reassembled in their original positions.
        return uints[0] & 0xff | (uints[1] & 0xff) << 8 | (uints[2] & 0xff) << 16 | (uints[3] & 0xff) << 24;
    }

    // Decodes an obfuscated string literal.
    private static String decryptString(String encrypted) {
        StringBuilder decrypted = new StringBuilder();
        char[] encryptedChars = encrypted.toCharArray();

        for (int i = 0; i < encryptedChars.length; i++) {
            // The key is picked by position modulo 4, so positions 0, 4, 8 share one key. The char
            // cast keeps only the low 16 bits of each XOR result.
            switch (i % 4) {
                case 0:
                    decrypted.append((char) (encryptedChars[i] ^ 0x35e69));
                    break;
                case 1:
                    decrypted.append((char) (encryptedChars[i] ^ 0x58298d67));
                    break;
                case 2:
                    decrypted.append((char) (encryptedChars[i] ^ 0x4f033259));
                    break;
                default:
                    // Every fourth character is bitwise complemented instead of XORed.
                    decrypted.append((char) ~encryptedChars[i]);
                    break;
            }
        }

        return decrypted.toString();
    }

    /**
     * mContext is set here, before anything else, because setAccount later uses it for resources
     * and dialogs.
     */
    private void init(Context context) {
        this.mContext = context;
        inflate(context, yo.getID(decryptString("").intern(), decryptString("").intern()), this);
    }

    /**
     * Needs a non-null account and an inflated layout, or the lookups and getters below fail.
     * Calling it again replaces the click listener with one bound to the new account.
     */
    public void setAccount(AccountsManager.Account account) {
        TextView tvUsername = findViewById(yo.getID(decryptString("").intern(), decryptString("").intern()));
        TextView tvPhone = findViewById(yo.getID(decryptString("").intern(), decryptString("").intern()));
        CircleImageView avatar = findViewById(yo.getID(decryptString("").intern(), decryptString("").intern()));
        String name = account.getName();
        String profile;
        // A null or empty name falls back to a fixed label, so the row never shows a blank
        // username.
        if (name == null || name.contentEquals("")) {
            profile = decryptString("").intern();
        } else {
            profile = name;
        }
        Drawable profilePicture = account.getProfilePicture();
        Drawable imageprofile;
        // Without a stored picture, a drawable taken from the resources is shown instead.
        if (profilePicture == null) {
            imageprofile = mContext.getResources().getDrawable(yo.getID(decryptString("").intern(), decryptString("").intern()));
        } else {
            imageprofile = profilePicture;
        }
        tvUsername.setText(profile);
        tvPhone.setText(account.getPhoneNumber());
        avatar.setImageDrawable(imageprofile);
        mAccount = account;
        setOnClickListener(v -> {
            setClickable(true);
            AlertDialog.Builder ConfirmDelete = new AlertDialog.Builder(mContext);
            ConfirmDelete.setTitle(yo.getString(decryptString("").intern()));
            ConfirmDelete.setMessage(yo.getString(decryptString("").intern()));
            // The listener uses the captured account parameter rather than mAccount.
            ConfirmDelete.setPositiveButton(yo.getString(decryptString("").intern()), (dialog, which) -> Utils.getAccountsManager().switchToAccount(account));
            ConfirmDelete.setNeutralButton(yo.getString(decryptString("").intern()), (dialog, which) -> {
                AlertDialog.Builder ConfirmDelete1 = new AlertDialog.Builder(mContext);
                ConfirmDelete1.setTitle(yo.getString(decryptString("").intern()));
                ConfirmDelete1.setMessage(yo.getString(decryptString("").intern()));
                ConfirmDelete1.setPositiveButton(yo.getString(decryptString("").intern()), (dialog1, which1) -> {
                    // Delete the stored data of the matching account, then restart
                    boolean found = false;
                    // Matches by id against the manager's current list rather than deleting with
                    // the captured object directly.
                    for(int count=0; count<Utils.getAccountsManager().getAccounts().size(); count++){
                        if (Utils.getAccountsManager().getAccounts().get(count).getId()== account.getId()){
                            found = true;
                            try {
                                // Restart runs only if the directory deletion succeeds.
                                FileUtils.deleteDirectory(new File(accountsFolder + File.separator + Utils.getAccountsManager().getAccounts().get(count).getId()));
                                Utils.Restart(mContext);
                            } catch (IOException e) {
                                // On an IOException nothing is restarted, and found is already
                                // true, so no toast appears either.
                                e.printStackTrace();
                            }
                        }
                    }
                    // The toast appears only when no account in the list has this id.
                    if (!found)
                        Toast.makeText(mContext, decryptString("").intern(), Toast.LENGTH_SHORT).show();

                });
                // Declining just closes the second dialog, and nothing is deleted.
                ConfirmDelete1.setNegativeButton(android.R.string.no,
                        (dialog12, which12) -> dialog12.dismiss());
                ConfirmDelete1.create().show();
            });
            ConfirmDelete.create().show();
        });
    }
}
