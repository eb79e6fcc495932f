/*
 * Shows sensor accuracy changes on the activity: invoke casts its argument to SensorStatus, and
 * updateSensorStatus logs it at info level, then writes its description into the sensor status
 * view.
 */
package com.ralvaza.taktracker.app;

import android.widget.TextView;

import com.ralvaza.taktracker.device.SensorStatus;

import gov.tak.taktracker.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// handle sensor accuracy changes

final class SensorAccuracyHandler extends Lambda implements Function1 {
    final TakTrackerActivity activity;

    SensorAccuracyHandler(TakTrackerActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object o) {
        updateSensorStatus((SensorStatus) o);
        return Unit.INSTANCE;
    }

    public final void updateSensorStatus(SensorStatus status) {
        // The log uses the status's string form, while the screen shows getDescription.
        this.activity.getLogger().info("sensor accuracy: " + status);
        TextView sensorStatusText = (TextView) this.activity._$_findCachedViewById(R.id.sensorStatusText);
        sensorStatusText.setText(status.getDescription());
    }
}
