/*
 * Lists the visitor's surveys in two swipeable tabs: Active for unsubmitted surveys, and Submitted
 * with each survey's submission date. Both lists are built once in onCreate from SurveyRepository
 * as maps keyed id, name, url and date, which the adapters bind by key. Only Active rows respond
 * to taps: onItemClick reads the row's id and url from mUnsubmittedList, then either opens the URL
 * or shows the repository's permission failure message. A visitor-survey sync is requested at the
 * end of onCreate.
 */
package com.allerio.android.activities.others;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.astuetz.PagerSlidingTabStrip;
import com.allerio.android.AlleRioApplication;
import com.allerio.android.R;
import com.allerio.android.activities.base.GenieViewPagerActivity;
import com.allerio.android.adapters.base.ViewPagerAdapter;
import com.allerio.android.adapters.other.SurveysAdapter;
import com.allerio.android.eventbus.events.notification.ToastNotificationEvent;
import com.allerio.android.utils.managers.UserNotificationManager;
import com.ixnelio.android.net.analytics.geniemobile.Analytics;
import com.ixnelio.android.repository.SurveyRepository;
import com.ixnelio.android.services.ServiceManager;
import com.ixnelio.common.db.model.Survey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurveysListActivity extends  GenieViewPagerActivity implements AdapterView.OnItemClickListener
{
	
	/**
	 * Row data for the Active tab; onItemClick indexes it by list position, so its order must
	 * match what the adapter shows.
	 */
	private List<Map<String, Object>> mUnsubmittedList;
	private List<Map<String, Object>> mSubmittedList;
	private SurveyRepository repo;
	
	 /**
	  * Turns each survey into one row map and looks up its submission date from repo, so repo must
	  * be set before this is called; an empty survey list gives an empty row list.
	  */
	 private List<Map<String, Object>> getListData(List<Survey> surveys )
	 {
	        List<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
	        for(Survey survey: surveys)
	        {
	            HashMap<String, Object> item = new HashMap<String, Object>();
	            item.put("id", survey.id);
	            item.put("name", survey.name);
	            item.put("url", survey.url);
	            item.put("date", repo.getSubmissionDate(survey.id));
	            listData.add(item);
	        }
	        return listData;
	 }
	 
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generic_viewpagerindicator);
        getActionbarCommon().setTitle(getWidgetConfig().getTitle());
        
        // Fetched before the lists are built, because getListData calls repo.
        repo = AlleRioApplication.getObjectGraph().get(SurveyRepository.class);
        mUnsubmittedList =  getListData(repo.getAllUnsubmittedSurveys());
        mSubmittedList =  getListData(repo.getAllSubmittedSurveys()); 
        
        ListView listViewSubmitted = new ListView(this);
        // Submitted rows bind name and date; the unsubmitted rows below bind only name.
        listViewSubmitted.setAdapter(new SurveysAdapter(
                    this,
                    mSubmittedList, 
                    R.layout.list_item_text_with_date,
                    new String[] {"name", "date"},
                    new int[] {R.id.text, R.id.date}
                    ));
        
        ListView listViewUnsubmitted = new ListView(this);
        listViewUnsubmitted.setAdapter(new SurveysAdapter(
                this,
                mUnsubmittedList, 
                R.layout.list_item_text,
                new String[] {"name"},
                new int[] {R.id.text}
                ));
        
		// Only the Active list gets the click listener, which is why onItemClick reads
		// mUnsubmittedList.
		listViewUnsubmitted.setOnItemClickListener(this);
        
        ViewPager viewPager = getViewPager();
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter();
        // Tabs appear in the order they are added: Active first, then Submitted.
        viewPagerAdapter.addView(listViewUnsubmitted, "Active");
        viewPagerAdapter.addView(listViewSubmitted, "Submitted");
        viewPager.setAdapter(viewPagerAdapter);

        PagerSlidingTabStrip pagerSlidingTabStrip = getTabPageIndicator();
        pagerSlidingTabStrip.setViewPager(viewPager);
        pagerSlidingTabStrip.notifyDataSetChanged();
        
    	showAdvert();
    	
		// Requested after both lists are built from what the repository holds at this point.
		ServiceManager.doSyncLiveData(this,"visitorSurveys");
      
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		
		// The id is stored from survey.id and cast back to Long; the position indexes
		// mUnsubmittedList directly, since only the Active list calls this.
		Long surveyId   = (Long)   mUnsubmittedList.get(position).get("id");
		String surveyUrl= (String) mUnsubmittedList.get(position).get("url");
		// With permission, the open is recorded in analytics and the URL goes to WebViewActivity
		// as the url_param extra; without it, the repository's failure message is posted as an
		// info toast on the event bus.
		if (repo.hasPermissionToOpen(surveyId)){
		
	        Analytics.notifySurveyOpened(this, "surveys", surveyId);		
		
			Intent intent = new Intent(this, WebViewActivity.class);
	        intent.putExtra("url_param", surveyUrl);
	       
	        startActivity(intent);

		}else{
			String message = repo.getPermissionGroupFailureMessage(surveyId);
			mEventBus.post(new ToastNotificationEvent(message, UserNotificationManager.ToastType.INFO));

		}
	}

}
