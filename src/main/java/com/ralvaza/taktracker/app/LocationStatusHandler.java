/*
 * Records each location status change on the service: invoke casts the argument to LocationStatus,
 * stores it as the last status and then calls emitStatus.
 */
package com.ralvaza.taktracker.app;

import com.ralvaza.taktracker.device.LocationStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// handle location status changes

final class LocationStatusHandler extends Lambda implements Function1 {
    final TakTrackerService service;

    LocationStatusHandler(TakTrackerService takTrackerService) {
        super(1);
        this.service = takTrackerService;
    }

    @Override
    public Object invoke(Object o) {
        onLocationStatusChanged((LocationStatus) o);
        return Unit.INSTANCE;
    }

    public final void onLocationStatusChanged(LocationStatus status) {
        // Stored first, so that emitStatus runs after the service holds the new status.
        this.service.setLastLocationStatus(status);
        this.service.emitStatus();
    }
}
