/*
 * Brings the whole app up against a local CotServer so tests can drive it as a user would. The
 * constructor starts the server, saves connection settings aimed at the server's TCP port, sets up
 * the device, launches the main activity and starts the service, then waits for the server to see
 * a link. menu() finds the action-bar menu of the running screen. Callers must call stop() to shut
 * down both the server and the service.
 */
package com.ralvaza.taktracker.app;

import android.app.Application;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionMenuView;

import com.ralvaza.taktracker.domain.ConnectionSettings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import host.AndroidHost;
import standin.CotServer;

/** The app as a user starts it, with valid settings pointing at the in-process stand-in server. */
class RunningApp {
    final Application app = RuntimeEnvironment.getApplication();
    final CotServer server = new CotServer(0, 0, 0, "user", "password");
    final ActivityController<TakTrackerActivity> screen;
    TakTrackerActivity main;
    ServiceController<TakTrackerService> service;

    RunningApp(String callsign) throws Exception {
        // The server is started before the settings are saved, because settings() reads its TCP
        // port.
        server.start();
        // Settings are saved before the activity and service are built, so both start with a valid
        // configuration rather than the no-settings path that StartTest covers.
        ContextSettingsKt.setConnectionSettings(app, settings(callsign));
        AndroidHost.setUpDevice();
        screen = Robolectric.buildActivity(TakTrackerActivity.class).setup();
        main = screen.get();
        service = AndroidHost.startService();
        // This loop gives up after 200 rounds of AndroidHost.run(50) without failing, so a test
        // that needs the link must check for it itself.
        for (int i = 0; i < 200 && server.getLinkCount() == 0; i++) AndroidHost.run(50);
    }

    ConnectionSettings settings(String callsign) {
        return new ConnectionSettings(callsign, "127.0.0.1", server.getTcpPort(), false, null, false, null, null,
                "Cyan", "Team Member", "", "", "");
    }

    void stop() {
        server.stop();
        // The server is stopped before the service is destroyed.
        service.destroy();
    }

    /** The main screen's options menu as AppCompat shows it in the action bar. */
    Menu menu() {
        // Letting the host run first means posted UI work is handled before the view tree is
        // searched.
        AndroidHost.run(100);
        return find(main.getWindow().getDecorView());
    }

    /**
     * This is a depth-first search that returns the menu of the first ActionMenuView found, or
     * null if there is none. A view that is not a ViewGroup fails the loop condition at once.
     */
    private static Menu find(View view) {
        if (view instanceof ActionMenuView) return ((ActionMenuView) view).getMenu();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Menu menu = find(((ViewGroup) view).getChildAt(i));
            if (menu != null) return menu;
        }
        return null;
    }
}
