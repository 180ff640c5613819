/*
 * Answers whether the config allows an action on a kind of entity. It looks up the entity's name
 * in a map, filled from the JSON, of allowed actions.
 */
package com.ixnelio.android.db.config.features;

import com.ixnelio.common.db.entityfactory.GenieEntity;

import java.util.Map;
import java.util.Set;

/**
 * The actions the config allows, by entity name.
 */
public class ActionsAllowed {

	public enum Action { FAVOURITE_STAR, FAVOURITE_SERVER_VALIDATED }

	private Map<String, Set<Action>> entities;

	public boolean isActionAllowed(GenieEntity entity, Action action) {
		Set<Action> actions = entities.get(entity.entityName);
		// An entity name that is missing from the map allows no action.
		return actions != null && actions.contains(action);
	}
}
