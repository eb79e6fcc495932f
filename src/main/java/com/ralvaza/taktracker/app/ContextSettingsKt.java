/*
 * Static helpers that read and write app settings through a Context: connection and unit settings,
 * the device id, start-on-boot, a settings password, quit-button hiding and blind mode. Each one
 * fetches the service from ISettingsService.Companion.getInstance() on every call and passes its
 * Context and value straight through. No state is kept here, so the calls can come in any order.
 * Which store backs them depends on that service.
 */
package com.ralvaza.taktracker.app;

import android.content.Context;
import com.ralvaza.taktracker.domain.ConnectionSettings;
import com.ralvaza.taktracker.domain.units.UnitSettings;

public final class ContextSettingsKt
{
  /**
   * The instance is looked up on each call and not cached in a field, so whatever getInstance()
   * returns at call time handles the request.
   */
  public static final ConnectionSettings getConnectionSettings(Context context)
  {
    return ISettingsService.Companion.getInstance().getConnectionSettings(context);
  }

  public static final UnitSettings getUnitSettings(Context context)
  {
    return ISettingsService.Companion.getInstance().getUnitSettings(context);
  }

  public static final void setConnectionSettings(Context context, ConnectionSettings settings)
  {
    ISettingsService.Companion.getInstance().setConnectionSettings(context, settings);
  }

  public static final void setUnitSettings(Context context, UnitSettings settings)
  {
    ISettingsService.Companion.getInstance().setUnitSettings(context, settings);
  }

  /**
   * Read-only here: this class has no matching setter for the device id.
   */
  public static final String getDeviceId(Context context)
  {
    return ISettingsService.Companion.getInstance().getDeviceId(context);
  }

  public static final boolean getStartOnBoot(Context context)
  {
    return ISettingsService.Companion.getInstance().getStartOnBoot(context);
  }

  public static final void setStartOnBoot(Context context, boolean value)
  {
    ISettingsService.Companion.getInstance().setStartOnBoot(context, value);
  }

  /**
   * Returns the stored password as the service gives it, with no check or comparison done here.
   */
  public static final String getSettingsPassword(Context context)
  {
    return ISettingsService.Companion.getInstance().getSettingsPassword(context);
  }

  public static final void setSettingsPassword(Context context, String password)
  {
    ISettingsService.Companion.getInstance().setSettingsPassword(context, password);
  }

  public static final boolean getHideQuitButton(Context context)
  {
    return ISettingsService.Companion.getInstance().getHideQuitButton(context);
  }

  public static final void setHideQuitButton(Context context, boolean value)
  {
    ISettingsService.Companion.getInstance().setHideQuitButton(context, value);
  }

  public static final boolean getBlindMode(Context context)
  {
    return ISettingsService.Companion.getInstance().getBlindMode(context);
  }

  public static final void setBlindMode(Context context, boolean value)
  {
    ISettingsService.Companion.getInstance().setBlindMode(context, value);
  }
}
