package com.ralvaza.taktracker.app;

import android.content.Context;

import com.ralvaza.taktracker.domain.ConnectionSettings;
import com.ralvaza.taktracker.domain.units.UnitSettings;

public interface ISettingsService {
    SettingsServiceHolder Companion = SettingsServiceHolder.INSTANCE;

    boolean getHideQuitButton(Context context);

    void setHideQuitButton(Context context, boolean value);

    boolean getBlindMode(Context context);

    void setBlindMode(Context context, boolean value);

    String getSettingsPassword(Context context);

    void setSettingsPassword(Context context, String password);

    boolean getStartOnBoot(Context context);

    void setStartOnBoot(Context context, boolean value);

    void setConnectionSettings(Context context, ConnectionSettings prefs);

    ConnectionSettings getConnectionSettings(Context context);

    UnitSettings getUnitSettings(Context context);

    void setUnitSettings(Context context, UnitSettings settings);

    String getDeviceId(Context context);
}
