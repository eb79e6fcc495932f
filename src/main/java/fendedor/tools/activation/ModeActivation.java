/*
 * Chooses an activation mode for a tool from its own display mode and the activation policy of the
 * tool currently running. A popup already on screen never blocks activation. The same display mode
 * yields the configured match mode, and a running tool without a mode-based policy is closed.
 */
package fendedor.tools.activation;

import android.os.Bundle;

/**
 * A mode-based activation policy. A configured tool
 * will activate depending upon the policy of the
 * current session's tool.
 * 
 *
 */
public class ModeActivation extends ActivationPolicy {

	private DisplayMode displayMode; 
	private ActivationMode activationOnMatch; 
	
	public ModeActivation(DisplayMode displayMode,
			ActivationMode activationOnMatch) {
		super();
		this.displayMode = displayMode;
		this.activationOnMatch = activationOnMatch;
	}
	
	public DisplayMode getDisplayMode() {
		return displayMode;
	}
	
	public ActivationMode getActivationOnMatch() {
		return activationOnMatch;
	}
	
	@Override
	public ActivationMode resolveActivation(ToolSession current, Bundle extras) {
		// current and its tool must be non-null; Tool.getActivationPolicy creates its default
		// policy on first call.
		ActivationPolicy otherPolicy = current.getTool().getActivationPolicy();
		if (otherPolicy instanceof ModeActivation) {
			ModeActivation extPolicy = (ModeActivation) otherPolicy;
			// Popups are additive, others are exclusive.
			if (extPolicy.displayMode == DisplayMode.POPUP) {
				return ActivationMode.ACTIVATE;
			} else {
				// Example: two tools with Tool's default FULL_SCREEN/ACTIVATE_CLOSE_ACTIVE policy
				// resolve to ACTIVATE_CLOSE_ACTIVE, while FULL_SCREEN against CALLOUT resolves to
				// ACTIVATE.
				return  extPolicy.displayMode == this.displayMode ? 
						this.activationOnMatch : 
						ActivationMode.ACTIVATE;
			}
		} else {
			return ActivationMode.ACTIVATE_CLOSE_ACTIVE;
		}
	}
	
	@Override
	public ActivationMode resolveReactivation(ToolSession current, Bundle extras) {
		return ActivationMode.ACTIVATE;
	}
}
