/*
 * Robolectric tests of chat from end to end, run on a RunningApp with a fixed callsign and its
 * test server. start launches the app before each test and stop tears it down after. The first
 * test sends GeoChat events from the server and checks the notification, the badge on the chat
 * icon, the listed rows and the unread count, then stops the server and waits for the chat title
 * to read Error. The second types messages, checks when the send button is enabled, and parses the
 * GeoChat event the server gets back. Waits poll with AndroidHost.run(50) up to 100 times until a
 * condition holds.
 */
package com.ralvaza.taktracker.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvaza.taktracker.domain.ChatMessage;
import com.ralvaza.taktracker.domain.ChatMessageParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import gov.tak.taktracker.R;
import host.AndroidHost;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The callsign contains &, < and %, characters that need escaping in CoT XML. The second test
     * checks that it comes back from the server unchanged.
     */
    private static final String CALLSIGN = "R&D <2> 100%";
    private RunningApp run;
    private ChatActivity chat;

    @Before
    public void start() throws Exception {
        run = new RunningApp(CALLSIGN);
    }

    @After
    public void stop() {
        run.stop();
    }

    /** A GeoChat event as another device sends it, at 10:00:00 UTC. */
    private static String geoChat(String room, String text) {
        // A fixed stamp, so rows can expect the time 10:00:00.
        String t = "2024-05-01T10:00:00.000Z";
        // The uid, chatroom and chat group are all built from room, which routes the event to that
        // room. Bravo is the sender the rows should show. text goes into remarks unescaped, so it
        // must not contain XML markup.
        return "<event version='2.0' uid='GeoChat.ANDROID-b." + room + ".m1' type='b-t-f' time='" + t + "' start='" + t
                + "' stale='2024-05-02T10:00:00.000Z' how='h-g-i-g-o'><point lat='1' lon='2' hae='3' ce='9' le='9'/>"
                + "<detail><__chat id='" + room + "' chatroom='" + room + "' senderCallsign='Bravo'><chatgrp uid0='ANDROID-b'"
                + " uid1='" + room + "' id='" + room + "'/></__chat><remarks source='BAO.F.ATAK.ANDROID-b' to='" + room
                + "' time='" + t + "'>" + text + "</remarks></detail></event>";
    }

    private void openChat() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test reads them.
        chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        AndroidHost.run(100);
    }

    /** Each listed row as "layout: sender time text". */
    private List<String> rows() {
        ListView list = chat.findViewById(R.id.messageListView);
        List<String> rows = new ArrayList<>();
        // getView with a null convertView inflates a new row each time. An incoming row is one
        // that has the incoming_message view; other rows are read as outgoing, which show no time.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(row.findViewById(R.id.incoming_message) != null
                    ? "in: " + text(row, R.id.message_in_sender) + " " + text(row, R.id.message_in_time) + " " + text(row, R.id.incoming_message)
                    : "out: " + text(row, R.id.message_out_sender) + " " + text(row, R.id.outgoing_message));
        }
        return rows;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** What the chat icon's badge draws. */
    private String badge() {
        StringBuilder drawn = new StringBuilder();
        ((LayerDrawable) run.menu().findItem(R.id.action_chat).getIcon()).findDrawableByLayerId(R.id.ic_badge).draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }

            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
            }
        });
        return drawn.toString();
    }

    private List<String> notifications() {
        List<String> texts = new ArrayList<>();
        NotificationManager manager = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Collects the text extra of every notification the shadow manager holds.
        for (Notification n : shadowOf(manager).getAllNotifications()) texts.add(n.extras.getString(Notification.EXTRA_TEXT));
        return texts;
    }

    @Test
    public void chatFromTheServerIsNotifiedCountedAndListed() throws Exception {
        // The Team Red event comes first. Later asserts show it is neither counted, notified nor
        // listed, so only All Chat Rooms messages reach the user.
        run.server.send(geoChat("Team Red", "Not for you"));
        run.server.send(geoChat("All Chat Rooms", "Rally at the bridge"));
        // Waits until at least one message is counted as unread.
        for (int i = 0; i < 100 && run.main.getUnreadMessages() == 0; i++) AndroidHost.run(50);
        assertTrue(notifications().contains("New chat message: Bravo:Rally at the bridge"));
        assertEquals("1", badge());

        openChat();
        assertTrue(rows().contains("in: Bravo 10:00:00 Rally at the bridge"));
        assertFalse(rows().toString(), rows().toString().contains("Not for you"));
        // Opening the chat clears the unread count, and the next assert shows it also clears the
        // notification.
        assertEquals(0, run.service.get().getUnreadMessages());
        assertFalse(notifications().contains("New chat message: Bravo:Rally at the bridge"));

        run.server.send(geoChat("All Chat Rooms", "Copy that"));
        // A message that arrives while the chat is open is listed, and the badge stays empty.
        for (int i = 0; i < 100 && !rows().contains("in: Bravo 10:00:00 Copy that"); i++) AndroidHost.run(50);
        assertTrue(rows().contains("in: Bravo 10:00:00 Copy that"));
        assertEquals("", badge());

        run.server.stop();
        TextView title = chat.findViewById(R.id.chat_title);
        // Losing the server should turn the title to "Error", the description of
        // CommsStatus.ERROR.
        for (int i = 0; i < 100 && !title.getText().toString().equals("Error"); i++) AndroidHost.run(50);
        assertEquals("Error", title.getText().toString());
    }

    @Test
    public void typedMessageIsListedAsOutgoingAndTheServerGetsItsGeoChat() throws Exception {
        openChat();
        Button send = chat.findViewById(R.id.sendButton);
        EditText input = chat.findViewById(R.id.inputEditText);
        // The button stays disabled while the input is empty.
        assertFalse(send.isEnabled());
        // <, & and % check that the text survives XML escaping on its way to the server and back.
        String text = "At <gate> & 100% ready";
        input.setText(text);
        assertTrue(send.isEnabled());
        send.performClick();
        assertEquals("", input.getText().toString());
        assertFalse(send.isEnabled());

        // b-t-f is the GeoChat type, the same one geoChat above sends. The wait gives up after
        // 5000 and returns null.
        String event = run.server.awaitEvent(e -> e.contains("b-t-f"), 5000);
        assertNotNull(event);
        ChatMessage back = new ChatMessageParser(null).parseCotEvent(event);
        String uid = ContextSettingsKt.getDeviceId(run.app);
        // The parsed event must carry the typed text, the callsign, the device id as sender uid,
        // and the All Chat Rooms conversation.
        assertEquals(List.of(text, CALLSIGN, uid, "All Chat Rooms"),
                List.of(back.getText(), back.getSender(), back.getSenderUid(), back.getConversationId()));
        List<String> rows = rows();
        // The newest row is outgoing and shows only the callsign and the text.
        assertEquals("out: " + CALLSIGN + " " + text, rows.get(rows.size() - 1));

        // with a blank callsign the device uid signs the message
        ContextSettingsKt.setConnectionSettings(run.app, run.settings(" "));
        // The settings with a blank callsign are applied, and the link is then rebuilt.
        run.main.onConnectionSettingsSaved();
        TextView status = run.main.findViewById(R.id.serverStatusText);
        AndroidHost.run(0);
        // Waits for the new link to reach CommsStatus.CONNECTED, whose text is "Connected", before
        // sending.
        for (int i = 0; i < 100 && !status.getText().toString().equals("Connected"); i++) AndroidHost.run(50);
        input.setText("Second");
        send.performClick();
        assertNotNull(run.server.awaitEvent(e -> e.contains("senderCallsign='" + uid + "'") && e.contains(">Second<"), 5000));
        rows = rows();
        // The outgoing row shows the device id in the sender's place.
        assertEquals("out: " + uid + " Second", rows.get(rows.size() - 1));
    }
}
