package fendedor.tools.activation;

/**
 * Both callbacks receive the Tool itself, not its session.
 */
public interface ToolCallback {
	/**
	 * Notifies that a tool has started.
	 * 
	 */
    public void onToolStarted(Tool tool);

    /**
     * Notifies that a tool has stopped.
     * 
     */
    public void onToolStopped(Tool tool);
}
