package fendedor.tools.activation;

/**
 * Specifies the tool display mode.
 * 
 *
 */
public enum DisplayMode {
	/**
	 * Use the entire screen.
	 */
	FULL_SCREEN,
	/**
	 * Confine the tool to a popup.
	 */
	POPUP,
	/**
	 * Attach the tool to another view as a callout.
	 */
	CALLOUT,
	/**
	 * Launch an activity.
	 */
	ACTIVITY; 
	
	
}
