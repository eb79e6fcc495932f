package com.ralvaza.taktracker.app;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// pass messages on to the chat service

final class LogMessageHandler extends Lambda implements Function1 {
    final TakTrackerService service;

    LogMessageHandler(TakTrackerService takTrackerService) {
        super(1);
        this.service = takTrackerService;
    }

    @Override
    public Object invoke(Object o) {
        logMessage((String) o);
        return Unit.INSTANCE;
    }

    /**
     * Each message passed to this handler goes straight to the chat service, with no filtering.
     */
    public final void logMessage(String message) {
        this.service.getChatService().processCotEvent(message);
    }
}
