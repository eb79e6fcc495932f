/*
 * Tests activation policies and LayerDescriptorTool. It covers the fixed and always-activate
 * policies, and the default policy resolved against the tool of the current session. It also
 * checks that a layer tool accepts intents and start extras only when they carry a descriptor it
 * matches. RoadsTool matches the layer named "roads", records the layer it is asked to show, and
 * can be given a policy in place of the default.
 */
package fendedor.tools;

import static org.junit.Assert.*;
import static fendedor.tools.activation.ActivationMode.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fendedor.maps.MapView;
import fendedor.tools.activation.*;
import fendedor.tools.layers.*;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /**
     * putSerializable(key, roads) compiles only because LayerDescriptor is Serializable.
     */
    static class Descriptor implements LayerDescriptor {
        final String name;
        Descriptor(String name) { this.name = name; }
        public String getName() { return name; }
        public Drawable getIcon() { return null; }
        public Layer getLayer() { return null; }
    }

    static class RoadsTool extends LayerDescriptorTool {
        final ActivationPolicy policy;
        LayerDescriptor shown;
        RoadsTool(ActivationPolicy policy) { this.policy = policy; }
        /**
         * A null policy falls back to the superclass default.
         */
        protected ActivationPolicy createDefaultPolicy() {
            return policy == null ? super.createDefaultPolicy() : policy;
        }
        public void init(ToolCallback callback) {}
        public boolean matchesLayer(LayerDescriptor layer) { return layer.getName().equals("roads"); }
        public void showLayer(MapView view, ViewGroup container, LayerDescriptor layer) { shown = layer; }
    }

    private static ToolSession sessionOf(Tool tool) {
        // The session reports the given tool; everything else comes from AbstractToolState.
        return new AbstractToolState() {
            public Tool getTool() { return tool; }
        };
    }

    @Test
    public void fixedAndAlways() {
        FixedActivation fixed = new FixedActivation(DONT_ACTIVATE);
        assertEquals(DONT_ACTIVATE, fixed.resolveActivation(null, null));
        // A FixedActivation set to DONT_ACTIVATE still answers ACTIVATE on reactivation.
        assertEquals(ACTIVATE, fixed.resolveReactivation(null, null));
        assertEquals(ACTIVATE, new ActivateAlways().resolveActivation(null, null));
    }

    @Test
    public void modeActivationAgainstTheCurrentTool() {
        Tool tool = new RoadsTool(null);
        ActivationPolicy byDefault = tool.getActivationPolicy();
        // Asking twice returns the same instance, so the default policy is created once per tool.
        assertSame(byDefault, tool.getActivationPolicy());
        // Two default (FULL_SCREEN) tools: the active one is closed.
        assertEquals(ACTIVATE_CLOSE_ACTIVE, byDefault.resolveActivation(sessionOf(new RoadsTool(null)), null));
        // When the active tool uses POPUP or CALLOUT mode, a new full-screen tool activates
        // without closing it.
        assertEquals(ACTIVATE, byDefault.resolveActivation(
                sessionOf(new RoadsTool(new ModeActivation(DisplayMode.POPUP, DONT_ACTIVATE))), null));
        assertEquals(ACTIVATE, byDefault.resolveActivation(
                sessionOf(new RoadsTool(new ModeActivation(DisplayMode.CALLOUT, DONT_ACTIVATE))), null));
        // An active tool whose policy is ActivateAlways is still closed.
        assertEquals(ACTIVATE_CLOSE_ACTIVE, byDefault.resolveActivation(
                sessionOf(new RoadsTool(new ActivateAlways())), null));
        assertEquals(ACTIVATE, byDefault.resolveReactivation(null, null));
    }

    @Test
    public void layerToolNeedsAMatchingDescriptor() {
        RoadsTool tool = new RoadsTool(null);
        String key = LayerDescriptorTool.EXTRA_LAYER_DESCRIPTOR;
        Descriptor roads = new Descriptor("roads");
        // An intent is refused when it has no extras, only an unrelated extra, or a descriptor the
        // tool does not match.
        assertFalse(tool.handlesIntent(new Intent()));
        assertFalse(tool.handlesIntent(new Intent().putExtra("other", 1)));
        assertFalse(tool.handlesIntent(new Intent().putExtra(key, new Descriptor("rivers"))));
        assertTrue(tool.handlesIntent(new Intent().putExtra(key, roads)));

        Bundle extras = new Bundle();
        extras.putSerializable(key, roads);
        // Starting with a matching descriptor in the extras hands that same object to showLayer.
        tool.start(new Activity(), new MapView(), null, extras, null);
        assertSame(roads, tool.shown);
        try {
            // Starting without a descriptor must throw IllegalArgumentException.
            tool.start(new Activity(), new MapView(), null, new Bundle(), null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
