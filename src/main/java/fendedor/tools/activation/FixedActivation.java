package fendedor.tools.activation;

import android.os.Bundle;

/**
 * This activation policy always answers the same,
 * no matter the situation.
 * 
 *
 */
public class FixedActivation extends ActivationPolicy {
	
	private ActivationMode mode;
	
	public FixedActivation(ActivationMode mode) {
		super();
		this.mode = mode;
	}

	@Override
	public ActivationMode resolveActivation(ToolSession current, Bundle extras) {
		return mode;
	}

	/**
	 * Only the first activation uses the configured mode. Reactivation always yields ACTIVATE,
	 * even when mode is DONT_ACTIVATE.
	 */
	@Override
	public ActivationMode resolveReactivation(ToolSession current, Bundle extras) {
		return ActivationMode.ACTIVATE;
	}
}
