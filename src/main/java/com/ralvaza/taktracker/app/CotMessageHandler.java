/*
 * Forwards each received message string to the chat service: invoke casts its argument to String,
 * passes it to processCotEvent on the service's getChatService result, and returns Unit.
 */
package com.ralvaza.taktracker.app;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// pass messages on to the chat service

final class CotMessageHandler extends Lambda implements Function1 {
    final TakTrackerService service;

    CotMessageHandler(TakTrackerService takTrackerService) {
        super(1);
        this.service = takTrackerService;
    }

    @Override
    public Object invoke(Object o) {
        onCotMessageReceived((String) o);
        return Unit.INSTANCE;
    }

    public final void onCotMessageReceived(String message) {
        this.service.getChatService().processCotEvent(message);
    }
}
