// Stand-in for the xUtils library's ViewUtils (not served by any registry): fills @ViewInject fields by reflection.
package com.lidroid.xutils;

import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public class ViewUtils {

	/** Sets each @ViewInject field of handler's class to the view with that id under view. */
	public static void inject(Object handler, View view) {
		for (Field field : handler.getClass().getDeclaredFields()) {
			ViewInject inject = field.getAnnotation(ViewInject.class);
			if (inject == null) {
				continue;
			}
			try {
				field.setAccessible(true);
				field.set(handler, view.findViewById(inject.value()));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException("cannot inject " + field, e);
			}
		}
	}
}
