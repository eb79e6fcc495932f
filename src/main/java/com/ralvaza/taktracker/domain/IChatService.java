/*
 * Declares the chat service. Raw CoT event strings go in through processCotEvent, the collected
 * messages come out through getMessages, and one listener takes a ChatMessage.
 */
package com.ralvaza.taktracker.domain;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IChatService {
    IChatServiceCompanion Companion = IChatServiceCompanion.Companion;

    List<ChatMessage> getMessages();

    Function1<ChatMessage, Unit> getListener();

    /**
     * The wildcard lets a Kotlin (ChatMessage) -> Unit lambda be passed in.
     */
    void setListener(Function1<? super ChatMessage, Unit> listener);

    void processCotEvent(String eventString);
}
