/*
 * Holds one process-wide IPermissionsService in a static field, starting as a
 * DefaultPermissionsService. setInstance replaces it for every caller that reads getInstance
 * afterwards, and access goes through the single companion object.
 */
package com.ralvaza.taktracker.app;

public final class PermissionsServiceCompanion {
    static final PermissionsServiceCompanion companion;
    private static IPermissionsService instance;

    public final IPermissionsService getInstance() {
        return instance;
    }

    public final void setInstance(IPermissionsService instance) {
        PermissionsServiceCompanion.instance = instance;
    }

    private PermissionsServiceCompanion() {
    }

    static {
        companion = new PermissionsServiceCompanion();
        instance = new DefaultPermissionsService();
    }
}
