// Stand-in for the map host's MapComponent, not the real thing: the host program is not rebuilt
// here, and the fendedor library only extends it (ToolListener), calling none of its members.
package fendedor.maps.components;

public interface MapComponent {
}
