/*
 * Robolectric tests of the home grid, plus the two helpers every other test uses to reach a
 * screen: launch starts the launcher activity, and click returns the intent a cell starts. The
 * grid must show twelve cells labelled from category_array and category_icon_array; cell 0 opens
 * the alphabet, category cells pass their name as an extra, and cell 11 opens a share chooser for
 * feedback.
 */
package com.lanvorio.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Starts the manifest's launcher activity, as the launcher does. */
	static MainActivity launch() throws Exception {
		// The launcher class is read from the package's launch intent, so renaming it in the
		// manifest needs no test change; asSubclass throws if that class is not a MainActivity.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.lanvorio.abc");
		Class<? extends MainActivity> activity =
				Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class);
		return Robolectric.buildActivity(activity, launch).setup().get();
	}

	/** Clicks a home cell and returns the intent that it starts. */
	static Intent click(MainActivity home, int position) {
		GridView grid = (GridView) home.findViewById(R.id.main_gridview);
		// No child view is passed, and the position and id are both the cell index.
		// getNextStartedActivity takes the oldest started intent off the queue, so successive
		// clicks each get their own intent, or null if a click started nothing.
		grid.performItemClick(null, position, position);
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void launcherShowsOneCellPerCategoryAndSendsScreenView() throws Exception {
		MainActivity home = launch();
		assertTrue(home.getApplication() instanceof ABCApp);
		Resources res = home.getResources();
		String[] labels = res.getStringArray(R.array.category_array);
		String[] icons = res.getStringArray(R.array.category_icon_array);
		GridView grid = (GridView) home.findViewById(R.id.main_gridview);
		ListAdapter adapter = grid.getAdapter();
		assertEquals(12, adapter.getCount());
		for (int i = 0; i < 12; i++) {
			View cell = adapter.getView(i, null, grid);
			assertEquals(labels[i], ((TextView) cell.findViewById(R.id.main_category_label)).getText().toString());
			assertEquals(icons[i], ((TextView) cell.findViewById(R.id.main_category_icon)).getText().toString());
		}
		// This is the first hit logged in the test, so it is entry 0.
		assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.endsWith("screenview: MainActivity"));
	}

	@Test
	public void cellsOpenAlphabetCategoryAndFeedback() throws Exception {
		MainActivity home = launch();
		assertEquals(AlphabetActivity2.class.getName(), click(home, 0).getComponent().getClassName());

		// Cell 4 is the sweets category, passed as the string extra "category".
		Intent category = click(home, 4);
		assertEquals(EmojiActivity.class.getName(), category.getComponent().getClassName());
		assertEquals("sweets", category.getStringExtra("category"));

		Intent chooser = click(home, 11);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		// The subject joins the two strings with a colon and a space, so names X and Y give "X:
		// Y".
		assertEquals(home.getString(R.string.app_name) + ": " + home.getString(R.string.feedback),
				send.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}
