/*
 * Fills annotated fields of a target object with views found under a root view. For each
 * @InjectByName field of one class, inject looks up the id resource named like the field in the
 * app's package and stores root.findViewById of that id. init covers only the target's own class,
 * and initWithInherited walks up the superclasses to Object.
 */
package com.alsavo.ui.utils;

import android.view.View;

import java.lang.reflect.Field;

public class Injection {
	/** Fills the @InjectByName fields that target's own class declares. */
	public static void init(Object target, View root) {
		inject(target, target.getClass(), root);
	}

	/** As init, and the fields it inherits too. */
	public static void initWithInherited(Object target, View root) {
		// The loop stops before Object, so each class from the target's own class up to its
		// topmost superclass below Object is scanned once.
		for (Class<?> c = target.getClass(); c != Object.class; c = c.getSuperclass()) {
			inject(target, c, root);
		}
	}

	private static void inject(Object target, Class<?> cls, View root) {
		for (Field f : cls.getDeclaredFields()) {
			if (f.isAnnotationPresent(InjectByName.class)) {
				int id = root.getResources().getIdentifier(f.getName(), "id", root.getContext().getPackageName());
				// Private fields would throw IllegalAccessException on set without this.
				f.setAccessible(true);
				try {
					f.set(target, root.findViewById(id));
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
