package fendedor.tools;

/**
 * Defines a set of intents that can be used to interact
 * with generic tools (not providing specific content).
 */
public final class ToolIntents {
	/** 
	 * Launch a tool to show up.
	 * 
	 */
    public static final String ACTION_SHOW_TOOL = "fendedor.maps.plugin.ACTION_SHOW_TOOL";
    
    /**
     * An extra that contains the ID of a <em>tool group</em>
     * that the receiver app should display.
     */
    public static final String EXTRA_TOOL_GROUP = "fendedor.maps.plugin.EXTRA_TOOL_GROUP";

	/**
	 * Holds only intent constants, so the private constructor keeps the class from being
	 * instantiated.
	 */
	private ToolIntents() {}
}
