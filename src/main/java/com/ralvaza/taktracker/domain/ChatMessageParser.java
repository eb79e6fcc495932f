package com.ralvaza.taktracker.domain;

import com.ralvaza.taktracker.TakExtensionsKt;
import com.ralvaza.taktracker.app.AndroidLogger;

import java.io.IOError;
import java.io.Reader;
import java.io.StringReader;
import java.text.ParseException;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

@Metadata(k=1, mv={1, 4, 1}, bv={1, 0, 3}, d1="\u00002\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0016\u00a2\u0006\u0002\u0010\u0002B\u000f\u0012\b\u0010\u0003\u001a\u0004\u0018\u00010\u0004\u00a2\u0006\u0002\u0010\u0005J&\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\u000b2\u0006\u0010\r\u001a\u00020\t2\u0006\u0010\u000e\u001a\u00020\u000fJ\u001e\u0010\u0010\u001a\u00020\t2\u0006\u0010\f\u001a\u00020\u000b2\u0006\u0010\r\u001a\u00020\t2\u0006\u0010\u000e\u001a\u00020\u000fJ(\u0010\u0011\u001a\u0004\u0018\u00010\t2\u0006\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\u000b2\u0006\u0010\r\u001a\u00020\t2\u0006\u0010\u000e\u001a\u00020\u000fJ\u0010\u0010\u0012\u001a\u0004\u0018\u00010\u00132\u0006\u0010\u0014\u001a\u00020\tR\u0013\u0010\u0003\u001a\u0004\u0018\u00010\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\u0015", d2={"Lcom/ralvaza/taktracker/domain/ChatMessageParser;", "", "()V", "logger", "Lcom/ralvaza/taktracker/app/IAndroidLogger;", "(Lcom/ralvaza/taktracker/app/IAndroidLogger;)V", "getLogger", "()Lcom/ralvaza/taktracker/app/IAndroidLogger;", "getConvserationId", "", "chat", "Lorg/w3c/dom/Element;", "remarks", "eventId", "isGeo", "", "getSenderId", "getSenderName", "parseCotEvent", "Lcom/ralvaza/taktracker/domain/ChatMessage;", "eventString", "taktracker-4.7.0-42621d11_release"})
public final class ChatMessageParser {

    private final com.ralvaza.taktracker.app.IAndroidLogger logger;

    @org.jetbrains.annotations.Nullable()
    public final com.ralvaza.taktracker.domain.ChatMessage parseCotEvent(@org.jetbrains.annotations.NotNull()
    java.lang.String eventString) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // reject DOCTYPE declarations so that external entities are never resolved
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException unsupported) {
                // the platform parser does not support this feature
            }
            try {
                DocumentBuilder builder = factory.newDocumentBuilder();
                Reader reader = new StringReader(eventString);
                Document document = builder.parse(new InputSource(reader));
                Element event = document.getDocumentElement();
                Date time = TakExtensionsKt.toDate(event.getAttribute("time"));
                Date start = TakExtensionsKt.toDate(event.getAttribute("start"));
                Date stale = TakExtensionsKt.toDate(event.getAttribute("stale"));
                boolean isChat = Intrinsics.areEqual(event.getAttribute("type"), "b-t-f");
                boolean isGeo = true;
                if (!isChat) {
                    return null;
                }
                Node detailNode = event.getElementsByTagName("detail").item(0);
                Element detail = detailNode instanceof Element ? (Element) detailNode : null;
                if (start != null && stale != null && detail != null) {
                    String eventId = event.getAttribute("uid");
                    // the event uid is a dot separated list of ids
                    String messageId = CollectionsKt.last(StringsKt.split(eventId, new String[]{"."}, false, 0));
                    Node chatNode = detail.getElementsByTagName("__chat").item(0);
                    Element chat = chatNode instanceof Element ? (Element) chatNode : null;
                    Node remarksNode = detail.getElementsByTagName("remarks").item(0);
                    Element remarks = remarksNode instanceof Element ? (Element) remarksNode : null;
                    String text;
                    if (remarks != null) {
                        text = remarks.getTextContent();
                    } else {
                        text = null;
                    }
                    if (text == null || text.length() == 0) {
                        if (logger != null) {
                            logger.info("got text message with no text");
                        }
                        return null;
                    }
                    Date sentTime = TakExtensionsKt.toDate(remarks.getAttribute("time"));
                    if (chat != null) {
                        // group chats carry chatgrp elements, geo chats do not
                        NodeList groups = chat.getElementsByTagName("chatgrp");
                        if (groups.getLength() != 0) {
                            isGeo = false;
                        }
                        String conversationId = getConvserationId(chat, remarks, eventId, isGeo);
                        String senderId = getSenderId(remarks, eventId, isGeo);
                        String senderName = getSenderName(chat, remarks, eventId, isGeo);
                        String displayName = senderName != null ? senderName : senderId;
                        Intrinsics.checkNotNull(time);
                        Intrinsics.checkNotNull(sentTime);
                        return new ChatMessage(text, messageId, conversationId, conversationId, time, sentTime, senderId, displayName);
                    }
                    String source = remarks.getAttribute("source");
                    Intrinsics.checkNotNull(time);
                    Intrinsics.checkNotNull(sentTime);
                    return new ChatMessage(text, messageId, source, source, time, sentTime, source, source);
                }
                if (logger != null) {
                    logger.warning("received invalid cot event: " + eventString);
                }
                throw new CotParseException("invalid cot event: " + eventString);
            } catch (SAXException e) {
                throw new CotParseException("SAXException parsing " + eventString, e);
            } catch (IOError e) {
                throw new CotParseException("IOError parsing " + eventString, e);
            } catch (ParserConfigurationException e) {
                throw new CotParseException("ParserConfigurationException parsing " + eventString, e);
            } catch (ParseException e) {
                throw new CotParseException("ParseException parsing " + eventString + " : " + e.getMessage(), e);
            } catch (NoSuchElementException e) {
                throw new CotParseException("NoSuchElement exception parsing " + eventString + ": " + e.getMessage(), e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getConvserationId(@org.jetbrains.annotations.NotNull()
    org.w3c.dom.Element chat, @org.jetbrains.annotations.NotNull()
    org.w3c.dom.Element remarks, @org.jetbrains.annotations.NotNull()
    java.lang.String eventId, boolean isGeo) {
        if (!isGeo) {
            String id = chat.getAttribute("id");
            if (!StringsKt.isBlank(id)) {
                return Intrinsics.areEqual(id, "Streaming") ? "All Streaming" : id;
            }
        }
        String chatroom = chat.getAttribute("chatroom");
        if (!StringsKt.isBlank(chatroom)) {
            return chatroom;
        }
        String to = remarks.getAttribute("to");
        if (!StringsKt.isBlank(to)) {
            return to;
        }
        List<String> parts = StringsKt.split(eventId, new String[]{"."}, false, 0);
        if (parts.size() > 2 && !StringsKt.isBlank(parts.get(2))) {
            return parts.get(2);
        }
        return "All Chat Rooms";
    }

    @org.jetbrains.annotations.NotNull()
    public final java.lang.String getSenderId(@org.jetbrains.annotations.NotNull()
    org.w3c.dom.Element remarks, @org.jetbrains.annotations.NotNull()
    java.lang.String eventId, boolean isGeo) {
        if (!isGeo) {
            String sourceId = remarks.getAttribute("sourceID");
            if (!StringsKt.isBlank(sourceId)) {
                return sourceId;
            }
            String source = remarks.getAttribute("source");
            if (!StringsKt.isBlank(source)) {
                // strip the client type prefix from the source
                if (StringsKt.startsWith(source, "BAO.F.ATAK.", false)) {
                    return source.substring(11);
                }
                if (StringsKt.startsWith(source, "BAO.F.WinTAK.", false)) {
                    source = source.substring(13);
                }
                return source;
            }
        }
        List<String> parts = StringsKt.split(eventId, new String[]{"."}, false, 0);
        if (parts.size() > 1 && !StringsKt.isBlank(parts.get(1))) {
            return parts.get(1);
        }
        return "";
    }

    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getSenderName(@org.jetbrains.annotations.NotNull()
    org.w3c.dom.Element chat, @org.jetbrains.annotations.NotNull()
    org.w3c.dom.Element remarks, @org.jetbrains.annotations.NotNull()
    java.lang.String eventId, boolean isGeo) {
        String callsign = chat.getAttribute("senderCallsign");
        if (!StringsKt.isBlank(callsign)) {
            return callsign;
        }
        String senderName = null;
        if (!isGeo) {
            String source = remarks.getAttribute("source");
            if (StringsKt.startsWith(source, "BAO.F.WinTAK.", false)) {
                return source.substring(13);
            }
            List<String> parts = StringsKt.split(eventId, new String[]{"."}, false, 0);
            if (parts.size() > 1 && !StringsKt.isBlank(parts.get(1))) {
                senderName = parts.get(1);
            }
        }
        return senderName;
    }

    @org.jetbrains.annotations.Nullable()
    public final com.ralvaza.taktracker.app.IAndroidLogger getLogger() {
        return logger;
    }

    public ChatMessageParser(@org.jetbrains.annotations.Nullable()
    com.ralvaza.taktracker.app.IAndroidLogger logger) {
        super();
        this.logger = logger;
    }

    public ChatMessageParser() {
        this(new AndroidLogger(ChatMessage.class.getSimpleName()));
    }

    // throws the given throwable unchanged without it having to be declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
