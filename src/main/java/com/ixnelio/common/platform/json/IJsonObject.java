/*
 * Lets common code read JSON through this interface, so each platform can bind its own JSON
 * library behind it.
 */
package com.ixnelio.common.platform.json;

import java.util.Iterator;
import java.util.List;

/**
 * A JSON object, independent of the platform's JSON library.
 */
public interface IJsonObject {

	/** Whether the name has a value other than null. */
	boolean has(String name);

	String optString(String name);

	long optLong(String name);

	boolean optBoolean(String name);

	/** The value as an object, or null when it is none. */
	IJsonObject optJsonObject(String name);

	/** The objects of the array under the name; empty when there is none. */
	List<IJsonObject> getJsonObjectList(String name);

	/**
	 * Iterates the object's member names, for walking objects whose keys are not known in advance.
	 */
	Iterator<String> keys();
}
