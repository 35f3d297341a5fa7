/*
 * Finds the InputMethodInfo of the active input method on any Android version. On API 34 and up it
 * asks the platform directly. On API 33 and below it reads the hidden mCurId field by reflection
 * and matches that id against the enabled input method list. Null is returned when the field is
 * absent, unset or unreadable, or when no enabled entry matches.
 */
package cz.dorvezo.libsoftphone.compat;

import android.os.Build;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import cz.dorvezo.commons.ref.Lazy;

import java.util.Objects;

import java.lang.reflect.Field;

public final class InputMethodManagerCompat
{
	/**
	 * Yields null when the platform class has no mCurId field, so every use must check for null
	 * first.
	 */
	private static final Lazy<Field> sCurIdFieldAPIMax33 = Lazy.of(() -> {
		try {
			Field field = InputMethodManager.class.getDeclaredField("mCurId");
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			return null;
		}
	});

	private static Field getCurIdFieldAPIMax33() {
		// Keeps the hidden-field read confined to API 33 and below, where the public getter is
		// unavailable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			throw new IllegalStateException(
					"Reflective access to mCurId is not supported on API 34 and above");
		}
		return sCurIdFieldAPIMax33.get();
	}

	private InputMethodManagerCompat() {
	}

	public static InputMethodInfo getCurrentInputMethodInfo(InputMethodManager
			inputMethodManager) {
		Objects.requireNonNull(inputMethodManager, "inputMethodManager");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			return inputMethodManager.getCurrentInputMethodInfo();
		}

		// Reflective fallback for API 33 and below
		Field mCurId = getCurIdFieldAPIMax33();
		if (mCurId == null) {
			return null;
		}

		try {
			// The field holds the id string of the current method, or null when none is active.
			String currentInputMethodId = (String) mCurId.get(inputMethodManager);
			if (currentInputMethodId == null) {
				return null;
			}
			// filter list to find the correct InputMethodInfo
			for (InputMethodInfo imeInfo :
					inputMethodManager.getEnabledInputMethodList()) {
				// A method whose id is not in the enabled list falls through to the null return.
				if (currentInputMethodId.equals(imeInfo.getId())) {
					return imeInfo;
				}
			}
		} catch (IllegalAccessException e) {
			// do nothing
		}
		return null;
	}
}
