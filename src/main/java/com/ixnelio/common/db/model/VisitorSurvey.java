/*
 * Synced model with four fields: id, visitor, survey and submissionDate. Like Survey, it lists id
 * itself rather than the common attributes, so no common field is read from the JSON.
 */
package com.ixnelio.common.db.model;

import com.ixnelio.common.db.entityfactory.EGAttribute;
import com.ixnelio.common.db.entityfactory.EGAttributeReference;
import com.ixnelio.common.db.entityfactory.EGEntity;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * Entity mapped to table "visitorSurveys": a visitor's submission of a survey.
 */
public class VisitorSurvey extends EGEntity {
	public static final String ENTITY_NAME = "visitorSurveys";
	public static final String TABLE_NAME = "visitorSurveys";

	public Long id;
	/**
	 * visitor and survey hold ids read as ID references, e.g. {"survey": {"id": 3}} and {"survey":
	 * 3} both give 3L.
	 */
	public Long visitor;
	public Long survey;
	/**
	 * Read as milliseconds since the epoch into a Date, and left null when the key is absent.
	 */
	public Date submissionDate;

	/**
	 * Ordinals match field order, with id at 0 as the primary key.
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "id", TABLE_NAME);
		public final static Property Visitor = new Property(1, Long.class, "visitor", false, "visitor", TABLE_NAME);
		public final static Property Survey = new Property(2, Long.class, "survey", false, "survey", TABLE_NAME);
		public final static Property SubmissionDate = new Property(3, Date.class, "submissionDate", false, "submissionDate", TABLE_NAME);
	};

	public VisitorSurvey() {
	}

	public VisitorSurvey(Long id, Long visitor, Long survey, Date submissionDate) {
		this.id = id;
		this.visitor = visitor;
		this.survey = survey;
		this.submissionDate = submissionDate;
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
		// submissionDate comes before the two references here. This order only decides the order
		// in which create sets the fields.
		return new EGAttribute[]{
		new EGAttribute( "id",                 EGAttribute.Type.LONG),
		new EGAttribute( "submissionDate",     EGAttribute.Type.DATE),
		new EGAttributeReference("visitor",    ID),
		new EGAttributeReference("survey",     ID)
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
