package com.ralvaza.taktracker.domain.units;

import kotlin.Metadata;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.ralvaza.taktracker.app.TakUtilsKt;

@Metadata(k = 1, mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0006\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007", d2 = {"Lcom/ralvaza/taktracker/domain/units/DMS$Companion;", "", "()V", "fromDD", "Lcom/ralvaza/taktracker/domain/units/DMS;", "decimalDegrees", "", "taktracker-4.7.0-42621d11_release"})
public final class DmsFactory {
    private DmsFactory() {
    }

    /* synthetic */ public DmsFactory(DefaultConstructorMarker marker) {
        this();
    }

    // Splits decimal degrees into degrees, minutes and seconds; the sign is carried by the degrees.
    public final DMS fromDD(double decimalDegrees) {
        int sign = decimalDegrees < 0.0 ? -1 : 1;
        double absVal = Math.abs(decimalDegrees);
        Pair minutesAndSeconds = TakUtilsKt.divmod(absVal * 3600, 60.0d);
        double totalMinutes = ((Number) minutesAndSeconds.component1()).doubleValue();
        double secondWithFraction = ((Number) minutesAndSeconds.component2()).doubleValue();
        Pair degreesAndMinutes = TakUtilsKt.divmod(totalMinutes, 60.0d);
        double degrees = ((Number) degreesAndMinutes.component1()).doubleValue();
        double minutes = ((Number) degreesAndMinutes.component2()).doubleValue();
        return new DMS(degrees * sign, (int) minutes, secondWithFraction);
    }
}
