/*
 * Launches the home screen in Robolectric and prints its title with the application class's simple
 * name, then one line per grid cell giving index, icon and label, such as "0: <icon> <label>". It
 * asserts nothing, so it fails only if launching or building a cell throws.
 */
package com.lanvorio.abc;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in Robolectric and prints what the home screen shows (see README). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		MainActivity home = MainActivityTest.launch();
		System.out.println(home.getTitle() + " (" + home.getApplication().getClass().getSimpleName() + ")");
		GridView grid = (GridView) home.findViewById(R.id.main_gridview);
		ListAdapter adapter = grid.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View cell = adapter.getView(i, null, grid);
			System.out.println(i + ": " + ((TextView) cell.findViewById(R.id.main_category_icon)).getText()
					+ " " + ((TextView) cell.findViewById(R.id.main_category_label)).getText());
		}
	}
}
