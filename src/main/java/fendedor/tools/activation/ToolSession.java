package fendedor.tools.activation;

import fendedor.tools.ToolItem;

/**
 * The state of an activated tool.
 * 
 * 
 */
public interface ToolSession extends ToolItem {
	
	/**
	 * The title is displayed in the title bar
	 * for some presentation modes. Should
	 * describe the content presented by the tool. 
	 */
	public String getTitle();
	
	/**
	 * The set of capabilities that this tool features.
	 * Clients can use this information to offer
	 * tool-specific behavior.
	 * 
	 */
	public ToolCapability[] getCapabilities();
	
	/**
	 * The tool that was started / launched by this session.
	 * 
	 */
	public Tool getTool();
}
