/*
 * Maps each backend entity name to the model class EGEntityFactory creates for it. DataSyncService
 * passes these constants in intents to choose which entities to initialise.
 */
package com.ixnelio.common.db.entityfactory;

import com.ixnelio.common.db.model.Message;
import com.ixnelio.common.db.model.Session;
import com.ixnelio.common.db.model.Subsession;
import com.ixnelio.common.db.model.Survey;
import com.ixnelio.common.db.model.VisitorSurvey;

/**
 * The entities the backend serves, by their entity name, with the model that keeps them (none for
 * APP, which is only downloaded).
 */
public enum GenieEntity {
	APP("app", null),
	MESSAGES(Message.ENTITY_NAME, Message.class),
	SESSIONS(Session.ENTITY_NAME, Session.class),
	SUBSESSIONS(Subsession.ENTITY_NAME, Subsession.class),
	SURVEYS(Survey.ENTITY_NAME, Survey.class),
	VISITOR_SURVEYS(VisitorSurvey.ENTITY_NAME, VisitorSurvey.class);

	public final String entityName;
	public final Class<? extends EGEntity> modelClass;

	GenieEntity(String entityName, Class<? extends EGEntity> modelClass) {
		this.entityName = entityName;
		this.modelClass = modelClass;
	}

	/** The entity of that name, or null. */
	public static GenieEntity fromEntityName(String entityName) {
		// Linear, case-sensitive scan in declaration order, so if two constants shared a name the
		// first would win. APP resolves, but it has no model.
		for (GenieEntity entity : values()) {
			if (entity.entityName.equals(entityName)) {
				return entity;
			}
		}
		return null;
	}
}
