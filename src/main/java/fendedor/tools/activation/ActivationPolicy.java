package fendedor.tools.activation;

import android.os.Bundle;

/**
 * The activation policy is an object that
 * determines how a tool is activated.
 * 
 */
public abstract class ActivationPolicy {
	
	/**
	 * ModeActivation reads current.getTool(), so current must be non-null when that policy is
	 * used.
	 */
	public abstract ActivationMode resolveActivation(ToolSession current, Bundle extras);
	public abstract ActivationMode resolveReactivation(ToolSession current, Bundle extras);

}
