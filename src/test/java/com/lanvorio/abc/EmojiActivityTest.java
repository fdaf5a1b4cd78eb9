/*
 * Robolectric tests of the category screens, each opened from the intent a home cell starts. They
 * check that pages follow the category's word and icon arrays in order, that tapping the picture
 * speaks the word, and that Up finishes the screen. The last test starts the screen with no
 * category and with its static word list cleared, and expects no pages and a toast.
 */
package com.lanvorio.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class EmojiActivityTest {

	static EmojiActivity open(MainActivity home, int cell) {
		return Robolectric.buildActivity(EmojiActivity.class, MainActivityTest.click(home, cell))
				.setup().get();
	}

	@Test
	public void categoryShowsOnePagePerWordAndSpeaksIt() throws Exception {
		// Cell 1 is the animal category, so its pages must match animal_array and
		// animal_icon_array index for index.
		EmojiActivity animals = open(MainActivityTest.launch(), 1);
		Resources res = animals.getResources();
		String[] words = res.getStringArray(R.array.animal_array);
		ViewPager pager = (ViewPager) animals.findViewById(R.id.alpha_viewpager);
		assertEquals(words.length, pager.getAdapter().getCount());
		View first = AlphabetActivity2Test.page(pager, 0);
		assertEquals(words[0], AlphabetActivity2Test.text(first, R.id.pager_word));
		assertEquals(res.getStringArray(R.array.animal_icon_array)[0],
				AlphabetActivity2Test.text(first, R.id.pager_emoji));
		first.findViewById(R.id.pager_emoji).performClick();
		assertEquals(words[0], AlphabetActivity2Test.spoken());
		assertTrue(ShadowLog.getLogsForTag("Tracker").get(1).msg.endsWith("screenview: EmojiActivity"));

		assertTrue(animals.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		assertTrue(animals.isFinishing());
	}

	@Test
	public void everyHomeCategoryOpensItsPages() throws Exception {
		MainActivity home = MainActivityTest.launch();
		// Cells 1 to 10 lie between the alphabet cell 0 and the feedback cell 11; each must give
		// at least one page, and the picture on its last page must not be empty.
		for (int cell = 1; cell <= 10; cell++) {
			EmojiActivity category = open(home, cell);
			ViewPager pager = (ViewPager) category.findViewById(R.id.alpha_viewpager);
			int pages = pager.getAdapter().getCount();
			assertTrue(pages > 0);
			pager.setCurrentItem(pages - 1);
			View last = AlphabetActivity2Test.page(pager, pages - 1);
			assertTrue(AlphabetActivity2Test.text(last, R.id.pager_emoji).length() > 0);
		}
	}

	@Test
	public void firstLaunchWithoutCategoryShowsToastAndNoPages() throws Exception {
		// mArrayWord is static, so it is cleared by reflection with a null target before the
		// activity is built; with no category extra, the screen must show zero pages and the
		// toast.
		Field words = EmojiActivity.class.getDeclaredField("mArrayWord");
		words.setAccessible(true);
		words.set(null, null);
		EmojiActivity none = Robolectric.buildActivity(EmojiActivity.class,
				new Intent(MainActivityTest.launch(), EmojiActivity.class)).setup().get();
		ViewPager pager = (ViewPager) none.findViewById(R.id.alpha_viewpager);
		assertEquals(0, pager.getAdapter().getCount());
		assertEquals("Fragment not found", ShadowToast.getTextOfLatestToast());
	}
}
