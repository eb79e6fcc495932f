/*
 * Tool driven by a serialized LayerDescriptor carried in a Bundle under EXTRA_LAYER_DESCRIPTOR.
 * handlesIntent reads that entry and asks matchesLayer, and start reads it again and passes it to
 * showLayer.
 */
package fendedor.tools.layers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import fendedor.maps.MapView;
import fendedor.tools.activation.Tool;
import fendedor.tools.activation.ToolCallback;

/**
 * A marker subclass for a {@link Tool} that can handle
 * a {@link LayerDescriptor}.
 * 
 *
 */
public abstract class LayerDescriptorTool extends Tool {
	
	public static final String EXTRA_LAYER_DESCRIPTOR = "EXTRA_LAYER_DESCRIPTOR";
	
	public abstract boolean matchesLayer(LayerDescriptor layer);
	
	@Override
	public void start(Activity activity, MapView view, ViewGroup container, Bundle extras,
			ToolCallback callback) {
		// extras must be non-null. A missing descriptor raises IllegalArgumentException before
		// showLayer runs, and activity and callback are not used here.
		LayerDescriptor layer = (LayerDescriptor) extras.getSerializable(EXTRA_LAYER_DESCRIPTOR);
		if (layer == null) {
			throw new IllegalArgumentException("Expected to find the layer descriptor in the extras!");
		}
		showLayer(view, container, layer);
	}

	public abstract void showLayer(MapView view, ViewGroup container, LayerDescriptor layer);

	@Override
	public boolean handlesIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		// Intents without extras or without the descriptor are refused here, so matchesLayer never
		// receives null.
		if (extras == null) {
			return false;
		}
		LayerDescriptor layer = (LayerDescriptor) extras.getSerializable(EXTRA_LAYER_DESCRIPTOR);
		if (layer == null) {
			return false;
		}
		return matchesLayer(layer);
	}
}
