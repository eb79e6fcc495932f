package fendedor.tools.activation;

/**
 * The activation mode determines whether
 * the tool is active and whether a normally
 * active tool should be closed.
 * 
 *
 */
public enum ActivationMode {
	/**
	 * Activate the tool.
	 */
	ACTIVATE,
	/**
	 * Don't activate.
	 */
	DONT_ACTIVATE,
	/**
	 * Activate the tool and close whatever
	 * UI element is on top.
	 */
	ACTIVATE_CLOSE_ACTIVE
}
