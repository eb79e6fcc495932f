package fendedor.tools.activation;

import android.os.Bundle;

/**
 * A simple subclass that always activates and
 * never hesitates.
 * 
 */
public class ActivateAlways extends ActivationPolicy {
	/**
	 * Both arguments are ignored, so a null session or null extras are accepted.
	 */
	public ActivationMode resolveActivation(ToolSession current, Bundle extras) {
		return ActivationMode.ACTIVATE;
	}
	public ActivationMode resolveReactivation(ToolSession current, Bundle extras) {
		return ActivationMode.ACTIVATE;
	}
}
