/*
 * Synced survey model with four fields. Unlike Subsession, its attribute list names id itself
 * instead of using COMMON_FIELDS_LONG_ID, so none of the common fields are read.
 */
package com.ixnelio.common.db.model;

import com.ixnelio.common.db.entityfactory.EGAttribute;
import com.ixnelio.common.db.entityfactory.EGAttributeReference;
import com.ixnelio.common.db.entityfactory.EGEntity;

import de.greenrobot.dao.Property;

/**
 * Entity mapped to table "surveys": a survey the visitor answers at its url.
 */
public class Survey extends EGEntity {
	public static final String ENTITY_NAME = "surveys";
	public static final String TABLE_NAME = "surveys";

	public Long id;
	public String name;
	public String url;
	/** Only visitors in this group may open the survey; null for everyone. */
	public Long permissionGroup;

	/**
	 * Ordinals follow field order here, with id at 0 as the only primary key.
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "id", TABLE_NAME);
		public final static Property Name = new Property(1, String.class, "name", false, "name", TABLE_NAME);
		public final static Property Url = new Property(2, String.class, "url", false, "url", TABLE_NAME);
		public final static Property PermissionGroup = new Property(3, Long.class, "permissionGroup", false, "permissionGroup", TABLE_NAME);
	};

	/**
	 * EGEntityFactory.create instantiates models by reflection through this constructor.
	 */
	public Survey() {
	}

	public Survey(Long id, String name, String url, Long permissionGroup) {
		this.id = id;
		this.name = name;
		this.url = url;
		this.permissionGroup = permissionGroup;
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
		// permissionGroup is an ID reference, so it takes the long from either a bare number or an
		// object's id. It stays null only when the key is absent.
		return new EGAttribute[]{
		new EGAttribute( "id",                 EGAttribute.Type.LONG),
		new EGAttribute( "name",               EGAttribute.Type.STRING),
		new EGAttribute( "url",                EGAttribute.Type.STRING),
		new EGAttributeReference("permissionGroup",    ID)
		};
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
