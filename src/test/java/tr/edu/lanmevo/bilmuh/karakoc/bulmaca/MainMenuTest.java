/*
 * Tests the main menu under Robolectric. Before each test a fresh MainActivity is built and its
 * threads are waited on, so the static dictionary tables are full. Each test then drives the
 * 100-cell menu grid with AppDriver's slide and touch helpers, where a step of 10 reads a word
 * downward. Results are read back from cell backgrounds, from the latest dialog held by
 * ShadowAlertDialog, and from the intents that shadowOf(activity) records as started.
 */
package tr.edu.lanmevo.bilmuh.karakoc.bulmaca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tr.edu.lanmevo.bilmuh.karakoc.bulmaca.AppDriver.cells;
import static tr.edu.lanmevo.bilmuh.karakoc.bulmaca.AppDriver.press;
import static tr.edu.lanmevo.bilmuh.karakoc.bulmaca.AppDriver.slide;
import static tr.edu.lanmevo.bilmuh.karakoc.bulmaca.AppDriver.touch;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Jobs 1 to 7: the main menu, driven by touches on its grid, dialog buttons and menu items. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	/**
	 * Both fields are set again by startApp before every test, so no view is shared between tests.
	 */
	private MainActivity activity;
	private GridView grid;

	@Before
	public void startApp() throws Exception {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The dictionary loads on another thread, so reading MainActivity's static tables before
		// this wait could see them partly filled.
		AppDriver.waitForAppThreads();
		grid = activity.findViewById(R.id.gvMainMenu);
	}

	/**
	 * Joins the letters of the cells that cells(start, step, length) lists. For example, word(11,
	 * 1, 9) reads nine cells across from 11 and must give YENİ OYUN.
	 */
	private String word(int start, int step, int length) {
		StringBuilder text = new StringBuilder();
		for (int position : cells(start, step, length)) {
			// The adapter's item is itself the cell view, which is why it can be cast to
			// PuzzleGrid and compared with the grid's child.
			PuzzleGrid cell = (PuzzleGrid) grid.getItemAtPosition(position);
			// The cell that the code styles is the one on the screen.
			assertSame(cell, grid.getChildAt(position));
			text.append(cell.getText());
		}
		return text.toString();
	}

	/**
	 * The cast holds only while the code paints cells with plain colours; any other drawable
	 * throws ClassCastException.
	 */
	private int background(int position) {
		return ((ColorDrawable) ((PuzzleGrid) grid.getItemAtPosition(position)).getBackground()).getColor();
	}

	/**
	 * Gives the last AlertDialog shown in this test, or null if none has been shown.
	 */
	private AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void startShowsTheMenuWordsAndLoadsTheDictionary() {
		assertEquals(100, grid.getCount());
		assertEquals("YENİ OYUN", word(11, 1, 9));
		assertEquals("EN YÜKSEK", word(12, 10, 9));
		assertEquals("AYARLAR", word(7, 10, 7));
		assertEquals("ÇIKIŞ", word(60, 1, 5));
		assertTrue(activity.findViewById(R.id.adView) instanceof AdView);

		// table maps a word to its index in the list of words of the same length, so ELMA must sit
		// at that index in list 4.
		Integer position = MainActivity.table.get("ELMA");
		assertNotNull(position);
		assertEquals("ELMA", MainActivity.siraliKelimeler.get(4).get(position));
		assertTrue(MainActivity.siraliKelimelerinAnlamlari.get(4).get(position).endsWith("."));
		boolean inBucket = false;
		// hashMap groups words by their first letter, so ELMA must be in bucket E.
		for (Word word : MainActivity.hashMap.get("E")) {
			inBucket |= word.string.equals("ELMA");
		}
		assertTrue(inBucket);
	}

	@Test
	public void recreatingTheMenuWhileTheDictionaryLoadsKeepsEachWordOnce() throws Exception {
		// Holds the loading thread at its first word, as a slow read would, until the menu is
		// re-created, or for 2 s while the new menu waits for that thread.
		CountDownLatch held = new CountDownLatch(1), recreated = new CountDownLatch(1);
		// This thread takes the same lock on MainActivity.table that the loading thread needs, so
		// that loading blocks.
		Thread holder = new Thread(() -> {
			synchronized (MainActivity.table) {
				held.countDown();
				try {
					recreated.await(2, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			}
		});
		holder.start();
		// Waits until the holder owns the lock before building the menu, so the first load is sure
		// to be held.
		held.await();
		Robolectric.buildActivity(MainActivity.class).setup().recreate();
		recreated.countDown();
		holder.join();
		AppDriver.waitForAppThreads();
		// The dictionary file has one word per line, so the line count is the number of words that
		// must be loaded exactly once.
		int lines = Files.readAllLines(Paths.get("src/main/res/raw/sozluk"), StandardCharsets.UTF_8).size();
		int listed = 0, bucketed = 0;
		// The word lists are indexed by word length, from 1 to BOYUT.
		for (int length = 1; length <= MainActivity.BOYUT; length++) {
			listed += MainActivity.siraliKelimeler.get(length).size();
		}
		for (List<Word> bucket : MainActivity.hashMap.values()) {
			bucketed += bucket.size();
		}
		// If the re-created menu loaded the file a second time, both counts would exceed the line
		// count.
		assertEquals(lines, listed);
		assertEquals(lines, bucketed);
	}

	@Test
	public void slidingAcrossAWordSelectsItsLettersAndRunsItAtTheEnd() {
		// After a slide over all nine letters, the last cell 19 is selected, but no dialog has
		// opened yet.
		slide(grid, cells(11, 1, 9));
		assertEquals(Constants.CROSSWORD_DARK_BLUE, background(19));
		assertNull(ShadowDialog.getLatestDialog());
		// A further move on the word's last letter is what runs the menu word.
		touch(grid, MotionEvent.ACTION_MOVE, 19);
		assertEquals("Bulmaca boyutunu seçin", shadowOf(latestDialog()).getTitle());
		// Lifting the finger clears the selection colour, and the count of one shows that the lift
		// does not open the dialog again.
		touch(grid, MotionEvent.ACTION_UP, 19);
		assertEquals(Color.WHITE, background(19));
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
	}

	@Test
	public void slidingBackUnselectsTheLastLetter() {
		// Slides down from 12 to 32 and back to 22, which unselects 32 while 22 stays selected.
		slide(grid, 12, 22, 32, 22);
		assertEquals(Constants.CROSSWORD_DARK_BLUE, background(22));
		assertEquals(Color.WHITE, background(32));
		touch(grid, MotionEvent.ACTION_MOVE, 32);
		assertEquals(Constants.CROSSWORD_DARK_BLUE, background(32));
	}

	@Test
	public void pressingOutsideTheFirstLettersPlaysTheHintAndChoosesNothing() {
		// Cells 55 and 56 begin no menu word, so lifting there only starts the hint animation.
		slide(grid, 55, 56);
		touch(grid, MotionEvent.ACTION_UP, 56);
		assertNotNull(activity.findViewById(R.id.tvSlideToChoose).getAnimation());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void newGameDialogStartsTheGameOfTheChosenSize() {
		slide(grid, 11);
		touch(grid, MotionEvent.ACTION_UP, 11);
		AlertDialog dialog = latestDialog();
		// The chosen item index reaches the game as the string extra oyun_tipi, so index 2 gives
		// "2".
		shadowOf(dialog).clickOnItem(2);
		press(dialog, AlertDialog.BUTTON_POSITIVE);

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("android.intent.action.GAME", intent.getAction());
		assertEquals("2", intent.getStringExtra("oyun_tipi"));
		// Resolving through the package manager checks that the manifest sends this action to
		// GameActivity.
		ResolveInfo target = activity.getPackageManager().resolveActivity(intent, 0);
		assertEquals(GameActivity.class.getName(), target.activityInfo.name);
	}

	@Test
	public void cancellingTheSizeDialogStartsNothing() {
		slide(grid, 11);
		touch(grid, MotionEvent.ACTION_UP, 11);
		press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void settingsOpenFromTheGridAndFromTheMenu() {
		// The slide runs down the AYARLAR column from 7 to 67, and the move on 67 runs it.
		slide(grid, cells(7, 10, 7));
		touch(grid, MotionEvent.ACTION_MOVE, 67);
		assertEquals(Settings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		shadowOf(activity).clickMenuItem(R.id.settings);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.class.getName(), intent.getComponent().getClassName());

		Settings settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
		ListView list = settings.getListView();
		assertEquals(2, list.getCount());
		assertTrue(((CheckBoxPreference) list.getItemAtPosition(0)).isChecked());
		// The second box starts checked, and clicking it stores false for pref_key_ask_friend. The
		// first key keeps its true value.
		list.performItemClick(list.getChildAt(1), 1, 1);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		assertFalse(preferences.getBoolean(activity.getString(R.string.pref_key_ask_friend), true));
		assertTrue(preferences.getBoolean(activity.getString(R.string.pref_key_open_dialog), true));
	}

	@Test
	public void highScoresShowNoneThenTheSavedList() {
		slide(grid, 12);
		touch(grid, MotionEvent.ACTION_UP, 12);
		assertEquals("Kayıtlı yüksek puan yok.", shadowOf(latestDialog()).getMessage());

		TextView name = new TextView(activity), score = new TextView(activity);
		// 75 seconds is shown as 1 minute and 15 seconds, because 75 = 60 + 15.
		HighScores.saveScore(activity, "Ayşe", 75, name, score);
		slide(grid, 12);
		touch(grid, MotionEvent.ACTION_UP, 12);
		assertEquals("1. Ayşe - 1 dakika 15 saniye", latestDialog().getListView().getAdapter().getItem(0));
	}

	@Test
	public void exitAsksThenFinishes() {
		slide(grid, cells(60, 1, 5));
		// The lift is on 64, the last letter of ÇIKIŞ, which was reached by the slide.
		touch(grid, MotionEvent.ACTION_UP, 64);
		assertEquals("Oyundan çıkmak istediğinize emin misiniz?", shadowOf(latestDialog()).getMessage());
		press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());

		// The back key asks the same question as the ÇIKIŞ word, and only the positive button
		// finishes the activity.
		activity.onBackPressed();
		assertEquals("Oyundan çıkmak istediğinize emin misiniz?", shadowOf(latestDialog()).getMessage());
		press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void helpMenuItemShowsTheHelpText() {
		shadowOf(activity).clickMenuItem(R.id.help);
		assertEquals("Yardım", shadowOf(latestDialog()).getTitle());
		assertTrue(shadowOf(latestDialog()).getMessage().toString().startsWith("Ana menüde Yeni Oyun'a dokunun"));
	}
}
