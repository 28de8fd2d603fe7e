// Stand-in for the androidtvwidget EffectNoDrawOneBridge (not served by any registry): the variant the app picks below SDK 17; it behaves as EffectNoDrawBridge here.
package com.open.androidtvwidget.bridge;

public class EffectNoDrawOneBridge extends EffectNoDrawBridge {
}
