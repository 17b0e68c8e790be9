package com.bribeno.prevention.elhajj.helper;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Gives Arabic letters their joined presentation forms; other text passes unchanged.
 */
public class ArabicUtilities {
	private static final ArabicShaping SHAPING = new ArabicShaping(ArabicShaping.LETTERS_SHAPE);

	public static String reshape(String text) {
		if (text == null) {
			return null;
		}
		try {
			return SHAPING.shape(text);
		} catch (ArabicShapingException e) {
			return text;
		}
	}
}
