/*
 * Copies a set of strings into an array of exactly its size.
 */
package com.allerio.android.utils.help;

import java.util.Set;

public final class SetUtils {

	public static String[] convertStringSetToArray(Set<String> set) {
		return set.toArray(new String[set.size()]);
	}
}
