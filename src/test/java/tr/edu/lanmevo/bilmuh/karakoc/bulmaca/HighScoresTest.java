/*
 * Calls HighScores directly, with a plain activity and two TextViews that receive the score area's
 * name and time. The tests then read what was stored under the count key and the nameN and scoreN
 * keys. They cover sorting, the ten-entry cap, the check on whether a new time qualifies, time
 * formatting and deletion.
 */
package tr.edu.lanmevo.bilmuh.karakoc.bulmaca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules of the high-score list that the game's finish and score area rest on. */
@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {
	private Activity activity;
	private TextView name, score;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		name = new TextView(activity);
		score = new TextView(activity);
	}

	private SharedPreferences stored() {
		return activity.getSharedPreferences(Constants.PREF_KEY_HIGH_SCORES, Context.MODE_PRIVATE);
	}

	private void save(String player, int seconds) {
		HighScores.saveScore(activity, player, seconds, name, score);
	}

	@Test
	public void savedTimesStayLowestFirstAndAtMostTen() {
		// Twelve times for ten places. Sorted they are 5, 10, 20, 30, 30, 40, 50, 60, 70, 80, 90,
		// 100, so 90 and 100 fall off the list.
		int[] times = {50, 30, 70, 30, 90, 10, 80, 60, 20, 40, 100, 5};
		for (int i = 0; i < times.length; i++) {
			save("p" + i, times[i]);
		}
		// Only ten entries are kept, so the stored count stops at 10.
		assertEquals(10, stored().getInt(Constants.PREF_KEY_NUM_CONTENTS, 0));
		int[] kept = {5, 10, 20, 30, 30, 40, 50, 60, 70, 80};
		for (int i = 0; i < kept.length; i++) {
			assertEquals(kept[i], stored().getInt("score" + i, -1));
		}
		// An equal time stays after the one saved before it.
		assertEquals("p1", stored().getString("name3", ""));
		assertEquals("p3", stored().getString("name4", ""));
	}

	@Test
	public void aFullListTakesOnlyABetterTime() {
		for (int i = 1; i <= 10; i++) {
			save("p" + i, i * 10);
		}
		// The list is full and its worst time is 100. A time of 100 must not enter, so a new time
		// must be strictly lower than the worst; 99 enters and opens the name dialog.
		HighScores.checkForNewScore(activity, 100, name, score);
		assertEquals("Malesef yüksek puanlar listesine giremediniz.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		HighScores.checkForNewScore(activity, 99, name, score);
		assertEquals("Oyun sona erdi", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void timesReadAsSecondsMinutesAndHours() {
		// The scores are saved out of order and listed lowest first. 3725 = 3600 + 120 + 5 and 65
		// = 60 + 5.
		save("a", 3725);
		save("b", 65);
		save("c", 5);
		HighScores.showHighScoresInDialog(activity);
		ListAdapter list = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
		assertEquals("1. c - 5 saniye", list.getItem(0));
		assertEquals("2. b - 1 dakika 5 saniye", list.getItem(1));
		assertEquals("3. a - 1 saat 2 dakika 5 saniye", list.getItem(2));
		// Numbered places past the saved entries are still listed, with nothing after the number.
		assertEquals("4. ", list.getItem(3));
		// The score area shows the lowest time, in its abbreviated form.
		HighScores.setHighScoreTextArea(activity, name, score);
		assertEquals("c", name.getText().toString());
		assertEquals("5 sn", score.getText().toString());
	}

	@Test
	public void deleteEmptiesTheList() {
		save("a", 12);
		// After deletion, isEmpty must be true, the score area must show its empty text, and the
		// list dialog must show a message instead of entries.
		HighScores.deleteScores(activity, name, score);
		assertTrue(HighScores.isEmpty(activity));
		assertEquals("Kayıt yok.", name.getText().toString());
		HighScores.showHighScoresInDialog(activity);
		assertEquals("Kayıtlı yüksek puan yok.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
