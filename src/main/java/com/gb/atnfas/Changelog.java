/*
 * Reads the app-private file named details, renders it as HTML through a custom tag handler, and
 * wraps it in a dialog with a single OK button. Whatever GB.saveDetails last wrote is what appears
 * here.
 */
package com.gb.atnfas;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Changelog {

    private final Context context;

    public Changelog(Context context) {
        this.context = context;
    }

    public AlertDialog getLogDialog() {
        String text;
        try {
            text = new String(Files.readAllBytes(new File(context.getFilesDir(), "details").toPath()),
                    StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A missing or unreadable file gives an empty message instead of an exception, so the
            // dialog still opens.
            text = "";
        }
        return new AlertDialog.Builder(context)
                .setMessage(Html.fromHtml(text, null, new CustomTagHandler()))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
