/*
 * Synced subsession model, filled in two ways. EGEntityFactory sets its public fields by name from
 * getAttributes, and the DAO maps its columns through the ordinals in Properties. The isFavourite,
 * hasNote and isBookmarked flags serve Favouritable, Notable and Bookmarkable. They are in
 * Properties and the full constructor but not in getAttributes, so sync never sets them. Every
 * other field name must equal its JSON key, or the name_part form for embedded parts, because set
 * finds fields with getField.
 */
package com.ixnelio.common.db.model;

import com.ixnelio.common.db.entityfactory.EGAttribute;
import com.ixnelio.common.db.entityfactory.EGAttributeEmbedded;
import com.ixnelio.common.db.entityfactory.EGAttributeReference;
import com.ixnelio.common.db.entityfactory.EGEmbeddedObjects;
import com.ixnelio.common.db.entityfactory.EGEntity;
import com.ixnelio.common.db.model.interfaces.Bookmarkable;
import com.ixnelio.common.db.model.interfaces.Favouritable;
import com.ixnelio.common.db.model.interfaces.Notable;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * Entity mapped to table "subsessions".
 */
public class Subsession extends EGEntity implements Favouritable, Notable, Bookmarkable {
	/**
	 * Key that GenieEntity.fromEntityName matches against the data set's entity names.
	 */
	public static final String ENTITY_NAME = "subsessions";
	public static final String TABLE_NAME = "subsessions";

	/**
	 * Primary key. create fills it from the JSON id through the common attributes.
	 */
	public Long id;
	/**
	 * These string fields are copied unchanged from the JSON keys of the same names.
	 */
	public String addToAgendaMessage;
	public String removeFromAgendaMessage;
	public String fullDescription;
	public String briefDescription;
	public String name;
	public String shareUrl;
	/**
	 * Filled from optLong, so a present key always gives a Long, never null.
	 */
	public Long priority;
	/**
	 * Holds the id from the JSON session value, whether that value is a number or an object with
	 * an id.
	 */
	public Long session;
	/**
	 * Both runningTime fields come from the nested runningTime object's from and to milliseconds,
	 * and stay null when that object is missing.
	 */
	public Date runningTime_from;
	public Date runningTime_to;
	/**
	 * Holds the name string of the eventDay reference, not an id.
	 */
	public String eventDay;
	/**
	 * No attribute names these three flags, so create never writes them. Only the setters and the
	 * constructors change them.
	 */
	public Boolean isFavourite;
	public Boolean hasNote;
	public Boolean isBookmarked;
	/**
	 * The fields from here on are written from COMMON_FIELDS_LONG_ID, so each name must match its
	 * EGFields key.
	 */
	public String _id;
	public String _dataversion;
	public String importBatch;
	public Date modifiedDate;
	public String importCameFrom;
	public String modifiedBy;
	public String _namespace;
	public Date createdDate;
	public String createdBy;
	public String importKey;

	/**
	 * Ordinals run from 0 to 24 in the column order SubsessionDao binds and reads. Id is ordinal 1
	 * and the only primary key.
	 */
	public static class Properties {
		/**
		 * Ordinal order is not field order. Changing an ordinal means moving the full
		 * constructor's parameter to match.
		 */
		public final static Property ModifiedBy = new Property(0, String.class, "modifiedBy", false, "modifiedBy", TABLE_NAME);
		public final static Property Id = new Property(1, Long.class, "id", true, "id", TABLE_NAME);
		public final static Property EventDay = new Property(2, String.class, "eventDay", false, "eventDay", TABLE_NAME);
		public final static Property FullDescription = new Property(3, String.class, "fullDescription", false, "fullDescription", TABLE_NAME);
		public final static Property _id = new Property(4, String.class, "_id", false, "_id", TABLE_NAME);
		public final static Property BriefDescription = new Property(5, String.class, "briefDescription", false, "briefDescription", TABLE_NAME);
		public final static Property Priority = new Property(6, Long.class, "priority", false, "priority", TABLE_NAME);
		public final static Property ImportBatch = new Property(7, String.class, "importBatch", false, "importBatch", TABLE_NAME);
		public final static Property Name = new Property(8, String.class, "name", false, "name", TABLE_NAME);
		public final static Property CreatedDate = new Property(9, Date.class, "createdDate", false, "createdDate", TABLE_NAME);
		public final static Property AddToAgendaMessage = new Property(10, String.class, "addToAgendaMessage", false, "addToAgendaMessage", TABLE_NAME);
		public final static Property RemoveFromAgendaMessage = new Property(11, String.class, "removeFromAgendaMessage", false, "removeFromAgendaMessage", TABLE_NAME);
		public final static Property ImportCameFrom = new Property(12, String.class, "importCameFrom", false, "importCameFrom", TABLE_NAME);
		/**
		 * runningTime_to is ordinal 13 and runningTime_from is 14, the reverse of their field
		 * order.
		 */
		public final static Property RunningTime_to = new Property(13, Date.class, "runningTime_to", false, "runningTime_to", TABLE_NAME);
		public final static Property RunningTime_from = new Property(14, Date.class, "runningTime_from", false, "runningTime_from", TABLE_NAME);
		public final static Property ModifiedDate = new Property(15, Date.class, "modifiedDate", false, "modifiedDate", TABLE_NAME);
		public final static Property CreatedBy = new Property(16, String.class, "createdBy", false, "createdBy", TABLE_NAME);
		public final static Property Session = new Property(17, Long.class, "session", false, "session", TABLE_NAME);
		public final static Property ShareUrl = new Property(18, String.class, "shareUrl", false, "shareUrl", TABLE_NAME);
		public final static Property ImportKey = new Property(19, String.class, "importKey", false, "importKey", TABLE_NAME);
		public final static Property _namespace = new Property(20, String.class, "_namespace", false, "_namespace", TABLE_NAME);
		public final static Property IsFavourite = new Property(21, Boolean.class, "isFavourite", false, "isFavourite", TABLE_NAME);
		public final static Property IsBookmarked = new Property(22, Boolean.class, "isBookmarked", false, "isBookmarked", TABLE_NAME);
		public final static Property HasNote = new Property(23, Boolean.class, "hasNote", false, "hasNote", TABLE_NAME);
		public final static Property _dataversion = new Property(24, String.class, "_dataversion", false, "_dataversion", TABLE_NAME);
	};

	/**
	 * EGEntityFactory.create instantiates through this constructor by reflection, so it must stay.
	 */
	public Subsession() {
	}

	/**
	 * Sets only the key, and every other field stays null.
	 */
	public Subsession(Long id) {
		this.id = id;
	}

	/**
	 * Parameters follow ordinal order, so id is second and runningTime_to comes before
	 * runningTime_from.
	 */
	public Subsession( String modifiedBy,  Long id,  String eventDay,  String fullDescription,  String _id,  String briefDescription,
	                Long priority,  String importBatch,  String name,  Date createdDate,  String addToAgendaMessage,
	                String removeFromAgendaMessage,  String importCameFrom,  Date runningTime_to,  Date runningTime_from,
	                Date modifiedDate,  String createdBy,  Long session,  String shareUrl,  String importKey,  String _namespace,
	                Boolean isFavourite,  Boolean isBookmarked,  Boolean hasNote, String _dataversion) {
		// Assigns every column, the three flags included, so a full row restores them.
		this.modifiedBy = modifiedBy;
		this.id = id;
		this.eventDay = eventDay;
		this.fullDescription = fullDescription;
		this._id = _id;
		this.briefDescription = briefDescription;
		this.priority = priority;
		this.importBatch = importBatch;
		this.name = name;
		this.createdDate = createdDate;
		this.addToAgendaMessage = addToAgendaMessage;
		this.removeFromAgendaMessage = removeFromAgendaMessage;
		this.importCameFrom = importCameFrom;
		this.runningTime_to = runningTime_to;
		this.runningTime_from = runningTime_from;
		this.modifiedDate = modifiedDate;
		this.createdBy = createdBy;
		this.session = session;
		this.shareUrl = shareUrl;
		this.importKey = importKey;
		this._namespace = _namespace;
		this.isFavourite = isFavourite;
		this.isBookmarked = isBookmarked;
		this.hasNote = hasNote;
		this._dataversion = _dataversion;
	}

	@Override
	public Long getId() {
		return id;
	}

	@Override
	protected void setId(Long id) {
		this.id = id;
	}

	@Override
	public Boolean getIsFavourite() {
		return isFavourite;
	}

	@Override
	public void setIsFavourite(Boolean isFavourite) {
		this.isFavourite = isFavourite;
	}

	@Override
	public Boolean getIsBookmarked() {
		return isBookmarked;
	}

	@Override
	public void setIsBookmarked(Boolean isBookmarked) {
		this.isBookmarked = isBookmarked;
	}

	@Override
	public Boolean getHasNote() {
		return hasNote;
	}

	@Override
	public void setHasNote(Boolean hasNote) {
		this.hasNote = hasNote;
	}

	/**
	 * Builds a new 21-entry array on each call, with the 11 common attributes first and these 10
	 * after them.
	 */
	@Override
	public EGAttribute[] getAttributes() {
		// As in Session: eventDay is a NAME reference in a String field, session an ID reference
		// in a Long field, and runningTime is embedded.
		return concat(COMMON_FIELDS_LONG_ID, new EGAttribute[]{

		// entity attributes
		new EGAttribute( "addToAgendaMessage",          EGAttribute.Type.STRING),
		new EGAttribute( "removeFromAgendaMessage",     EGAttribute.Type.STRING),
		new EGAttribute( "fullDescription",             EGAttribute.Type.STRING),
		new EGAttribute( "briefDescription",            EGAttribute.Type.STRING),
		new EGAttribute( "name",                        EGAttribute.Type.STRING),
		new EGAttribute( "shareUrl",                    EGAttribute.Type.STRING),
		new EGAttribute( "priority",                    EGAttribute.Type.LONG),

		// embedded objects
		new EGAttributeEmbedded("runningTime", EGEmbeddedObjects.RUNNING_TIME_ATTRS),

		// entity references
		new EGAttributeReference("eventDay",            NAME),
		new EGAttributeReference("session",             ID)
		});
	}

	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	@Override
	public String getEntityName() {
		return ENTITY_NAME;
	}
}
