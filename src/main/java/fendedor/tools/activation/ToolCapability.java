package fendedor.tools.activation;

/**
 * Capabilities that a tool can feature.
 * 
 */
public enum ToolCapability { 
	/**
	 * Reported through ToolSession.getCapabilities. AbstractToolState reports none by default.
	 */
	EDIT_CONTENT, 
	CONFIGURE_LAYER, 
	LONG_PRESS, 
	GENERAL, 
	SELF, 
	SPOT, 
	SLIDER_DRAWER 
}
