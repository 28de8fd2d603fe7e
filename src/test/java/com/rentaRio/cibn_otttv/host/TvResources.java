package com.rentaRio.cibn_otttv.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.res.Resources;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * A TV's framework says views are out of touch mode by default: SDK 35 asks this for views not yet
 * in a window (a list's setSelection before it shows), while Robolectric's default says touch mode.
 * Use with {@code @Config(shadows = TvResources.class)}.
 */
@Implements(Resources.class)
public class TvResources extends ShadowResources {
	@RealObject
	private Resources real;

	@Implementation
	protected boolean getBoolean(int id) {
		// Only this one system boolean is answered here; the lookup is repeated on every call.
		if (id == Resources.getSystem().getIdentifier("config_defaultInTouchMode", "bool", "android")) {
			return false;
		}
		// @Direct calls the real Resources method and bypasses this shadow; a plain call would
		// come back here and recurse.
		return reflector(ResourcesReflector.class, real).getBoolean(id);
	}

	@ForType(Resources.class)
	interface ResourcesReflector {
		@Direct
		boolean getBoolean(int id);
	}
}
