package fendedor.tools.activation;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import fendedor.maps.MapView;

/**
 * A tool is a component that can be hosted in different
 * UI contexts. You normally don't interact directly
 * with the tool, but at times you need to.
 * 
 * 
 */
public abstract class Tool {
	
	private ActivationPolicy policy;
	/**
	 * Tools start enabled.
	 */
	private boolean enabled = true;
	
	/**
	 * If overriding, don't forget to ensure it is non-null!
	 */
	public ActivationPolicy getActivationPolicy() {
		// The policy is created lazily and cached, so createDefaultPolicy runs once unless it
		// returns null.
		if (policy == null) {
			policy = createDefaultPolicy();
		}
		return policy;
	}
	
	protected ActivationPolicy createDefaultPolicy() {
		// With this default, starting another tool that also uses the default closes the active
		// one.
		return new ModeActivation(
				DisplayMode.FULL_SCREEN,
				ActivationMode.ACTIVATE_CLOSE_ACTIVE);
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public abstract void init(ToolCallback callback);
	
	/**
	 * Are you able to handle the supplied intent?
	 * 
	 */
	public boolean handlesIntent(Intent intent) {
		return false;
	}
	
	/* -- Lifecycle -- */
	
	/**
	 * Start this tool.
	 */
	public abstract void start(Activity activity, MapView view, ViewGroup container, Bundle extras,
			ToolCallback callback);

	public void onConfigurationChanged(Configuration newConfig) {}

	public void onRestoreState(Bundle savedInstance) {}

	/**
	 * Defaults report the result or key event as not handled.
	 */
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public boolean onKeyEvent(int keyCode, KeyEvent keyEvent) {
		return false;
	}
	
	public void onSaveState(Bundle extras) {}
}
