package com.ralvaza.taktracker.app;

import android.content.Context;
import com.ralvaza.taktracker.domain.ConnectionSettings;
import com.ralvaza.taktracker.domain.units.UnitSettings;

/**
 * Static Context extensions that forward each call to the current settings service, so callers
 * never hold the service themselves.
 */
public final class ContextSettingsKt
{
  /**
   * The service is looked up again on every call, so a replacement takes effect at the next call
   * without touching callers.
   */
  public static final ConnectionSettings getConnectionSettings(Context paramContext)
  {
    return ISettingsService.Companion.getInstance().getConnectionSettings(paramContext);
  }

  public static final UnitSettings getUnitSettings(Context paramContext)
  {
    return ISettingsService.Companion.getInstance().getUnitSettings(paramContext);
  }

  /**
   * Writes go through the same lookup; the getter returns only what the service in place at read
   * time stores.
   */
  public static final void setConnectionSettings(Context paramContext, ConnectionSettings paramConnectionSettings)
  {
    ISettingsService.Companion.getInstance().setConnectionSettings(paramContext, paramConnectionSettings);
  }

  public static final void setUnitSettings(Context paramContext, UnitSettings paramUnitSettings)
  {
    ISettingsService.Companion.getInstance().setUnitSettings(paramContext, paramUnitSettings);
  }

  /**
   * The device id has no setter here, so it can be read through this class but not changed.
   */
  public static final String getDeviceId(Context paramContext)
  {
    return ISettingsService.Companion.getInstance().getDeviceId(paramContext);
  }

  public static final boolean getStartOnBoot(Context paramContext)
  {
    return ISettingsService.Companion.getInstance().getStartOnBoot(paramContext);
  }

  public static final void setStartOnBoot(Context paramContext, boolean paramBoolean)
  {
    ISettingsService.Companion.getInstance().setStartOnBoot(paramContext, paramBoolean);
  }

  /**
   * Passes the password string through unchanged; null or empty handling is up to the service.
   */
  public static final String getSettingsPassword(Context paramContext)
  {
    return ISettingsService.Companion.getInstance().getSettingsPassword(paramContext);
  }

  public static final void setSettingsPassword(Context paramContext, String paramString)
  {
    ISettingsService.Companion.getInstance().setSettingsPassword(paramContext, paramString);
  }

  public static final boolean getHideQuitButton(Context paramContext)
  {
    return ISettingsService.Companion.getInstance().getHideQuitButton(paramContext);
  }

  public static final void setHideQuitButton(Context paramContext, boolean paramBoolean)
  {
    ISettingsService.Companion.getInstance().setHideQuitButton(paramContext, paramBoolean);
  }

  public static final boolean getBlindMode(Context paramContext)
  {
    return ISettingsService.Companion.getInstance().getBlindMode(paramContext);
  }

  public static final void setBlindMode(Context paramContext, boolean paramBoolean)
  {
    ISettingsService.Companion.getInstance().setBlindMode(paramContext, paramBoolean);
  }
}
