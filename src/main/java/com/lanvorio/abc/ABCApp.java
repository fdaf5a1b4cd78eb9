package com.lanvorio.abc;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application, which hands each screen its analytics tracker.
 */
public class ABCApp extends Application {
	private static final String PROPERTY_ID = "UA-00000000-1";

	/** The trackers the app uses; each screen sends through APP_TRACKER. */
	public enum TrackerName {
		APP_TRACKER
	}

	private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/** Makes the tracker for a name on first use and hands the same one back after. **/
	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			mTrackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
		}
		return mTrackers.get(trackerId);
	}
}
