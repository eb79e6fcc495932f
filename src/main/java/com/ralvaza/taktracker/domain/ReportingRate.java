package com.ralvaza.taktracker.domain;

import kotlin.Metadata;
import kotlin.math.MathKt;

@Metadata(k=1, mv={1, 4, 1}, bv={1, 0, 3}, d1="\0 \n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\t\n\0\n\u0002\u0010\u0006\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\n\u001a\u00020\u00042\u0006\u0010\u000b\u001a\u00020\fR\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0006X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\r", d2={"Lcom/ralvaza/taktracker/domain/ReportingRate;", "", "()V", "MAX_INTERVAL", "", "MAX_SPEED", "", "MIN_INTERVAL", "MIN_SPEED", "STATIONARY_INTERVAL", "getReportingInterval", "location", "Lcom/ralvaza/taktracker/domain/Location;", "taktracker-4.7.0-42621d11_release"})
public final class ReportingRate {
    public static final double MIN_SPEED = 0.44704;
    public static final double MAX_SPEED = 13.4112;
    public static final long MIN_INTERVAL = 2000L;
    public static final long MAX_INTERVAL = 20000L;
    public static final long STATIONARY_INTERVAL = 30000L;
    public static final com.ralvaza.taktracker.domain.ReportingRate INSTANCE = new ReportingRate();

    // the interval shrinks linearly from MAX_INTERVAL to MIN_INTERVAL as the speed grows
    public final long getReportingInterval(@org.jetbrains.annotations.NotNull()
    com.ralvaza.taktracker.domain.Location location) {
        double speed = location.getSpeed();
        return speed < MIN_SPEED ? STATIONARY_INTERVAL : speed > MAX_SPEED ? MIN_INTERVAL
                : MathKt.roundToLong(MAX_INTERVAL - (speed - MIN_SPEED) / (MAX_SPEED - MIN_SPEED) * (MAX_INTERVAL - MIN_INTERVAL));
    }

    private ReportingRate() {
        super();
    }
}
