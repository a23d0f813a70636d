// Stand-in for the host app's application: it hands the mod the application context and the message database.
package com.wellario;

import android.app.Application;

import com.gb.atnfas.DatabaseHolder;
import com.gb.atnfas.GB;

import X.MessageDb;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        GB.setAppContext(this);
        DatabaseHolder.openHelper = new MessageDb(this);
    }
}
