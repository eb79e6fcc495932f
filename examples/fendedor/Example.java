package fendedor;

import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import fendedor.geom.*;
import fendedor.maps.MapView;
import fendedor.tools.activation.*;
import fendedor.tools.layers.*;

/**
 * Prints what the map-tools library's calls give. Parcel, Intent and Bundle need Android, so the
 * calls run under Robolectric, started through JUnitCore. From the project root:
 * mvn -B -q test-compile exec:exec@example
 */
public class Example {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Calls.class);
        for (Failure f : result.getFailures()) System.out.println("FAILED: " + f.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static void show(String call, Object result) { System.out.println(call + " -> " + result); }

    static Object parcel(Parcelable p) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(p, 0);
        parcel.setDataPosition(0);
        return parcel.readParcelable(Example.class.getClassLoader());
    }

    static ToolSession session(Tool tool) {
        return new AbstractToolState() { public Tool getTool() { return tool; } };
    }

    static class Roads implements LayerDescriptor {
        public String getName() { return "roads"; }
        public Drawable getIcon() { return null; }
        public Layer getLayer() { return null; }
    }

    static class RoadsTool extends LayerDescriptorTool {
        public void init(ToolCallback callback) {}
        public boolean matchesLayer(LayerDescriptor layer) { return layer instanceof Roads; }
        public void showLayer(MapView view, ViewGroup container, LayerDescriptor layer) {
            show("  showLayer", layer.getName());
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Calls {
        @Test
        public void run() {
            GeoPoint paris = GeoPoint.fromStringWithSeparator("48.8566;2.3522", ';');
            GeoPoint london = GeoPoint.fromStringSwapped("-0.1278,51.5074,35", ',');
            show("fromStringWithSeparator(\"48.8566;2.3522\", ';')", paris);
            show("fromStringSwapped(\"-0.1278,51.5074,35\", ',')", london + " = " + london.toPrintString());
            show("fromCsv(paris.toString())", GeoPoint.fromCsv(paris.toString()));
            show("paris.distanceTo(london) [m]", paris.distanceTo(london));
            show("paris.bearingTo(london) [deg]", paris.bearingTo(london));
            show("paris.destination(100000, 90)", paris.destination(100000, 90).toPrintString());
            Coord c = new Coord(100, 200);
            show("c = Coord(100,200); c.distanceTo(Coord(106,208))", c.distanceTo(new Coord(106, 208)));
            show("c.bearingTo(Coord(90,200))", c.bearingTo(new Coord(90, 200)));
            show("c.destination(10, 90)", c.destination(10, 90));

            BoundingBoxE6 box = new BoundingBoxE6();
            box.extendTo(paris);
            box.extendTo(london);
            show("empty box extended to paris, london", box);
            show("box.contains(paris)", box.contains(paris));
            show("box.intersects(box on east edge)", box.intersects(
                    new BoundingBoxE6(52000000, 3000000, 48000000, 2352200)));
            show("box.clamp(60N, 0)", box.clamp(60000000, 0));
            show("box.getCorners()", box.getCorners());
            PointF f = box.toFraction(50000000, 1000000, null);
            show("box.toFraction(50N, 1E)", f);
            show("box.toGeoPoint(back)", box.toGeoPoint(f.x, f.y, null));
            PointF m = box.toMercatorFraction(50000000, 1000000, null);
            show("box.toMercatorFraction(50N, 1E)", m);
            show("box.toMercatorGeoPoint(back)", box.toMercatorGeoPoint(m.x, m.y, null));
            box.scale(2);
            show("box.scale(2)", box + ", centre " + box.getCenter());

            show("parcel c", parcel(c));
            show("parcel london", parcel(london));
            show("parcel box", parcel(box));

            FixedActivation fixed = new FixedActivation(ActivationMode.DONT_ACTIVATE);
            show("Fixed(DONT_ACTIVATE) activate, reactivate",
                    fixed.resolveActivation(null, null) + ", " + fixed.resolveReactivation(null, null));
            show("ActivateAlways", new ActivateAlways().resolveActivation(null, null));
            RoadsTool tool = new RoadsTool();
            show("default policy vs a current default tool",
                    tool.getActivationPolicy().resolveActivation(session(new RoadsTool()), null));
            Tool popup = new RoadsTool() {
                protected ActivationPolicy createDefaultPolicy() {
                    return new ModeActivation(DisplayMode.POPUP, ActivationMode.ACTIVATE);
                }
            };
            show("default policy vs a current POPUP tool",
                    tool.getActivationPolicy().resolveActivation(session(popup), null));

            String key = LayerDescriptorTool.EXTRA_LAYER_DESCRIPTOR;
            show("handlesIntent(no extras)", tool.handlesIntent(new Intent()));
            show("handlesIntent(roads)", tool.handlesIntent(new Intent().putExtra(key, new Roads())));
            Bundle extras = new Bundle();
            extras.putSerializable(key, new Roads());
            System.out.println("start(roads):");
            tool.start(null, new MapView(), null, extras, null);
            try {
                tool.start(null, new MapView(), null, new Bundle(), null);
            } catch (IllegalArgumentException e) {
                show("start(no descriptor)", e);
            }
        }
    }
}
