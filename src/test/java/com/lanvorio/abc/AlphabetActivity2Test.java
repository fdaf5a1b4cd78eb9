/*
 * Robolectric tests of the alphabet screen, which is always reached by launching the home screen
 * and replaying the intent its first cell starts. The helpers read a pager page's text views and
 * the last text sent to speech, and EmojiActivityTest reuses them, so their signatures are shared.
 * The tests check the 26 letter pages, that taps speak, that Up finishes the screen, and that
 * speech setup accepts each init result.
 */
package com.lanvorio.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AlphabetActivity2Test {

	static AlphabetActivity2 open() throws Exception {
		// Going through the home screen gives the activity the exact intent that cell 0 builds,
		// not one made by hand.
		MainActivity home = MainActivityTest.launch();
		return Robolectric.buildActivity(AlphabetActivity2.class, MainActivityTest.click(home, 0))
				.setup().get();
	}

	/**
	 * Takes the root view of the fragment the adapter gives for a position; callers move the pager
	 * to a far page before reading it.
	 */
	static View page(ViewPager pager, int position) {
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
	}

	static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the last utterance of the most recently created speech engine.
	 */
	static String spoken() {
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
	}

	@Test
	public void onePagePerLetterWithWordAndPicture() throws Exception {
		AlphabetActivity2 alphabet = open();
		ViewPager pager = (ViewPager) alphabet.findViewById(R.id.alpha_viewpager);
		assertEquals(26, pager.getAdapter().getCount());
		View first = page(pager, 0);
		assertEquals("A", text(first, R.id.pager_letter));
		assertEquals("Apple", text(first, R.id.pager_word));
		assertEquals("🍎", text(first, R.id.pager_emoji));

		pager.setCurrentItem(25);
		assertEquals(25, pager.getCurrentItem());
		assertEquals("Z", text(page(pager, 25), R.id.pager_letter));
		// Entry 0 of the Tracker log is the home screen's view from launching, so entry 1 is this
		// screen's own screen view.
		assertTrue(ShadowLog.getLogsForTag("Tracker").get(1).msg.endsWith("screenview: AlphabetActivity2"));
	}

	@Test
	public void tapsSpeakLetterAndWord() throws Exception {
		View page = page((ViewPager) open().findViewById(R.id.alpha_viewpager), 1);
		page.findViewById(R.id.pager_letter).performClick();
		assertEquals("B", spoken());
		page.findViewById(R.id.pager_word).performClick();
		assertEquals("Banana", spoken());
		// The picture is checked against the word rather than the letter.
		page.findViewById(R.id.pager_emoji).performClick();
		assertEquals("Banana", spoken());
	}

	@Test
	public void upButtonClosesScreen() throws Exception {
		AlphabetActivity2 alphabet = open();
		assertTrue(alphabet.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		assertTrue(alphabet.isFinishing());
	}

	@Test
	public void speechFollowsLocaleAndOnlyLogsFailures() throws Exception {
		AlphabetActivity2 alphabet = open();
		// Neither an error nor a success for a language that is not yet available may throw; only
		// after the configured locale is marked available does success set the engine's language
		// to it.
		alphabet.onInit(TextToSpeech.ERROR);
		alphabet.onInit(TextToSpeech.SUCCESS);
		Locale locale = alphabet.getResources().getConfiguration().locale;
		ShadowTextToSpeech.addLanguageAvailability(locale);
		alphabet.onInit(TextToSpeech.SUCCESS);
		assertEquals(locale, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());
	}
}
