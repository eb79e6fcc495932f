package com.ralvaza.taktracker.app;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Holds no state and cannot be instantiated from outside the package.
 */
public final class SettingsServiceCompanion {
    private SettingsServiceCompanion() {
    }

    /**
     * The marker only tells this constructor apart from the private one; its value is ignored.
     */
    public SettingsServiceCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
