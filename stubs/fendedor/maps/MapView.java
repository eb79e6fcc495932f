// Stand-in for the map host's MapView, not the real thing: the host program is not rebuilt here,
// and the fendedor library only passes a MapView along, calling none of its members.
package fendedor.maps;

public class MapView {
}
