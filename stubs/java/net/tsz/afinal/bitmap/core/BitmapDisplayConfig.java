// Stand-in for the afinal library's BitmapDisplayConfig (not served by any registry): the display settings handed to a Displayer; callers read none of them.
package net.tsz.afinal.bitmap.core;

public class BitmapDisplayConfig {
}
