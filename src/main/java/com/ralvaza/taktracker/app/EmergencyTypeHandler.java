/*
 * Broadcasts a newly chosen emergency type locally: invoke casts its argument to EmergencyType,
 * and onEmergencyTypeChanged sends an intent carrying the service's emergency action with the type
 * under the "emergency" extra.
 */
package com.ralvaza.taktracker.app;

import android.content.Intent;

import com.ralvaza.taktracker.TakExtensionsKt;
import com.ralvaza.taktracker.domain.EmergencyType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// track emergency type changes

final class EmergencyTypeHandler extends Lambda implements Function1 {
    final TakTrackerActivity activity;

    EmergencyTypeHandler(TakTrackerActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        onEmergencyTypeChanged((EmergencyType) o);
        return Unit.INSTANCE;
    }

    public final void onEmergencyTypeChanged(EmergencyType type) {
        // A type equal to the activity's current emergency sends nothing, so reselecting the same
        // type produces no broadcast.
        if (type != this.activity.getEmergency()) {
            TakExtensionsKt.getLocalBCM(this.activity).sendBroadcast(new Intent(TakTrackerService.Companion.getActionEmergency()).putExtra("emergency", type));
        }
    }
}
