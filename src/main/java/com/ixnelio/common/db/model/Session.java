/*
 * Holds one row of the sessions table in public fields and describes it two ways. The nested
 * Properties list indexes each stored column for greenDAO. getAttributes declares the shape used
 * by the EGEntity attribute model, which adds arrays of references, an embedded runningTime
 * object, and references keyed by name or by ID. The Favouritable, Notable and Bookmarkable
 * getters and setters expose three nullable Boolean flags, and SessionSyncableFields repeats the
 * attribute keys as constants.
 */
package com.ixnelio.common.db.model;

import com.ixnelio.common.db.entityfactory.EGAttribute;
import com.ixnelio.common.db.entityfactory.EGAttributeArray;
import com.ixnelio.common.db.entityfactory.EGAttributeEmbedded;
import com.ixnelio.common.db.entityfactory.EGAttributeReference;
import com.ixnelio.common.db.entityfactory.EGEmbeddedObjects;
import com.ixnelio.common.db.entityfactory.EGEntity;
import com.ixnelio.common.db.entityfactory.EGFields;
import com.ixnelio.common.db.model.interfaces.Bookmarkable;
import com.ixnelio.common.db.model.interfaces.Favouritable;
import com.ixnelio.common.db.model.interfaces.Notable;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * Entity mapped to table "sessions".
 */
public class Session extends EGEntity implements Favouritable, Notable, Bookmarkable {
	/**
	 * Same string as TABLE_NAME, but getEntityName and getTableName each return their own
	 * constant, so changing one leaves the other as it was.
	 */
	public static final String ENTITY_NAME = "sessions";
	public static final String TABLE_NAME = "sessions";
	
	public Long id;
	/**
	 * A single String column that getAttributes declares as a NAME reference. It is separate from
	 * the locations reference array, and its key constant is marked deprecated.
	 */
	public String location; //deprecated
	public String feedbackUrl;
	public String addToAgendaMessage;
	public String removeFromAgendaMessage;
	public String fullDescription;
	public String name;
	public String shareUrl;
	public String track;
	/**
	 * These two Dates are stored as separate columns, while getAttributes declares a single
	 * embedded runningTime built from RUNNING_TIME_ATTRS. Properties and the full constructor list
	 * _to before _from, so swapping the two Date arguments still compiles.
	 */
	public Date runningTime_from;
	public Date runningTime_to;
	/**
	 * eventDay, track and location are Strings because getAttributes references them by NAME.
	 * leadChair, permissionGroup and survey are Longs because they are referenced by ID.
	 */
	public String eventDay;
	public Long leadChair;
	/**
	 * The three flags start null, so callers of getIsFavourite, getHasNote and getIsBookmarked
	 * must handle null as well as true and false.
	 */
	public Boolean isFavourite;
	public Boolean hasNote;
	public Boolean isBookmarked;
	public Long permissionGroup;
	public Long survey;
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
	public String briefDescription;

	/**
	 * Ordinals 0 to 28 follow the full constructor's parameter order, not the order the fields are
	 * declared in: location is ordinal 0 and id is ordinal 2, its third parameter. The reference
	 * arrays such as categories or speakers have no entry here because they have no field in this
	 * class.
	 */
	public static class Properties {
		public final static Property Location = new Property(0, String.class, "location", false, "location", TABLE_NAME);
		public final static Property ModifiedBy = new Property(1, String.class, "modifiedBy", false, "modifiedBy", TABLE_NAME);
		/**
		 * The only property flagged as primary key. It is the Long id, not the String _id at
		 * ordinal 6.
		 */
		public final static Property Id = new Property(2, Long.class, "id", true, "id", TABLE_NAME);
		public final static Property FeedbackUrl = new Property(3, String.class, "feedbackUrl", false, "feedbackUrl", TABLE_NAME);
		public final static Property EventDay = new Property(4, String.class, "eventDay", false, "eventDay", TABLE_NAME);
		public final static Property FullDescription = new Property(5, String.class, "fullDescription", false, "fullDescription", TABLE_NAME);
		public final static Property _id = new Property(6, String.class, "_id", false, "_id", TABLE_NAME);
		public final static Property BriefDescription = new Property(7, String.class, "briefDescription", false, "briefDescription", TABLE_NAME);
		public final static Property ImportBatch = new Property(8, String.class, "importBatch", false, "importBatch", TABLE_NAME);
		public final static Property Name = new Property(9, String.class, "name", false, "name", TABLE_NAME);
		public final static Property CreatedDate = new Property(10, Date.class, "createdDate", false, "createdDate", TABLE_NAME);
		public final static Property AddToAgendaMessage = new Property(11, String.class, "addToAgendaMessage", false, "addToAgendaMessage", TABLE_NAME);
		public final static Property RemoveFromAgendaMessage = new Property(12, String.class, "removeFromAgendaMessage", false, "removeFromAgendaMessage", TABLE_NAME);
		public final static Property LeadChair = new Property(13, Long.class, "leadChair", false, "leadChair", TABLE_NAME);
		public final static Property Track = new Property(14, String.class, "track", false, "track", TABLE_NAME);
		public final static Property ImportCameFrom = new Property(15, String.class, "importCameFrom", false, "importCameFrom", TABLE_NAME);
		public final static Property RunningTime_to = new Property(16, Date.class, "runningTime_to", false, "runningTime_to", TABLE_NAME);
		public final static Property RunningTime_from = new Property(17, Date.class, "runningTime_from", false, "runningTime_from", TABLE_NAME);
		public final static Property ModifiedDate = new Property(18, Date.class, "modifiedDate", false, "modifiedDate", TABLE_NAME);
		public final static Property CreatedBy = new Property(19, String.class, "createdBy", false, "createdBy", TABLE_NAME);
		public final static Property ShareUrl = new Property(20, String.class, "shareUrl", false, "shareUrl", TABLE_NAME);
		public final static Property ImportKey = new Property(21, String.class, "importKey", false, "importKey", TABLE_NAME);
		public final static Property PermissionGroup = new Property(22, Long.class, "permissionGroup", false, "permissionGroup", TABLE_NAME);
		public final static Property _namespace = new Property(23, String.class, "_namespace", false, "_namespace", TABLE_NAME);
		public final static Property IsFavourite = new Property(24, Boolean.class, "isFavourite", false, "isFavourite", TABLE_NAME);
		public final static Property IsBookmarked = new Property(25, Boolean.class, "isBookmarked", false, "isBookmarked", TABLE_NAME);
		public final static Property HasNote = new Property(26, Boolean.class, "hasNote", false, "hasNote", TABLE_NAME);
		public final static Property _dataversion = new Property(27, String.class, "_dataversion", false, "_dataversion", TABLE_NAME);
		public final static Property Survey = new Property(28, Long.class, "survey", false, "survey", TABLE_NAME);
	};

	/**
	 * Every field, including id and the three flags, starts null.
	 */
	public Session() {
	}
	
	public Session(Long id) {
		this.id = id;
	}

	/**
	 * The positional order must match the Properties ordinals. With 29 parameters, many of them
	 * adjacent Strings or Dates, a shifted argument still compiles and lands in the wrong field.
	 * Values are stored unchecked, nulls included.
	 */
	public Session( String location,  String modifiedBy,  Long id,  String feedbackUrl,  String eventDay,  String fullDescription,  String _id,
	                String briefDescription,  String importBatch,  String name,  Date createdDate,  String addToAgendaMessage,
					String removeFromAgendaMessage,  Long leadChair,  String track,  String importCameFrom,  Date runningTime_to,
					Date runningTime_from,  Date modifiedDate,  String createdBy,  String shareUrl,  String importKey,  Long permissionGroup,
					String _namespace,  Boolean isFavourite,  Boolean isBookmarked,  Boolean hasNote, String _dataversion,  Long survey) {
		this.location = location;
		this.modifiedBy = modifiedBy;
		this.id = id;
		this.feedbackUrl = feedbackUrl;
		this.eventDay = eventDay;
		this.fullDescription = fullDescription;
		this._id = _id;
		this.briefDescription = briefDescription;
		this.importBatch = importBatch;
		this.name = name;
		this.createdDate = createdDate;
		this.addToAgendaMessage = addToAgendaMessage;
		this.removeFromAgendaMessage = removeFromAgendaMessage;
		this.leadChair = leadChair;
		this.track = track;
		this.importCameFrom = importCameFrom;
		this.runningTime_to = runningTime_to;
		this.runningTime_from = runningTime_from;
		this.modifiedDate = modifiedDate;
		this.createdBy = createdBy;
		this.shareUrl = shareUrl;
		this.importKey = importKey;
		this.permissionGroup = permissionGroup;
		this._namespace = _namespace;
		this.isFavourite = isFavourite;
		this.isBookmarked = isBookmarked;
		this.hasNote = hasNote;
		this._dataversion = _dataversion;
		this.survey = survey;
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

	@Override
	public EGAttribute[] getAttributes() {
		// Prepends COMMON_FIELDS_LONG_ID to this list. Each of the eight arrays wraps one
		// reference that carries the array's own name. categories, locations and tags resolve by
		// NAME and the other five by ID. None of the arrays has a field or Properties column in
		// this class. runningTime is declared as one embedded object, while the class stores
		// runningTime_from and runningTime_to as two Dates.
		return concat(COMMON_FIELDS_LONG_ID, new EGAttribute[]{
		
		// entity attributes
		new EGAttribute( "addToAgendaMessage",                 EGAttribute.Type.STRING),
		new EGAttribute( "removeFromAgendaMessage",          EGAttribute.Type.STRING),
		new EGAttribute( "feedbackUrl",                EGAttribute.Type.STRING),
		new EGAttribute( "fullDescription",            EGAttribute.Type.STRING),
		new EGAttribute( "name",                        EGAttribute.Type.STRING),
		new EGAttribute( "shareUrl",                    EGAttribute.Type.STRING),
		
		// entity reference arrays
		new EGAttributeArray("categories",                  new EGAttributeReference("categories", NAME)),
		new EGAttributeArray("coChairs",                    new EGAttributeReference("coChairs", ID)),
		new EGAttributeArray("downloadables",               new EGAttributeReference("downloadables", ID)),
		new EGAttributeArray("exhibitors",                  new EGAttributeReference("exhibitors", ID)),
		new EGAttributeArray("keySpeakers",                 new EGAttributeReference("keySpeakers", ID)),
		new EGAttributeArray("locations",                   new EGAttributeReference("locations", NAME)),
		new EGAttributeArray("speakers",                    new EGAttributeReference("speakers", ID)),
		new EGAttributeArray("tags",                        new EGAttributeReference("tags", NAME)),
		
		// embedded objects
		new EGAttributeEmbedded("runningTime", EGEmbeddedObjects.RUNNING_TIME_ATTRS),
		
		// entity references
		new EGAttributeReference("eventDay",                NAME),
		new EGAttributeReference("leadChair",                    ID),
		new EGAttributeReference("location",                    NAME),
		new EGAttributeReference("permissionGroup",                ID),
		new EGAttributeReference("track",                NAME),
		new EGAttributeReference("survey",                    ID)
		 
				

		});
	}
	
	/**
	 * Each value is the exact attribute or column name. Renaming a field therefore means changing
	 * it here, in getAttributes and in Properties together.
	 */
	public interface SessionSyncableFields extends EGFields.SyncableEntityFieldsLongKey {
		@Deprecated
		String LOCATION = "location";
		String FEEDBACK_URL = "feedbackUrl";
		String EVENT_DAY = "eventDay";
		String FULL_DESCRIPTION = "fullDescription";
		String NAME = "name";
		String ADD_TO_AGENDA_MESSAGE = "addToAgendaMessage";
		String REMOVE_FROM_AGENDA_MESSAGE = "removeFromAgendaMessage";
		String TRACK = "track";
		String SHARE_URL = "shareUrl";
		String PERMISSIONGROUP = "permissionGroup";
		
		// entity reference fields - must match those listed in getAttributes()
		String CATEGORIES = "categories";
		/**
		 * From CATEGORIES through TAGS these are the array keys. categories, locations and tags
		 * resolve by NAME in getAttributes, and the others by ID.
		 */
		String CO_CHAIRS = "coChairs";
		String DOWNLOADABLES = "downloadables";
		String EXHIBITORS = "exhibitors";
		String KEY_SPEAKERS = "keySpeakers";
		String LOCATIONS = "locations";
		String SPEAKERS = "speakers";
		String TAGS = "tags";
		
		// embedded entity fields - must match those listed in getAttributes()
		String RUNNING_TIME = "runningTime";
		
		// entity reference fields - must match those listed in getAttributes()
		String LEAD_CHAIR = "leadChair";
		/**
		 * survey is a Long referenced by ID. The keys for the other references, eventDay,
		 * location, track and permissionGroup, sit among the plain keys at the top rather than in
		 * this group.
		 */
		String SURVEY = "survey";
		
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
