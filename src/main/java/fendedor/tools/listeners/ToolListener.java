package fendedor.tools.listeners;

import fendedor.maps.components.MapComponent;

/**
 * A tool listener is an aggregate interface
 * for map components.
 * 
 */
public interface ToolListener extends MapComponent {

}
