/*
 * Shows one swipeable page per entry of the letter resource array, each with a letter, a word and
 * a picture string rendered from HTML, and speaks a tapped item aloud. onCreate loads three
 * parallel string arrays into static fields, builds one index-only MyFragment per letter and hands
 * the list to an adapter that backs the ViewPager. The fragments read those static arrays by index
 * and call the static speakOut, so the arrays must be loaded before any page view is built. The
 * speech engine is created in onCreate, has its language set in onInit once ready, and is shut
 * down in onDestroy.
 */
package com.lanvorio.abc;

import android.content.res.Resources;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AlphabetActivity2 extends FragmentActivity implements TextToSpeech.OnInitListener {
	private static final String TAG = AlphabetActivity2.class.getSimpleName();

	/**
	 * Static so the static nested MyFragment can read them; all three are read at the same index,
	 * so the word and picture arrays need at least as many entries as the letter array.
	 */
	private static String[] mArrayLetter;
	private static String[] mArrayWord;
	private static String[] mArrayPic;
	private AlphabetAdapter mAdap;
	private Resources mRes;
	private List<Fragment> mListFragments;
	private ViewPager mViewPager;

	/**
	 * Static so speakOut can be static and callable from the fragments; each onCreate replaces it
	 * with a new engine.
	 */
	private static TextToSpeech mTTS;
	
	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			Locale current = getResources().getConfiguration().locale;  
			int result = mTTS.setLanguage(current);
			if ((result == TextToSpeech.LANG_MISSING_DATA) ||
					(result == TextToSpeech.LANG_NOT_SUPPORTED)) {
				Log.e("TTS", "This Language is not supported");
			}
		} else {
			Log.e("TTS", "Initilization Failed!");
		}
	}
	
	private static void speakOut(String s) {
		// QUEUE_FLUSH drops whatever is still being spoken, so a new tap cuts off the previous
		// word.
		mTTS.speak(s, TextToSpeech.QUEUE_FLUSH, null);
	}
	
	@Override
	public void onDestroy() {
		if (mTTS != null) {
			mTTS.stop();
			mTTS.shutdown();
		}
		super.onDestroy();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean success = true;
		switch (item.getItemId()) {
		// The home arrow enabled in onCreate closes this screen; any other item takes the
		// superclass result.
		case android.R.id.home:
			finish();
			break;
		default:
			success = super.onOptionsItemSelected(item);
		}
		return success;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alphabet2);
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		mRes = getResources();
		// Passing this as the listener routes the start-up result to onInit.
		mTTS = new TextToSpeech(this, this);
		
		// Populate arrays
		mArrayLetter = mRes.getStringArray(R.array.letter_array);
		mArrayWord = mRes.getStringArray(R.array.word_array);
		mArrayPic = mRes.getStringArray(R.array.unicode_array);
		
		// Get fragments
		mListFragments = getFragments();
		
		// Get adapter attached with fragments
		mAdap = new AlphabetAdapter(getSupportFragmentManager(), mListFragments);
		
		// Init viewpager for flipping thru slides
		mViewPager = (ViewPager) findViewById(R.id.alpha_viewpager);
		// A limit equal to the page count keeps every page's view alive once built, so swiping
		// back never rebuilds it; with 26 letters the limit is 26.
		mViewPager.setOffscreenPageLimit(mArrayLetter.length);
		mViewPager.setAdapter(mAdap);
		
	    // Get tracker.
	    Tracker t = ((ABCApp) getApplication()).getTracker(
	        ABCApp.TrackerName.APP_TRACKER);		
	    // Enable auto activity tracking.
	    t.enableAutoActivityTracking(true);
	    // Set screen name.
	    t.setScreenName(TAG);
	 
	    // Send a screen view.
	    t.send(new HitBuilders.AppViewBuilder().build());
		
	}
	
	/** Get fragments from array and return them **/
	private List<Fragment> getFragments() {
		List<Fragment> fragList = new ArrayList<Fragment>();
		// Page i holds only the number i; for i = 0 the page later shows mArrayLetter[0],
		// mArrayWord[0] and mArrayPic[0].
		for (int i = 0 ; i < mArrayLetter.length ; i++) {
			fragList.add(MyFragment.newInstance(i));
		}
		return fragList;
	}
	
	public static class MyFragment extends Fragment {
		
		public static final String INDEX = "INDEX";
		/**
		 * Stores only the index in the arguments bundle, which the framework keeps when it
		 * re-creates the fragment.
		 */
		public static final MyFragment newInstance(int idx) {
			MyFragment f = new MyFragment();
			Bundle bdl = new Bundle(1);
			bdl.putInt(INDEX, idx);
			f.setArguments(bdl);	
			return f;
		}
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Keeps this fragment instance across configuration changes instead of building a new
			// one.
			setRetainInstance(true);
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, 
				Bundle savedInstanceState) {
			final int idx = getArguments().getInt(INDEX);
			View v = inflater.inflate(R.layout.pager, container, false);

			final TextView letterTV = (TextView) v.findViewById(R.id.pager_letter);
			final TextView wordTV = (TextView) v.findViewById(R.id.pager_word);
			final TextView emojiTV = (TextView) v.findViewById(R.id.pager_emoji);
			
			letterTV.setText(mArrayLetter[idx]);
			wordTV.setText(mArrayWord[idx]);
			// Html.fromHtml turns HTML entities in the picture string into displayable characters.
			emojiTV.setText(Html.fromHtml(mArrayPic[idx]));
			
			letterTV.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					speakOut(letterTV.getText().toString());
				}
			});
			
			wordTV.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					speakOut(wordTV.getText().toString());
				}				
			});
			
			emojiTV.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The picture speaks the word's text, not its own string.
					speakOut(wordTV.getText().toString());
				}
			});
	
			return v;
		}
	}
	
	/** Adapter for fragment handling **/
	class AlphabetAdapter extends FragmentPagerAdapter {
		/**
		 * The prebuilt fragments: getItem returns the instance at a position and getCount is the
		 * list size.
		 */
		private List<Fragment> mFragments;
		
		public AlphabetAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			mFragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return mFragments.get(position);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}
	}
}
