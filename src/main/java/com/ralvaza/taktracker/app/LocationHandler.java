/*
 * Feeds each new device location into the service: invoke casts the argument to Location, stores
 * it with setLocation and then calls emitStatus.
 */
package com.ralvaza.taktracker.app;

import com.ralvaza.taktracker.domain.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// handle receipt of new device locations

final class LocationHandler extends Lambda implements Function1 {
    final TakTrackerService service;

    LocationHandler(TakTrackerService takTrackerService) {
        super(1);
        this.service = takTrackerService;
    }

    @Override
    public Object invoke(Object o) {
        onLocationReceived((Location) o);
        return Unit.INSTANCE;
    }

    public final void onLocationReceived(Location location) {
        // The location is set before status is emitted; the other order would emit before the new
        // location is held.
        this.service.setLocation(location);
        this.service.emitStatus();
    }
}
