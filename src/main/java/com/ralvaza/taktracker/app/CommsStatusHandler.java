/*
 * Adapts a one-argument Kotlin function to comms status updates: invoke casts its argument to
 * CommsStatus, hands it on, and returns Unit.
 */
package com.ralvaza.taktracker.app;

import com.ralvaza.taktracker.device.CommsStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// receive comms status updates

final class CommsStatusHandler extends Lambda implements Function1 {
    final TakTrackerService service;

    CommsStatusHandler(TakTrackerService takTrackerService) {
        super(1);
        this.service = takTrackerService;
    }

    @Override
    public Object invoke(Object o) {
        onCommsStatusChanged((CommsStatus) o);
        return Unit.INSTANCE;
    }

    /**
     * The status argument is not read; each update only triggers emitStatus on the service.
     */
    public final void onCommsStatusChanged(CommsStatus status) {
        this.service.emitStatus();
    }
}
