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
 * A TV has no touch screen: it starts out of touch mode (config_defaultInTouchMode is false there), so a
 * view can take focus before its window is shown, as the screens ask in onCreate.
 */
@Implements(Resources.class)
public class TvResources extends ShadowResources {
	private static final int CONFIG_DEFAULT_IN_TOUCH_MODE = Resources.getSystem().getIdentifier("config_defaultInTouchMode", "bool", "android");

	@RealObject
	private Resources real;

	@Implementation
	protected boolean getBoolean(int id) {
		if (id == CONFIG_DEFAULT_IN_TOUCH_MODE) {
			return false;
		}
		return reflector(Direct_.class, real).getBoolean(id);
	}

	@ForType(Resources.class)
	interface Direct_ {
		@Direct
		boolean getBoolean(int id);
	}
}
