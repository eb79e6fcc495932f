package com.ralvaza.taktracker.domain.units;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Metadata(k = 1, mv = {1, 4, 1}, bv = {1, 0, 3}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u0005\u001a\u00020\u0006\u00a8\u0006\u0007", d2 = {"Lcom/ralvaza/taktracker/domain/units/SpeedFormat$Companion;", "", "()V", "fromValue", "Lcom/ralvaza/taktracker/domain/units/SpeedFormat;", "value", "", "taktracker-4.7.0-42621d11_release"})
public final class SpeedFormatLookup {
    private SpeedFormatLookup() {
    }

    /* synthetic */ public SpeedFormatLookup(DefaultConstructorMarker marker) {
        this();
    }

    // Returns the format whose value matches, or null if there is none.
    public final SpeedFormat fromValue(int value) {
        for (SpeedFormat speedFormat : SpeedFormat.values()) {
            if (value == speedFormat.getValue()) {
                return speedFormat;
            }
        }
        return null;
    }
}
