/*
 * Tests ChatMessageParser.parseCotEvent on hand-built CoT chat events. It covers which attributes
 * decide the conversation id, sender uid and sender name, when no message results, and that
 * malformed input throws CotParseException. It also checks that ChatService logs and drops an
 * unparsable event while passing good ones to its listener and its message list.
 */
package com.ralvaza.taktracker.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ChatMessageParserTest {
    /**
     * One timestamp is reused for time, start, stale and the remarks time.
     */
    private static final String T = "2024-05-01T10:00:00.000Z";
    private static final String GROUP = "<chatgrp uid0='U1' uid1='R' id='R'/>";
    private final ChatMessageParser parser = new ChatMessageParser(null);

    /**
     * The chat and remarks strings are inserted raw, so a test can omit the chat element, add
     * attributes, or pass an empty remarks attribute list.
     */
    private static String event(String type, String uid, String chat, String remarks, String text) {
        return "<event version='2.0' uid='" + uid + "' type='" + type + "' time='" + T + "' start='" + T + "' stale='" + T
                + "' how='h-g-i-g-o'><point lat='0' lon='0' hae='0' ce='9' le='9'/><detail>" + chat
                + "<remarks time='" + T + "' " + remarks + ">" + text + "</remarks></detail></event>";
    }

    /** conversation|sender uid|sender name of the parsed chat */
    private String parse(String uid, String chat, String remarks) {
        ChatMessage m = parser.parseCotEvent(event("b-t-f", uid, chat, remarks, "hi"));
        // Joining with "|" lets one assertEquals check all three fields. The "All Chat Rooms||"
        // case shows empty strings there; null would print as the word null.
        return m.getConversationId() + "|" + m.getSenderUid() + "|" + m.getSender();
    }

    @Test
    public void groupChatTakesTheChatIdAndTheSourceWithoutItsClientPrefix() {
        // These cases expect the following: the uid is the last dot segment of source,
        // senderCallsign becomes the name, sourceID overrides source for the uid, and a blank id
        // with an empty source falls back to the chatroom and the event uid.
        assertEquals("All Streaming|U2|U1", parse("GeoChat.U1.R.m1",
                "<__chat id='Streaming' chatroom='Room'>" + GROUP + "</__chat>", "source='BAO.F.ATAK.U2' to='To'"));
        assertEquals("Ops|W3|Bravo", parse("GeoChat.U1.R.m1",
                "<__chat id='Ops' senderCallsign='Bravo'>" + GROUP + "</__chat>", "source='BAO.F.WinTAK.W3'"));
        assertEquals("Ops|S4|W3", parse("GeoChat.U1.R.m1",
                "<__chat id='Ops'>" + GROUP + "</__chat>", "sourceID='S4' source='BAO.F.WinTAK.W3'"));
        assertEquals("Room|U1|U1", parse("GeoChat.U1.R.m1",
                "<__chat id=' ' chatroom='Room'>" + GROUP + "</__chat>", "source=''"));
    }

    @Test
    public void geoChatTakesTheRoomAndTheSenderFromTheEvent() {
        // Without chatgrp the expectations change. chatroom beats id, to is used when there is no
        // chatroom, and the uid segment R names the conversation. A bare GeoChat uid gives "All
        // Chat Rooms" with an empty sender, and with no chat element at all source supplies every
        // field.
        assertEquals("Room|U1|U1", parse("GeoChat.U1.R.m1", "<__chat id='Ops' chatroom='Room'/>", "sourceID='S4' to='To'"));
        assertEquals("To|U1|Bravo", parse("GeoChat.U1.R.m1", "<__chat id='Ops' senderCallsign='Bravo'/>", "to='To'"));
        assertEquals("R|U1|U1", parse("GeoChat.U1.R.m1", "<__chat/>", ""));
        assertEquals("All Chat Rooms||", parse("GeoChat", "<__chat/>", ""));
        assertEquals("X|X|X", parse("GeoChat.U1.R.m1", "", "source='X'"));
        // The escaped text comes back unescaped, and the message id is the last uid segment, m1.
        ChatMessage m = parser.parseCotEvent(event("b-t-f", "GeoChat.U1.R.m1", "<__chat/>", "", "a &lt; b"));
        assertEquals("m1 a < b", m.getMessageId() + " " + m.getText());
    }

    @Test
    public void eventsWithoutTextOrOfAnotherTypeGiveNoMessage() {
        assertNull(parser.parseCotEvent(event("b-t-f", "GeoChat.U1.R.m1", "<__chat/>", "", "")));
        // replace renames both the opening and closing remarks tags, so the event has no remarks
        // element.
        assertNull(parser.parseCotEvent(event("b-t-f", "GeoChat.U1.R.m1", "<__chat/>", "", "hi").replace("remarks", "x")));
        // A non-chat event type yields null rather than an exception.
        assertNull(parser.parseCotEvent(event("a-f-G-U-C", "U1", "", "", "hi")));
    }

    @Test
    public void unparsableEventsAreLoggedAndDropped() {
        String good = event("b-t-f", "GeoChat.U1.R.m1", "", "source='All Chat Rooms'", "kept");
        assertThrows(CotParseException.class, () -> parser.parseCotEvent("<event"));
        // The time attribute becomes "noon", which cannot be parsed as a timestamp.
        assertThrows(CotParseException.class, () -> parser.parseCotEvent(good.replace(T + "' how", "noon' how")));
        // Both the opening and closing detail tags are renamed, so the event has no detail
        // element.
        assertThrows(CotParseException.class, () -> parser.parseCotEvent(good.replace("detail>", "x>")));

        ChatService service = new ChatService();
        List<ChatMessage> heard = new ArrayList<>();
        service.setListener(m -> {
            heard.add(m);
            // A Kotlin listener lambda returns Unit, so the Java lambda has to return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        // processCotEvent does not rethrow parse failures; only the good event reaches the
        // listener.
        service.processCotEvent("<event");
        service.processCotEvent(good);
        assertEquals(1, heard.size());
        assertEquals(heard, service.getMessages());
        assertTrue(ShadowLog.getLogsForTag("ChatService").stream().anyMatch(l -> l.msg.equals("failed to parse incoming cot message")));
    }
}
