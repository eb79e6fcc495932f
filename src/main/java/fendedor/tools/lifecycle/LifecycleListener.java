package fendedor.tools.lifecycle;

import android.app.Activity;
import android.content.res.Configuration;

import fendedor.maps.MapView;

/**
 * Lifecycle listener is a tool/widget that cares about what's going
 * on in the map lifecycle.
 * 
 *
 */
public interface LifecycleListener {
	
	/**
	 * Configuration changed, so your tool can deal with it.
	 * 
	 */
	public void onConfigurationChanged(Configuration newConfig);
	
	/**
	 * The map is being created.
	 * 
	 */
	public void onCreate();
	
	/**
	 * The map has created itself on screen. At this point, your
	 * tool can use user interface resources.
	 * 
	 * @param activity
	 * @param view
	 */
	public void onActivityCreated(Activity activity, MapView view);
	
	/**
	 * The map is starting.
	 * 
	 */
	public void onStart();
	
	/**
	 * The map is resuming.
	 * 
	 */
	public void onResume();
	
	/**
	 * The map is being paused. This call
	 * is expected to return as fast as possible.
	 */
	public void onPause();
	
	/**
	 * The map is stopping.
	 * 
	 */
	public void onStop();
	
	/**
	 * Map is destroyed and is expected to return all
	 * of its resources.
	 */
	public void onDestroy();
}
