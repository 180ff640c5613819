/*
 * Holds one row of the messages table in public mutable fields and describes that row twice. The
 * nested Properties list gives each stored column an ordinal, Java type and primary-key flag for
 * greenDAO. getAttributes gives the subset of fields exchanged through the EGEntity attribute
 * model, split into plain values and references to other entities by ID. MessageSyncableFields
 * repeats those attribute names as string constants, and MessageType lists the int codes meant for
 * the type field.
 */
package com.ixnelio.common.db.model;

import com.ixnelio.common.db.entityfactory.EGAttribute;
import com.ixnelio.common.db.entityfactory.EGAttributeReference;
import com.ixnelio.common.db.entityfactory.EGEntity;
import com.ixnelio.common.db.entityfactory.EGFields;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * Entity mapped to table "messages".
 */
public class Message extends EGEntity {
	/**
	 * Both constants hold the same string, but getEntityName and getTableName each return their
	 * own constant, so changing one leaves the other as it was.
	 */
	public static final String ENTITY_NAME = "messages";
	public static final String TABLE_NAME = "messages";
	
	/**
	 * Local primary key that getId and setId read and write, and the only column that Properties
	 * flags as primary key. It is separate from the String _id field, which has its own non-key
	 * column.
	 */
	public Long id;
	public Long liveStatus;
	public String body;
	public String modifiedBy;
	public String subject;
	public Long noChildren;
	/**
	 * Meant to hold a MessageType code, but it is a Long. Comparing it with those int constants
	 * unboxes it, so a null type throws NullPointerException. Also,
	 * Long.valueOf(3).equals(MEETING_REQUEST) is false, because the int is boxed to an Integer.
	 */
	public Long type;
	public String recipient;
	public Date scheduledDate;
	public Date timestamp;
	public String author;
	public Boolean isRootParent;
	public Long scheduledLiveStatus;
	public String _id;
	public String importBatch;
	/**
	 * toVisitor, fromExhibitor, toExhibitor, parent, associatedMeeting and fromVisitor are the six
	 * fields that getAttributes declares as references resolved by ID. Each is a Long that holds
	 * that ID.
	 */
	public Long toVisitor;
	public Long fromExhibitor;
	public Date createdDate;
	public String scheduledTaskName;
	public Long toExhibitor;
	public Long parent;
	public String importCameFrom;
	public Date modifiedDate;
	public Long associatedMeeting;
	public String createdBy;
	public Long fromVisitor;
	public String importKey;
	public String _namespace;
	public Boolean isRead;
	public String _dataversion;

	/**
	 * Ordinals 0 to 29 follow the parameter order of the full constructor, not the order the
	 * fields are declared in. For example, id is the first field but has ordinal 8, matching its
	 * position as the ninth constructor parameter.
	 */
	public static class Properties {
		public final static Property LiveStatus = new Property(0, Long.class, "liveStatus", false, "liveStatus", TABLE_NAME);
		public final static Property Body = new Property(1, String.class, "body", false, "body", TABLE_NAME);
		public final static Property ModifiedBy = new Property(2, String.class, "modifiedBy", false, "modifiedBy", TABLE_NAME);
		public final static Property Subject = new Property(3, String.class, "subject", false, "subject", TABLE_NAME);
		public final static Property NoChildren = new Property(4, Long.class, "noChildren", false, "noChildren", TABLE_NAME);
		public final static Property Type = new Property(5, Long.class, "type", false, "type", TABLE_NAME);
		public final static Property Recipient = new Property(6, String.class, "recipient", false, "recipient", TABLE_NAME);
		public final static Property ScheduledDate = new Property(7, Date.class, "scheduledDate", false, "scheduledDate", TABLE_NAME);
		/**
		 * The true argument marks id as the primary-key column.
		 */
		public final static Property Id = new Property(8, Long.class, "id", true, "id", TABLE_NAME);
		public final static Property Timestamp = new Property(9, Date.class, "timestamp", false, "timestamp", TABLE_NAME);
		public final static Property Author = new Property(10, String.class, "author", false, "author", TABLE_NAME);
		public final static Property IsRootParent = new Property(11, Boolean.class, "isRootParent", false, "isRootParent", TABLE_NAME);
		public final static Property ScheduledLiveStatus = new Property(12, Long.class, "scheduledLiveStatus", false, "scheduledLiveStatus", TABLE_NAME);
		public final static Property _id = new Property(13, String.class, "_id", false, "_id", TABLE_NAME);
		public final static Property ImportBatch = new Property(14, String.class, "importBatch", false, "importBatch", TABLE_NAME);
		public final static Property ToVisitor = new Property(15, Long.class, "toVisitor", false, "toVisitor", TABLE_NAME);
		public final static Property FromExhibitor = new Property(16, Long.class, "fromExhibitor", false, "fromExhibitor", TABLE_NAME);
		public final static Property CreatedDate = new Property(17, Date.class, "createdDate", false, "createdDate", TABLE_NAME);
		public final static Property ScheduledTaskName = new Property(18, String.class, "scheduledTaskName", false, "scheduledTaskName", TABLE_NAME);
		public final static Property ToExhibitor = new Property(19, Long.class, "toExhibitor", false, "toExhibitor", TABLE_NAME);
		public final static Property Parent = new Property(20, Long.class, "parent", false, "parent", TABLE_NAME);
		public final static Property ImportCameFrom = new Property(21, String.class, "importCameFrom", false, "importCameFrom", TABLE_NAME);
		public final static Property ModifiedDate = new Property(22, Date.class, "modifiedDate", false, "modifiedDate", TABLE_NAME);
		public final static Property AssociatedMeeting = new Property(23, Long.class, "associatedMeeting", false, "associatedMeeting", TABLE_NAME);
		public final static Property CreatedBy = new Property(24, String.class, "createdBy", false, "createdBy", TABLE_NAME);
		public final static Property FromVisitor = new Property(25, Long.class, "fromVisitor", false, "fromVisitor", TABLE_NAME);
		public final static Property ImportKey = new Property(26, String.class, "importKey", false, "importKey", TABLE_NAME);
		public final static Property _namespace = new Property(27, String.class, "_namespace", false, "_namespace", TABLE_NAME);
		public final static Property IsRead = new Property(28, Boolean.class, "isRead", false, "isRead", TABLE_NAME);
		public final static Property _dataversion = new Property(29, String.class, "_dataversion", false, "_dataversion", TABLE_NAME);
	};

	/**
	 * Leaves every field null, including id.
	 */
	public Message() {
	}
	
	public Message(Long id) {
		this.id = id;
	}

	/**
	 * Parameters run in Properties ordinal order, so positional callers pass liveStatus first and
	 * id ninth. Every argument is stored as given, nulls included, with no checks.
	 */
	public Message( Long liveStatus,  String body,  String modifiedBy,  String subject,  Long noChildren,  Long type,  String recipient,  Date scheduledDate,  Long id,  Date timestamp,  String author,  Boolean isRootParent,  Long scheduledLiveStatus,  String _id,  String importBatch,  Long toVisitor,  Long fromExhibitor,  Date createdDate,  String scheduledTaskName,  Long toExhibitor,  Long parent,  String importCameFrom,  Date modifiedDate,  Long associatedMeeting,  String createdBy,  Long fromVisitor,  String importKey,  String _namespace,  Boolean isRead, String _dataversion) {
		this.liveStatus = liveStatus;
		this.body = body;
		this.modifiedBy = modifiedBy;
		this.subject = subject;
		this.noChildren = noChildren;
		this.type = type;
		this.recipient = recipient;
		this.scheduledDate = scheduledDate;
		this.id = id;
		this.timestamp = timestamp;
		this.author = author;
		this.isRootParent = isRootParent;
		this.scheduledLiveStatus = scheduledLiveStatus;
		this._id = _id;
		this.importBatch = importBatch;
		this.toVisitor = toVisitor;
		this.fromExhibitor = fromExhibitor;
		this.createdDate = createdDate;
		this.scheduledTaskName = scheduledTaskName;
		this.toExhibitor = toExhibitor;
		this.parent = parent;
		this.importCameFrom = importCameFrom;
		this.modifiedDate = modifiedDate;
		this.associatedMeeting = associatedMeeting;
		this.createdBy = createdBy;
		this.fromVisitor = fromVisitor;
		this.importKey = importKey;
		this._namespace = _namespace;
		this.isRead = isRead;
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
	public EGAttribute[] getAttributes() {
		// Prepends the shared COMMON_FIELDS_LONG_ID entries to this entity's own list. Only eight
		// plain fields and six ID references appear here. Columns such as scheduledDate,
		// isRootParent or scheduledTaskName have a Properties entry but no attribute, so a column
		// takes part in the attribute model only once it is listed in this array.
		return concat(COMMON_FIELDS_LONG_ID, new EGAttribute[]{
		
		// entity attributes
		new EGAttribute( "liveStatus",        EGAttribute.Type.LONG),
		new EGAttribute( "body",              EGAttribute.Type.STRING),
		new EGAttribute( "subject",            EGAttribute.Type.STRING),
		new EGAttribute( "noChildren",       EGAttribute.Type.LONG),
		new EGAttribute( "type",                 EGAttribute.Type.LONG),
		new EGAttribute( "timestamp",           EGAttribute.Type.DATE),
		new EGAttribute( "author",                EGAttribute.Type.STRING),
		new EGAttribute( "recipient",             EGAttribute.Type.STRING),
		
		// entity references
		new EGAttributeReference("parent",                    ID),
		new EGAttributeReference("fromVisitor",                  ID),
		new EGAttributeReference("toVisitor",                    ID),
		new EGAttributeReference("associatedMeeting",         ID),
		new EGAttributeReference("fromExhibitor",             ID),
		new EGAttributeReference("toExhibitor",                   ID)				

		});
	}
	
	/**
	 * Attribute keys for this entity, added to the shared long-key field set. Each value is
	 * spelled exactly like the Java field and Properties name, so renaming a field means changing
	 * it here, in getAttributes and in Properties together.
	 */
	public interface MessageSyncableFields extends EGFields.SyncableEntityFieldsLongKey {
		String LIVE_STATUS = "liveStatus";
		String BODY = "body";
		String SUBJECT = "subject";
		String NO_CHILDREN = "noChildren";
		String TYPE = "type";
		String TIMESTAMP = "timestamp";
		String AUTHOR = "author";
		String RECIPIENT = "recipient";
		
		// entity reference fields - must match those listed in getAttributes()
		String PARENT = "parent";
		String FROM_VISITOR = "fromVisitor";
		String TO_VISITOR = "toVisitor";
		String ASSOCIATED_MEETING = "associatedMeeting";
		String FROM_EXHIBITOR = "fromExhibitor";
		String TO_EXHIBITOR = "toExhibitor";
		String IS_READ = "isRead";
		
	}
	
	/**
	 * Plain int codes 1 to 5 with no zero value. A Message built with either short constructor has
	 * a null type rather than any of these codes.
	 */
	public interface MessageType {

    /** A generic alert message */
    public static final int ALERT = 1;
    
    /** An in-app message */
    public static final int INAPP_MESSAGE = 2;
    
    /** A meeting request. */
    public static final int MEETING_REQUEST = 3;

    /** A meeting confirmation. */
    public static final int MEETING_CONFIRMATION = 4;

    /** A meeting cancellation. */
    public static final int MEETING_CANCELLATION = 5;
    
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
