/*
 * Tests the emergency dialog in the main activity's menu through RunningApp, which is built before
 * and stopped after each test and exposes the app, main activity, screen controller, service and
 * server. confirm() picks a type, turns on both switches, presses OK and advances host time so the
 * event can reach the server. The tests then check the events the server got, the foreground
 * notification and the menu title. They also cover how the OK button depends on the switches, a
 * repeated type, and a dialog that outlives a screen rotation.
 */
package com.ralvaza.taktracker.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Notification;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;

import com.ralvaza.taktracker.domain.EmergencyType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gov.tak.taktracker.R;
import host.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class EmergencyTest {
    /**
     * A new app and server for each test, stopped in stop().
     */
    private RunningApp run;

    @Before
    public void start() throws Exception {
        run = new RunningApp("Tracker");
    }

    @After
    public void stop() {
        run.stop();
    }

    private AlertDialog openDialog() {
        // Starts the dialog from the menu of whatever activity run.main holds at that moment.
        shadowOf(run.main).clickMenuItem(R.id.action_emergency);
        return shownDialog();
    }

    private AlertDialog shownDialog() {
        // run(0) lets the dialog fragment show before it is looked up.
        AndroidHost.run(0);
        // The dialog is found through the fragment tagged "emergency", so it can still be found
        // from a recreated activity.
        return (AlertDialog) ((DialogFragment) run.main.getFragmentManager().findFragmentByTag("emergency")).getDialog();
    }

    @SuppressWarnings("unchecked")
    private void confirm(AlertDialog dialog, EmergencyType type) {
        Spinner spinner = dialog.findViewById(R.id.typeSpinner);
        // The position comes from the adapter, so it does not depend on how the types are ordered.
        spinner.setSelection(((ArrayAdapter<EmergencyType>) spinner.getAdapter()).getPosition(type));
        ((Switch) dialog.findViewById(R.id.switch1)).setChecked(true);
        ((Switch) dialog.findViewById(R.id.switch2)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // 300 ms of host time lets the service act on the confirmation.
        AndroidHost.run(300);
    }

    private String notification() {
        // The text of the service's latest foreground notification.
        return shadowOf(run.service.get()).getLastForegroundNotification().extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void alertFromTheMenuReachesTheServerAndCancelEndsIt() throws Exception {
        // The event uid is the device id followed by "-9-1-1".
        String uid = "uid=\"" + ContextSettingsKt.getDeviceId(run.app) + "-9-1-1\"";
        confirm(openDialog(), EmergencyType.Alert);
        String alert = run.server.awaitEvent(e -> e.contains("type=\"b-a-o-tbl\""), 5000);
        assertNotNull(alert);
        assertTrue(alert, alert.contains(uid) && alert.contains("<emergency type=\"911 Alert\">Tracker</emergency>"));
        assertEquals("Currently sending EMERGENCY", notification());
        assertEquals(R.drawable.emergency, shadowOf(run.service.get()).getLastForegroundNotification().getSmallIcon().getResId());
        assertEquals("EMERGENCY: 911 Alert", run.menu().findItem(R.id.action_emergency).getTitle().toString());

        // Reopening the dialog while an alert is active preselects that alert's type.
        AlertDialog dialog = openDialog();
        assertEquals(EmergencyType.Alert, ((Spinner) dialog.findViewById(R.id.typeSpinner)).getSelectedItem());
        confirm(dialog, EmergencyType.Cancel);
        String cancel = run.server.awaitEvent(e -> e.contains("type=\"b-a-o-can\""), 5000);
        assertNotNull(cancel);
        assertTrue(cancel, cancel.contains(uid) && cancel.contains("<emergency cancel=\"true\">Tracker</emergency>"));
        // After a cancel, the notification text and the menu title return to normal.
        assertEquals("Currently sending location.", notification());
        assertEquals("Emergency", run.menu().findItem(R.id.action_emergency).getTitle().toString());
    }

    @Test
    public void okNeedsBothSwitchesAndTheSameTypeTwiceSendsOnce() throws Exception {
        AlertDialog dialog = openDialog();
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Switch one = dialog.findViewById(R.id.switch1);
        Switch two = dialog.findViewById(R.id.switch2);
        // OK is enabled only while both switches are on. Each switch alone leaves it disabled, and
        // turning either one off disables it again.
        assertFalse(ok.isEnabled());
        one.setChecked(true);
        assertFalse(ok.isEnabled());
        one.setChecked(false);
        two.setChecked(true);
        assertFalse(ok.isEnabled());
        one.setChecked(true);
        assertTrue(ok.isEnabled());
        two.setChecked(false);
        assertFalse(ok.isEnabled());

        confirm(dialog, EmergencyType.RingTheBell);
        assertNotNull(run.server.awaitEvent("b-a-o-pan", 5000));
        // Confirming the same type a second time.
        confirm(openDialog(), EmergencyType.RingTheBell);
        AndroidHost.run(500);
        // Exactly one event carries the uid suffix, so the repeat sent nothing.
        assertEquals(1, run.server.getEvents().stream().filter(e -> e.contains("-9-1-1")).count());
    }

    @Test
    public void dialogShownWhileTheScreenRotatesStillSendsTheAlert() throws Exception {
        openDialog();
        // After rotation run.main is the new activity, and shownDialog() finds the dialog through
        // the new activity's fragment manager.
        run.main = run.screen.recreate().get();
        confirm(shownDialog(), EmergencyType.Alert);
        assertNotNull(run.server.awaitEvent(e -> e.contains("type=\"b-a-o-tbl\""), 5000));
    }
}
