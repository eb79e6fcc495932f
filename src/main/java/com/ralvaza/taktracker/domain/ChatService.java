package com.ralvaza.taktracker.domain;

import com.ralvaza.taktracker.app.AndroidLogger;

import java.util.ArrayList;
import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Metadata(k=1, mv={1, 4, 1}, bv={1, 0, 3}, d1="\0>\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0010!\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000e\n\0\u0018\u00002\u00020\u0001B\u0007\b\u0016\u00a2\u0006\u0002\u0010\u0002B\u000f\u0012\b\u0010\u0003\u001a\u0004\u0018\u00010\u0004\u00a2\u0006\u0002\u0010\u0005J\u0010\u0010\u0019\u001a\u00020\t2\u0006\u0010\u001a\u001a\u00020\u001bH\u0016R.\u0010\u0006\u001a\u0016\u0012\u0004\u0012\u00020\b\u0012\u0004\u0012\u00020\t\u0018\u00010\u0007j\u0004\u0018\u0001`\nX\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u0013\u0010\u0003\u001a\u0004\u0018\u00010\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u0010R\u001a\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\b0\u0012X\u0096\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0013\u0010\u0014R\u0011\u0010\u0015\u001a\u00020\u0016\u00a2\u0006\b\n\0\u001a\u0004\b\u0017\u0010\u0018\u00a8\u0006\u001c", d2={"Lcom/ralvaza/taktracker/domain/ChatService;", "Lcom/ralvaza/taktracker/domain/IChatService;", "()V", "logger", "Lcom/ralvaza/taktracker/app/IAndroidLogger;", "(Lcom/ralvaza/taktracker/app/IAndroidLogger;)V", "listener", "Lkotlin/Function1;", "Lcom/ralvaza/taktracker/domain/ChatMessage;", "", "Lcom/ralvaza/taktracker/domain/ChatListener;", "getListener", "()Lkotlin/jvm/functions/Function1;", "setListener", "(Lkotlin/jvm/functions/Function1;)V", "getLogger", "()Lcom/ralvaza/taktracker/app/IAndroidLogger;", "messages", "", "getMessages", "()Ljava/util/List;", "parser", "Lcom/ralvaza/taktracker/domain/ChatMessageParser;", "getParser", "()Lcom/ralvaza/taktracker/domain/ChatMessageParser;", "processCotEvent", "eventString", "", "taktracker-4.7.0-42621d11_release"})
public final class ChatService implements com.ralvaza.taktracker.domain.IChatService {

    @org.jetbrains.annotations.Nullable()
    private Function1<? super com.ralvaza.taktracker.domain.ChatMessage, Unit> listener;
    @org.jetbrains.annotations.NotNull()
    private final List<com.ralvaza.taktracker.domain.ChatMessage> messages;
    @org.jetbrains.annotations.NotNull()
    private final com.ralvaza.taktracker.domain.ChatMessageParser parser;
    private final com.ralvaza.taktracker.app.IAndroidLogger logger;

    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public List<com.ralvaza.taktracker.domain.ChatMessage> getMessages() {
        return messages;
    }

    @org.jetbrains.annotations.NotNull()
    public final com.ralvaza.taktracker.domain.ChatMessageParser getParser() {
        return parser;
    }

    @java.lang.Override()
    public void setListener(@org.jetbrains.annotations.Nullable()
    Function1<? super com.ralvaza.taktracker.domain.ChatMessage, Unit> listener) {
        this.listener = listener;
    }

    @org.jetbrains.annotations.Nullable()
    @java.lang.Override()
    @SuppressWarnings("unchecked")
    public Function1<com.ralvaza.taktracker.domain.ChatMessage, Unit> getListener() {
        return (Function1<com.ralvaza.taktracker.domain.ChatMessage, Unit>) listener;
    }

    @java.lang.Override()
    public void processCotEvent(@org.jetbrains.annotations.NotNull()
    java.lang.String eventString) {
        ChatMessage message;
        try {
            message = parser.parseCotEvent(eventString);
        } catch (Exception exception) {
            // parseCotEvent throws CotParseException without declaring it
            if (!(exception instanceof CotParseException)) {
                throw exception;
            }
            if (logger != null) {
                logger.errorWithThrowable("failed to parse incoming cot message", exception);
            }
            return;
        }
        if (message != null) {
            if (logger != null) {
                logger.info("got msg: " + message);
            }
            // only messages of the shared "All Chat Rooms" conversation are kept
            if (Intrinsics.areEqual(message.getConversationId(), "All Chat Rooms")) {
                getMessages().add(message);
                Function1<ChatMessage, Unit> currentListener = getListener();
                if (currentListener != null) {
                    currentListener.invoke(message);
                }
            } else {
                if (logger != null) {
                    logger.debug("msg for someone else: " + message.getConversationId());
                }
            }
        }
    }

    @org.jetbrains.annotations.Nullable()
    public final com.ralvaza.taktracker.app.IAndroidLogger getLogger() {
        return logger;
    }

    public ChatService(@org.jetbrains.annotations.Nullable()
    com.ralvaza.taktracker.app.IAndroidLogger logger) {
        super();
        this.logger = logger;
        this.messages = new ArrayList<>();
        this.parser = new ChatMessageParser();
    }

    public ChatService() {
        this(new AndroidLogger(ChatService.class.getSimpleName()));
    }
}
