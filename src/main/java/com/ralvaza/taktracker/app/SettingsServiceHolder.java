/*
 * Holds a replaceable ISettingsService singleton, which starts as a SettingsService built once at
 * class load over ITakDatabase.Companion.getInstance().
 */
package com.ralvaza.taktracker.app;

import com.ralvaza.taktracker.data.ITakDatabase;

public final class SettingsServiceHolder
{
    static final SettingsServiceHolder INSTANCE;

    private static ISettingsService instance;

    static
    {
        INSTANCE = new SettingsServiceHolder();
        instance = new SettingsService(ITakDatabase.Companion.getInstance());
    }

    private SettingsServiceHolder() {
    }

    public final ISettingsService getInstance()
    {
        return instance;
    }

    /**
     * Replaces the service that every later getInstance() call on this holder returns.
     */
    public final void setInstance(ISettingsService instance)
    {
        SettingsServiceHolder.instance = instance;
    }
}
