/*
 * Checks a start with no saved connection settings. The enrollment dialog appears, the service's
 * foreground notification reports invalid settings, and the main screen shows Disconnected.
 */
package com.ralvaza.taktracker.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import gov.tak.taktracker.R;
import host.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startWithoutSettingsOffersEnrollmentAndWarns() {
        AndroidHost.setUpDevice();
        TakTrackerActivity activity = Robolectric.buildActivity(TakTrackerActivity.class).setup().get();
        ServiceController<TakTrackerService> service = AndroidHost.startService();

        // The latest dialog is the one the activity opened during setup. The cast assumes it is an
        // AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.enrollmentServerField));
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Connection settings are invalid", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Disconnected", ((TextView) activity.findViewById(R.id.serverStatusText)).getText().toString());
        // There is no @After here, so the service is destroyed inline.
        service.destroy();
    }
}
