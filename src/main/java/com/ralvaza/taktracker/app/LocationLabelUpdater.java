/*
 * Builds a Runnable that fills the activity's location panel, writing a unit-bearing caption and a
 * formatted value for each readout. Every caption and value comes from the activity's metrics
 * service, which supplies the format names and does the conversion. Position, heading, altitude
 * and speed are read from the Location captured at construction. The compass value instead reads
 * the activity's current location and last heading at the moment run executes.
 */
package com.ralvaza.taktracker.app;

import android.widget.TextView;

import gov.tak.taktracker.R;
import com.ralvaza.taktracker.domain.Location;
import com.ralvaza.taktracker.domain.units.ConversionsKt;

// Refreshes the position, heading, altitude, speed and compass readouts.
final class LocationLabelUpdater implements Runnable {

    /**
     * Activity that owns the TextViews and supplies the metrics service, current location and last
     * heading.
     */
    final TakTrackerActivity activity;
    /**
     * Fix whose position, bearing, altitude and speed are shown; fixed when the updater is
     * created.
     */
    final Location location;

    @Override
    public final void run() {
        TextView positionLabel = (TextView) this.activity._$_findCachedViewById(R.id.positionLabel);
        positionLabel.setText(("Location (" + this.activity.getMetricsService().getCoordinateFormat().getDisplayName() + ")"));

        TextView positionText = (TextView) this.activity._$_findCachedViewById(R.id.positionText);
        positionText.setText(this.activity.getMetricsService().formatLocation(this.location));

        TextView headingLabel = (TextView) this.activity._$_findCachedViewById(R.id.headingLabel);
        headingLabel.setText(("Heading (" + this.activity.getMetricsService().getHeadingFormat().getLabel() + ")"));

        // heading is only meaningful while moving
        TextView headingText = (TextView) this.activity._$_findCachedViewById(R.id.headingText);
        // Below 0.01 speed the value shows 0; otherwise the bearing is converted at the fix's geo
        // point, and the int cast truncates, so 123.9 shows as "123".
        headingText.setText(String.valueOf((int) (this.location.getSpeed() < 0.01 ? 0.0
                : this.activity.getMetricsService().convertHeading(ConversionsKt.toGeoPoint(this.location), this.location.getBearing()))));

        TextView altitudeLabel = (TextView) this.activity._$_findCachedViewById(R.id.altitudeLabel);
        altitudeLabel.setText(("Altitude (" + this.activity.getMetricsService().getAltitudeFormat().getAbbrev() + ")"));

        TextView altitudeText = (TextView) this.activity._$_findCachedViewById(R.id.altitudeText);
        altitudeText.setText(this.activity.getMetricsService().formatAltitude(this.location.getAltitude()));

        TextView speedLabel = (TextView) this.activity._$_findCachedViewById(R.id.speedLabel);
        speedLabel.setText(("Speed (" + this.activity.getMetricsService().getSpeedFormat().getLabel() + ")"));

        TextView speedText = (TextView) this.activity._$_findCachedViewById(R.id.speedText);
        speedText.setText(this.activity.getMetricsService().formatSpeed(this.location.getSpeed()));

        TextView compassLabel = (TextView) this.activity._$_findCachedViewById(R.id.compassLabel);
        compassLabel.setText(("Compass (" + this.activity.getMetricsService().getCompassFormat().getLabel() + ")"));

        TextView compassText = (TextView) this.activity._$_findCachedViewById(R.id.compassText);
        // Reads the activity's live location and last heading rather than this.location, so it may
        // reflect a newer state than the other readouts; the int cast truncates the result.
        compassText.setText(String.valueOf((int) this.activity.getMetricsService()
                .convertCompass(ConversionsKt.toGeoPoint(this.activity.getLocation()), this.activity.getLastHeading())));
    }

    /**
     * Both references are stored as given; run dereferences them without a null check.
     */
    LocationLabelUpdater(TakTrackerActivity activity, Location location) {
        this.activity = activity;
        this.location = location;
    }
}
