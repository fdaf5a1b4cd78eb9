/*
 * Shows the home grid of categories, each cell a label and an HTML icon from two parallel resource
 * arrays, and opens a screen for the tapped cell. Position 0 opens the alphabet pager, positions 1
 * to 10 open the emoji pager with a category name from getCategory, position 11 opens an email
 * chooser for feedback, and other positions do nothing. GridAdapter reads the activity's arrays,
 * so they are loaded before the adapter is attached, and it reuses cell views through a ViewHolder
 * kept in each view's tag.
 */
package com.lanvorio.abc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class MainActivity extends Activity {
	private static final String TAG = MainActivity.class.getSimpleName();
	private static boolean DEBUG = true;

	private GridView mGV;
	private String[] mCategory;
	private String[] mCategoryIcon;
	private Resources mRes;
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	/** Create the class elements **/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		mRes = getResources();
		// getView reads both arrays at the same position, so the icon array needs at least as many
		// entries as the label array, whose length sets the cell count.
		mCategory = mRes.getStringArray(R.array.category_array);
		mCategoryIcon = mRes.getStringArray(R.array.category_icon_array);
		mGV = (GridView) findViewById(R.id.main_gridview);
		mGV.setAdapter(new GridAdapter(this));
		
		// OnClickListener
		mGV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				Log.d(TAG, "[gridview clicked] position: " + position);
				// The branches rely on the order of category_array: cell 0 is the alphabet, cells
				// 1 to 10 the emoji categories, cell 11 feedback.
				if (position == 0) {
					Intent i = new Intent(getApplicationContext(), AlphabetActivity2.class);
					startActivity(i);
				}
				else if (position <= 10) {
					Intent i = new Intent(getApplicationContext(), EmojiActivity.class);
					i.putExtra("category", 
							getCategory(position));
					startActivity(i);
				}
				else if (position == 11) {
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_EMAIL, new String[] {
							"support@mail.example"});
					intent.putExtra(
							Intent.EXTRA_SUBJECT, 
							getString(R.string.app_name) + ": "
							+ getString(R.string.feedback));
					// The chooser lets the user pick the mail app each time; the subject is the
					// app name plus the feedback string.
					startActivity(Intent.createChooser(intent, "Send Email"));
				}
			}
		});
		
	    // Get a Tracker.
	    ABCApp app = (ABCApp) getApplication();
	    
	    Tracker t = app.getTracker(ABCApp.TrackerName.APP_TRACKER);
	 
		t.enableAutoActivityTracking(true);
	    // Set screen name.
	    t.setScreenName(TAG);
	 
	    // Send a screen view.
	    t.send(new HitBuilders.AppViewBuilder().build());
	}
	
	/** retrieves a string from the int passed in, for example 1 = animals,
	 * 2 = fruit, etc.
	 */
	private String getCategory(int i) {
		// The default branch is not reached from the click handler, which passes only 1 to 10.
		String category = new String();
		switch(i) {
		case 1:
			category = "animals";
			break;
		case 2:
			category = "fruit";
			break;
		case 3:
			category = "food";
			break;
		case 4:
			category = "sweets";
			break;
		case 5:
			category = "nature";
			break;
		case 6:
			category = "people";
			break;
		case 7:
			category = "bodyparts";
			break;
		case 8:
			category = "clothes";
			break;
		case 9:
			category = "transport";
			break;
		case 10:
			category = "objects";
			break;
		default:
			category = "objects";
			break;
		}
		return category;
	}
	
	
	/** Viewholder class
	 * 
	 */
	private class ViewHolder {
		/**
		 * Holds the two looked-up views so a reused cell skips findViewById.
		 */
		TextView category;
		TextView categoryIcon;
	}
	
	/** Gridadapter class
	 * 
	 */
	private class GridAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public int getCount() {
			return mCategory.length;
		}

		public String getItem(int position) {
			return mCategory[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public GridAdapter(Context ctx) {
			mInflater = LayoutInflater.from(ctx);
		}

		public View getView(int position, View cv, ViewGroup parent) {
			ViewHolder vh;
			// A null cv means no view to reuse: inflate one and store its holder in the tag;
			// otherwise take the holder back from the tag.
			if (cv == null) {
				cv = mInflater.inflate(R.layout.inflater_main_grid, null);
				vh = new ViewHolder();
				vh.category = (TextView) cv.findViewById(R.id.main_category_label);
				vh.categoryIcon = (TextView) cv.findViewById(R.id.main_category_icon);
				cv.setTag(vh);
			}
			else {
				vh = (ViewHolder) cv.getTag();
			}
			
			// Text is set on every call because a reused view still shows the previous position's
			// label and icon.
			vh.category.setText(mCategory[position]);
			vh.categoryIcon.setText(Html.fromHtml(mCategoryIcon[position]));

			return cv;
		}
	}
}
