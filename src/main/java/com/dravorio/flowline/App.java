/*
 * Calls the parent onCreate, then starts AppInitializer with this application and the name
 * "ConnectDots".
 */
package com.dravorio.flowline;

import app.AppHolder;

import startup.AppInitializer;

public final class App extends AppHolder {

    @Override
    public void onCreate() {
        super.onCreate();
        AppInitializer.Companion.getInstance().init(this, "ConnectDots");
    }
}
