// Stand-in for the androidtvwidget library's EffectNoDrawBridge (not served by any registry): the bridge that leaves the focused view to draw itself, scaled in place; this stand-in's base already works so.
package com.open.androidtvwidget.bridge;

public class EffectNoDrawBridge extends OpenEffectBridge {
}
