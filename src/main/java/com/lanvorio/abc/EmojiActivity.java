/*
 * Shows one swipeable page per word of a category named by the launching intent's "category"
 * extra, each page with a word and an emoji string, and speaks the word when either is tapped.
 * onCreate starts the speech engine, lets setArrays pick a pair of parallel resource arrays into
 * static fields, then getFragments builds one index-only MyFragment per word for the adapter
 * behind the ViewPager. The fragments read the static arrays and call the static speakOut, so the
 * arrays must be set before pages render. Because the arrays are static, they keep the last chosen
 * category across instances within the same process. Speech language is set in onInit and the
 * engine shut down in onDestroy.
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
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EmojiActivity extends FragmentActivity implements TextToSpeech.OnInitListener {
	private static final String TAG = EmojiActivity.class.getSimpleName();
	
	/**
	 * Parallel arrays read at the same index; stay null until setArrays matches a category.
	 */
	private static String[] mArrayWord;
	private static String[] mArrayEmoji;
	private AlphabetAdapter mAdap;
	private Resources mRes;
	/**
	 * Static so the static fragments can reach it through speakOut; replaced on each onCreate.
	 */
	private static TextToSpeech mTTS;
	
	@Override
	public void onInit(int status) {
		// On success the device locale is tried; a missing or unsupported language is only logged
		// and the engine keeps its current language.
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
		// QUEUE_FLUSH interrupts any speech in progress, so each tap plays on its own.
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
		// The home arrow enabled in onCreate closes this screen; other items take the superclass
		// result.
		case android.R.id.home:
			finish();
			break;
		default:
			success = super.onOptionsItemSelected(item);
		}
		return success;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the alphabet layout, which provides the alpha_viewpager view found below.
		setContentView(R.layout.activity_alphabet2);
		
		getActionBar().setDisplayHomeAsUpEnabled(true);
		mRes = getResources();
		// Passing this as the listener routes the start-up result to onInit.
		mTTS = new TextToSpeech(this, this);

		// Init viewpager for flipping thru slides
		ViewPager viewPager = (ViewPager) findViewById(R.id.alpha_viewpager);
		
		// Get string from intent bundle so we can populate the arrays which hold text
		Bundle extras = getIntent().getExtras();
		// Without extras no arrays are chosen; on a first launch getFragments then returns no pages.
		if (extras != null) setArrays(extras.getString("category"));
		
		// Get fragments
		List<Fragment> fragments = getFragments();
		
		// Get adapter attached with fragments
		mAdap = new AlphabetAdapter(getSupportFragmentManager(), fragments);
						
		// No offscreen limit is set, so pages outside the ViewPager's default window lose their
		// views and rebuild them from their index when swiped back to.
		viewPager.setAdapter(mAdap);
		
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
	
	/** setArrays
	 *  sets class arrays by category
	 **/
	private void setArrays(String category) {
		// The category must be non-null since equals is called on it; a name matching none of the
		// ten branches leaves both arrays as they were, null on first use or the previous
		// category's arrays after that. For "fruit", the fruit word and icon arrays are loaded.
		if (category.equals("animals")) {
			mArrayWord = mRes.getStringArray(R.array.animal_array);
			mArrayEmoji = mRes.getStringArray(R.array.animal_icon_array);
		}
		else if (category.equals("fruit")) {
			mArrayWord = mRes.getStringArray(R.array.fruit_array);
			mArrayEmoji = mRes.getStringArray(R.array.fruit_icon_array);
		}
		else if (category.equals("food")) {
			mArrayWord = mRes.getStringArray(R.array.food_array);
			mArrayEmoji = mRes.getStringArray(R.array.food_icon_array);
		}
		else if (category.equals("sweets")) {
			mArrayWord = mRes.getStringArray(R.array.sweets_array);
			mArrayEmoji = mRes.getStringArray(R.array.sweets_icon_array);
		}
		else if (category.equals("nature")) {
			mArrayWord = mRes.getStringArray(R.array.nature_array);
			mArrayEmoji = mRes.getStringArray(R.array.nature_icon_array);
		}
		else if (category.equals("people")) {
			mArrayWord = mRes.getStringArray(R.array.people_array);
			mArrayEmoji = mRes.getStringArray(R.array.people_icon_array);
		}

		else if (category.equals("bodyparts")) {
			mArrayWord = mRes.getStringArray(R.array.bodyparts_array);
			mArrayEmoji = mRes.getStringArray(R.array.bodyparts_icon_array);
		}
		else if (category.equals("clothes")) {
			mArrayWord = mRes.getStringArray(R.array.clothes_array);
			mArrayEmoji = mRes.getStringArray(R.array.clothes_icon_array);
		}
		else if (category.equals("transport")) {
			mArrayWord = mRes.getStringArray(R.array.transport_array);
			mArrayEmoji = mRes.getStringArray(R.array.transport_icon_array);
		}
		else if (category.equals("objects")) {
			mArrayWord = mRes.getStringArray(R.array.object_array);
			mArrayEmoji = mRes.getStringArray(R.array.object_icon_array);
		}
	}
	
	/** Get fragments from array and return them **/
	private List<Fragment> getFragments() {
		List<Fragment> fragList = new ArrayList<Fragment>();
		// With no arrays chosen, the user sees a toast and the list stays empty.
		if (mArrayWord == null) {
			Toast.makeText(getApplicationContext(), "Fragment not found", Toast.LENGTH_SHORT).show();
		}
		else {
			// One fragment per word; with a five-word category the pages hold indexes 0 to 4.
			for (int i = 0 ; i < mArrayWord.length ; i++) {
				fragList.add(MyFragment.newInstance(i));
			}
		}
		return fragList;
	}
	
	public static class MyFragment extends Fragment {
		
		public static final String INDEX = "INDEX";
		/**
		 * Only the index goes into the arguments bundle, which the framework keeps when
		 * re-creating the fragment.
		 */
		public static final MyFragment newInstance(int idx) {
			MyFragment f = new MyFragment();
			Bundle bdl = new Bundle(1);
			bdl.putInt(INDEX, idx);
			f.setArguments(bdl);	
			return f;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			final int idx = getArguments().getInt(INDEX);
			View v = inflater.inflate(R.layout.pager2, container, false);

			final TextView wordTV = (TextView) v.findViewById(R.id.pager_word);
			final TextView emojiTV = (TextView) v.findViewById(R.id.pager_emoji);

			wordTV.setText(mArrayWord[idx]);
			// Html.fromHtml turns HTML entities in the emoji string into displayable characters;
			// the emoji array needs at least as many entries as the word array.
			emojiTV.setText(Html.fromHtml(mArrayEmoji[idx]));
			
			wordTV.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					speakOut(wordTV.getText().toString());
				}				
			});
			
			emojiTV.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The emoji also speaks the word's text, not its own string.
					speakOut(wordTV.getText().toString());
				}
			});

			return v;
		}
	}
	
	/** Adapter for fragment handling **/
	class AlphabetAdapter extends FragmentPagerAdapter {
		/**
		 * getItem returns the prebuilt fragment at a position; getCount is the list size, zero
		 * when no arrays were chosen.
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
