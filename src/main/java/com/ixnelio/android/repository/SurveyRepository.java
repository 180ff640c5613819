/*
 * Answers survey questions for the logged-in visitor by running raw SQL filters through the DAOs
 * of the current database session. It splits surveys into submitted and unsubmitted, formats
 * submission dates, and checks the permission groups that gate opening a survey.
 */
package com.ixnelio.android.repository;

import com.ixnelio.android.db.access.gen.dao.DaoSession;
import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.android.db.config.misc.Label;
import com.ixnelio.android.db.datastore.Datastore;
import com.ixnelio.android.db.datastore.acl.Acl;
import com.ixnelio.android.net.container.gson.entities.VisitorGsonModel;
import com.ixnelio.android.security.VisitorLoginManager;
import com.ixnelio.common.db.model.Survey;
import com.ixnelio.common.db.model.VisitorSurvey;

import java.text.DateFormat;
import java.util.List;

import javax.inject.Inject;

/**
 * The surveys, and the logged-in visitor's submissions of them.
 */
public class SurveyRepository {

	/**
	 * The survey ids the visitor has submitted; the ? is bound to the visitor id.
	 */
	private static final String SUBMITTED = "(SELECT survey FROM visitorSurveys WHERE visitor = ?)";

	private final Datastore mDataStore;
	private final AppConfig mConfig;

	@Inject
	public SurveyRepository(Datastore dataStore, AppConfig config) {
		mDataStore = dataStore;
		mConfig = config;
	}

	private DaoSession getSession() {
		return mDataStore.getDB().getDaoSession();
	}

	private String getVisitorId() {
		VisitorGsonModel visitor = VisitorLoginManager.instance().getVisitorRecord();
		// Passed as text because queryRaw takes string arguments.
		return String.valueOf(visitor == null ? null : visitor.id);
	}

	public List<Survey> getAllUnsubmittedSurveys() {
		// Both lists are sorted by name; a survey appears in exactly one of them for the same
		// visitor id.
		return getSession().getSurveyDao().queryRaw("WHERE id NOT IN " + SUBMITTED + " ORDER BY name", getVisitorId());
	}

	public List<Survey> getAllSubmittedSurveys() {
		return getSession().getSurveyDao().queryRaw("WHERE id IN " + SUBMITTED + " ORDER BY name", getVisitorId());
	}

	/** The date the visitor submitted the survey, formatted, or null when not submitted. */
	public String getSubmissionDate(Long surveyId) {
		List<VisitorSurvey> submissions = getSession().getVisitorSurveyDao().queryRaw("WHERE survey = ? AND visitor = ?", String.valueOf(surveyId), getVisitorId());
		// When there are several rows, only the first is used.
		if (submissions.isEmpty() || submissions.get(0).submissionDate == null) {
			return null;
		}
		// MEDIUM date style in the device's default locale.
		return DateFormat.getDateInstance(DateFormat.MEDIUM).format(submissions.get(0).submissionDate);
	}

	/** Whether the survey has no permission group, or the visitor is in it. */
	public boolean hasPermissionToOpen(Long surveyId) {
		List<Survey> surveys = getSession().getSurveyDao().queryRaw("WHERE id = ?", String.valueOf(surveyId));
		// A survey id not found in the table counts as having no permission group, so it may be
		// opened.
		Long permissionGroup = surveys.isEmpty() ? null : surveys.get(0).permissionGroup;
		return permissionGroup == null || Acl.getInstance().isVisitorInPermissionGroup(permissionGroup);
	}

	public String getPermissionGroupFailureMessage(Long surveyId) {
		// The text is the config's SURVEY_PERMISSION_DENIED label, or null when the config lacks
		// it.
		return mConfig.getLabel(Label.SURVEY_PERMISSION_DENIED);
	}
}
