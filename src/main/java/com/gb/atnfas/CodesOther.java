/*
 * Supplies a reusable dialog button listener that dismisses the clicked dialog, whichever button
 * fired.
 */
package com.gb.atnfas;

import android.content.DialogInterface;

public class CodesOther {

    public static class DismissClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
