/*
 * Drives GameActivity end to end under Robolectric with native graphics, so cell backgrounds are
 * real bitmaps whose pixels can be sampled. Each game is started from the main menu through
 * AppDriver.startGame, and the helpers read the puzzle back from the screen: start cells are the
 * adapter's enabled positions, and answers come from the toasts shown on a long press. Dialogs are
 * always fetched as the latest AlertDialog, so each step idles the main looper before it looks.
 * Idling the looper for a span also moves SystemClock, which is how time passes for the
 * chronometer.
 */
package tr.edu.lanmevo.bilmuh.karakoc.bulmaca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tr.edu.lanmevo.bilmuh.karakoc.bulmaca.AppDriver.press;
import static tr.edu.lanmevo.bilmuh.karakoc.bulmaca.AppDriver.touch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/** Jobs 8 to 15: the game screen, driven through grid taps, clues, buttons and dialogs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
	private ActivityController<GameActivity> controller;
	private GameActivity game;
	private GridView grid;
	private int side;

	private void start(int sizeRow) throws InterruptedException {
		controller = AppDriver.startGame(sizeRow);
		game = controller.get();
		grid = game.findViewById(R.id.gvBulmaca);
		// The grid has a header row and a header column of numbers, so side is the puzzle size
		// plus one: size row 1 (4x4) gives 5.
		side = grid.getNumColumns();
	}

	private static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private PausableChronometer chronometer() {
		return game.findViewById(R.id.chronometer);
	}

	/**
	 * Each grid item is the PuzzleGrid view at that position, so a cell's text and background can
	 * be read directly.
	 */
	private PuzzleGrid cell(int position) {
		return (PuzzleGrid) grid.getItemAtPosition(position);
	}

	/**
	 * Only cells where a word starts are enabled; the give-up test expects none to remain
	 * afterwards.
	 */
	private List<Integer> startCells() {
		List<Integer> cells = new ArrayList<>();
		for (int position = 0; position < grid.getCount(); position++) {
			if (grid.getAdapter().isEnabled(position)) {
				cells.add(position);
			}
		}
		return cells;
	}

	/** Long-presses a cell and returns the toast that it shows. */
	private String peek(int position) {
		// The toast record is cleared first, so a cell that shows no toast reads as null rather
		// than as an older toast. Holding a second before lifting makes the touch a long press.
		ShadowToast.reset();
		touch(grid, MotionEvent.ACTION_DOWN, position);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		touch(grid, MotionEvent.ACTION_UP, position);
		ShadowLooper.idleMainLooper();
		return ShadowToast.getTextOfLatestToast();
	}

	/** The answers by start cell, read from the long-press toasts: "Across" and "Down" maps. */
	private Map<String, Map<Integer, String>> answers() {
		Map<String, Map<Integer, String>> answers = new HashMap<>();
		answers.put("Across", new TreeMap<>());
		answers.put("Down", new TreeMap<>());
		for (int position : startCells()) {
			// Each toast line is "Across: WORD" or "Down: WORD", one line per direction starting
			// at the cell. TreeMap keeps positions ascending, so words are later answered from the
			// top-left onward.
			for (String line : peek(position).split("\n")) {
				String[] parts = line.split(": ");
				answers.get(parts[0]).put(position, parts[1]);
			}
		}
		return answers;
	}

	/** A word starting at the cell: its direction ("Across" or "Down") and its answer. */
	private String[] wordAt(int position) {
		Map<String, Map<Integer, String>> answers = answers();
		// A cell that starts words in both directions is reported as Across.
		String direction = answers.get("Across").containsKey(position) ? "Across" : "Down";
		return new String[] {direction, answers.get(direction).get(position)};
	}

	private void assertLettersShown(int position, String direction, String answer) {
		// Across letters are in consecutive positions; down letters are one grid row, side
		// positions, apart.
		int step = direction.equals("Across") ? 1 : side;
		for (int k = 0; k < answer.length(); k++) {
			assertEquals("" + answer.charAt(k), cell(position + k * step).getText().toString());
		}
	}

	private void tap(int position) {
		touch(grid, MotionEvent.ACTION_DOWN, position);
		touch(grid, MotionEvent.ACTION_UP, position);
		// Idling a second after the lift lets the tap be handled and the answer dialog be shown
		// before latestDialog reads it.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/** Enters text in the open answer dialog and returns the dialog that answers it. */
	private AlertDialog enter(AlertDialog answerDialog, String text) {
		((EditText) answerDialog.findViewById(R.id.etKelime)).setText(text);
		// The positive button submits the answer, and the result dialog it opens becomes the
		// latest dialog.
		press(answerDialog, AlertDialog.BUTTON_POSITIVE);
		return latestDialog();
	}

	private boolean gameOver() {
		// When the game ends, the pause button's label becomes "Yeni Oyun"; that label is the only
		// game-over sign these tests read.
		return ((Button) game.findViewById(R.id.bDuraklatYeniOyun)).getText().toString().equals("Yeni Oyun");
	}

	/** Answers the given words, each at its start cell, until the game ends. */
	private void answerEveryWord(Map<Integer, String> words, boolean down) {
		for (Map.Entry<Integer, String> word : words.entrySet()) {
			// An answer can also complete crossing words, so the game may end before every entry
			// of the map is used; after that no answer dialog would open.
			if (gameOver()) {
				return;
			}
			tap(word.getKey());
			AlertDialog dialog = latestDialog();
			RadioButton downButton = dialog.findViewById(R.id.rbYukaridanAsagi);
			// The dialog opens on Across at a cell that has both directions, so Down must be
			// chosen with a click.
			if (down && !downButton.isChecked()) {
				downButton.performClick();
			}
			// The result dialog is closed with its negative button before the next tap.
			press(enter(dialog, word.getValue()), AlertDialog.BUTTON_NEGATIVE);
		}
	}

	private List<TextView> clues() {
		List<TextView> clues = new ArrayList<>();
		// Clues are TextViews inside child groups of questionArea; direct TextView children, such
		// as the heading, are skipped.
		ViewGroup area = game.findViewById(R.id.questionArea);
		for (int i = 0; i < area.getChildCount(); i++) {
			if (area.getChildAt(i) instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) area.getChildAt(i);
				for (int j = 0; j < group.getChildCount(); j++) {
					clues.add((TextView) group.getChildAt(j));
				}
			}
		}
		return clues;
	}

	/**
	 * x and y are fractions of the bitmap's size. (0.1, 0.5) is the middle of the left edge, where
	 * the across mark is sampled, and (0.5, 0.1) is the middle of the top edge, for the down mark.
	 */
	private static int pixel(View view, float x, float y) {
		Bitmap bitmap = ((BitmapDrawable) view.getBackground()).getBitmap();
		return bitmap.getPixel((int) (x * bitmap.getWidth()), (int) (y * bitmap.getHeight()));
	}

	@Test
	public void newPuzzleIsBuiltAndShown() throws Exception {
		start(1);
		assertEquals(5, side);
		// This toast shows that the puzzle thread finished before the screen is checked.
		assertEquals("Bulmaca oluşturuldu, iyi eğlenceler", ShadowToast.getTextOfLatestToast());
		// The top row and the left column are headers numbered 1 to side-1.
		for (int i = 1; i < side; i++) {
			assertEquals("" + i, cell(i).getText().toString());
			assertEquals("" + i, cell(i * side).getText().toString());
		}
		for (int position : startCells()) {
			int red = Constants.CROSSWORD_RED;
			// A start cell must show red on its top edge or its left edge; either one passes.
			assertTrue(pixel(cell(position), 0.5f, 0.1f) == red || pixel(cell(position), 0.1f, 0.5f) == red);
		}
		TextView heading = (TextView) ((ViewGroup) game.findViewById(R.id.questionArea)).getChildAt(0);
		assertEquals("Soldan Sağa", heading.getText().toString());
		assertFalse(clues().isEmpty());
		// No score has been saved yet, so the score area shows the empty-list text.
		assertEquals("Kayıt yok.", ((TextView) game.findViewById(R.id.tvEnYuksekSkorIsim)).getText().toString());
		// The chronometer starts with the game, so idling three seconds must read exactly 3.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(3, chronometer().getElapsedTimeInSeconds());
	}

	@Test
	public void answersAreCheckedAndRightOnesFillTheGrid() throws Exception {
		start(0);
		int position = startCells().get(0);
		String[] word = wordAt(position);
		String direction = word[0], answer = word[1];
		tap(position);
		AlertDialog dialog = latestDialog();
		assertEquals("Cevabı Girin", shadowOf(dialog).getTitle());
		assertTrue(((TextView) dialog.findViewById(R.id.tvCikanHarfler)).getText().toString().startsWith(answer.length() + " harfli bir kelime:"));
		// An empty entry counts as wrong. The same cell is then tapped again to give the right
		// answer.
		assertEquals("Yanlış cevap.", shadowOf(enter(dialog, "")).getMessage());

		tap(position);
		dialog = latestDialog();
		AlertDialog result = enter(dialog, answer);
		assertEquals("Tebrikler!", shadowOf(result).getTitle());
		assertLettersShown(position, direction, answer);
		float x = direction.equals("Across") ? 0.1f : 0.5f;
		// After a right answer the word's mark turns green: an across word is sampled at (0.1,
		// 0.5) and a down word at (0.5, 0.1).
		assertEquals(Constants.CROSSWORD_GREEN, pixel(cell(position), x, 0.6f - x));
	}

	@Test
	public void longPressOnAClueAsksAFriend() throws Exception {
		start(0);
		TextView clue = clues().get(0);
		// The long click must be consumed and start a chooser whose wrapped intent carries text
		// with the clue's meaning in quotes and a run of underscores for the word.
		assertTrue(clue.performLongClick());
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		// The clue reads as a number, a space and then the meaning, so the meaning is everything
		// after the first space.
		String meaning = clue.getText().toString().substring(clue.getText().toString().indexOf(' ') + 1);
		assertTrue(text, text.contains("\"" + meaning + "\", "));
		assertTrue(text, text.matches(".* harfli bir kelime: \"_+\""));
	}

	@Test
	public void settingsTurnClueTapAndLongPressOff() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// commit writes the values at once, so they are stored before start() builds the activity
		// that reads them.
		PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putBoolean(context.getString(R.string.pref_key_open_dialog), false)
				.putBoolean(context.getString(R.string.pref_key_ask_friend), false).commit();
		start(0);
		AlertDialog before = latestDialog();
		TextView clue = clues().get(0);
		clue.performClick();
		// With the ask-a-friend setting off, the long click is not consumed and returns false.
		assertFalse(clue.performLongClick());
		ShadowLooper.idleMainLooper();
		// With the open-dialog setting off, tapping a clue opens no dialog, so the latest dialog
		// is still the one from before the tap.
		assertSame(before, latestDialog());
		assertEquals(null, shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void clueTapOpensTheAnswerDialogOfThatWord() throws Exception {
		start(0);
		TextView clue = clues().get(0);
		clue.performClick();
		ShadowLooper.idleMainLooper();
		String meaning = clue.getText().toString().substring(clue.getText().toString().indexOf(' ') + 1);
		assertEquals(meaning, ((TextView) latestDialog().findViewById(R.id.tvSoru)).getText().toString());
	}

	@Test
	public void longPressOnAStartCellShowsItsAnswers() throws Exception {
		start(0);
		for (int position : startCells()) {
			String shown = peek(position);
			assertTrue(shown, shown.startsWith("Down: ") || shown.startsWith("Across: "));
			for (String line : shown.split("\n")) {
				assertNotNull(line, MainActivity.table.get(line.substring(line.indexOf(' ') + 1)));
			}
		}
	}

	@Test
	public void pauseMenuStopsTheClockAndContinueResumesIt() throws Exception {
		start(0);
		// 5 seconds count, the 10 seconds in the pause menu do not, and 2 more count after
		// Continue (item 0): 5 + 2 = 7.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		game.findViewById(R.id.bDuraklatYeniOyun).performClick();
		ShadowLooper.idleMainLooper();
		AlertDialog pause = latestDialog();
		assertEquals("Duraklama", shadowOf(pause).getTitle());
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		shadowOf(pause).clickOnItem(0);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertFalse(pause.isShowing());
		assertEquals(7, chronometer().getElapsedTimeInSeconds());
	}

	@Test
	public void backAndLeavingTheScreenShowThePauseMenu() throws Exception {
		start(0);
		// Pausing the activity must show the pause menu and stop the clock at once: three seconds
		// later it still reads 0.
		controller.pause();
		ShadowLooper.idleMainLooper();
		assertEquals("Duraklama", shadowOf(latestDialog()).getTitle());
		assertTrue(latestDialog().isShowing());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(0, chronometer().getElapsedTimeInSeconds());
		// Item 0 is Continue. After choosing it and resuming, the pause menu must stay closed.
		shadowOf(latestDialog()).clickOnItem(0);
		controller.resume();
		ShadowLooper.idleMainLooper();
		assertFalse(latestDialog().isShowing());

		// The back key must open the same pause menu.
		game.onBackPressed();
		ShadowLooper.idleMainLooper();
		assertTrue(latestDialog().isShowing());
		assertEquals("Duraklama", shadowOf(latestDialog()).getTitle());
	}

	@Test
	public void pauseMenuNewGameAsksThenBuildsTheChosenSize() throws Exception {
		start(0);
		game.findViewById(R.id.bDuraklatYeniOyun).performClick();
		// Item 1 is New Game; it asks for confirmation before the size dialog appears.
		shadowOf(latestDialog()).clickOnItem(1);
		ShadowLooper.idleMainLooper();
		press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		AlertDialog sizes = latestDialog();
		assertEquals("Bulmaca boyutu seçin", shadowOf(sizes).getTitle());
		shadowOf(sizes).clickOnItem(2);
		press(sizes, AlertDialog.BUTTON_POSITIVE);
		AppDriver.waitForAppThreads();
		// Size row 2 is 5x5; with the header row and column that is 6 x 6 = 36 cells, and cell 5
		// is the last top header.
		assertEquals(36, grid.getCount());
		assertEquals("5", cell(5).getText().toString());
	}

	@Test
	public void gameTypeReturnedByTheChooserBuildsThatSize() throws Exception {
		start(0);
		// A result whose oyun_tipi extra is "2" must build the same 5x5 puzzle as size row 2.
		game.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("oyun_tipi", "2"));
		AppDriver.waitForAppThreads();
		assertEquals(36, grid.getCount());
		assertEquals("5", cell(5).getText().toString());
	}

	@Test
	public void eachPositionKeepsItsCellHoweverTheGridAsksForIt() {
		// getView must return the same cached cell for a position whatever convertView is passed,
		// and getItem must return that view; AppDriver.touch and cell() reach the views through
		// getItem.
		PuzzleAdapter adapter = new PuzzleAdapter(RuntimeEnvironment.getApplication(), 2);
		View first = adapter.getView(0, null, null);
		assertSame(first, adapter.getView(0, null, null));
		assertSame(adapter.getView(3, first, null), adapter.getItem(3));
		assertSame(first, adapter.getItem(0));
	}

	@Test
	public void pauseMenuMainMenuAndHomeAskThenFinish() throws Exception {
		start(0);
		game.findViewById(R.id.bDuraklatYeniOyun).performClick();
		// Item 2 is Main Menu; declining keeps the activity open. The action bar's home button
		// must ask the same question and finish the activity on yes.
		shadowOf(latestDialog()).clickOnItem(2);
		ShadowLooper.idleMainLooper();
		assertTrue(shadowOf(latestDialog()).getMessage().toString().contains("ana menüye dönmek"));
		press(latestDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());

		View home = game.getWindow().getDecorView().findViewById(android.R.id.home);
		// The home icon view may not be clickable itself, so the loop climbs to the first ancestor
		// that takes clicks.
		while (!home.isClickable()) {
			home = (View) home.getParent();
		}
		assertTrue(home.isEnabled());
		home.performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(shadowOf(latestDialog()).getMessage().toString().contains("ana menüye dönmek"));
		press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void givingUpShowsEveryAnswerAndOffersANewGame() throws Exception {
		start(0);
		int position = startCells().get(0);
		String[] word = wordAt(position);
		String direction = word[0], answer = word[1];
		game.findViewById(R.id.bPesEt).performClick();
		ShadowLooper.idleMainLooper();
		press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		// Giving up must fill in every answer, leave no start cell, disable every clue and keep
		// the clock at 0. The pause button then reads "Yeni Oyun" and opens the size dialog
		// directly.
		assertTrue(startCells().isEmpty());
		assertLettersShown(position, direction, answer);
		for (TextView clue : clues()) {
			assertFalse(clue.isEnabled());
		}
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		assertEquals(0, chronometer().getElapsedTimeInSeconds());
		Button newGame = game.findViewById(R.id.bDuraklatYeniOyun);
		assertEquals("Yeni Oyun", newGame.getText().toString());
		newGame.performClick();
		assertEquals("Bulmaca boyutu seçin", shadowOf(latestDialog()).getTitle());
	}

	@Test
	public void answeringTheLastWordSavesTheTimeAmongTheHighScores() throws Exception {
		start(0);
		// Across words are answered first, then down ones; answerEveryWord stops when the game
		// ends, so the last answer leaves the name dialog open. The time is read before saving,
		// because it must then appear in the score area as "N sn" and first in the list.
		Map<String, Map<Integer, String>> answers = answers();
		answerEveryWord(answers.get("Across"), false);
		answerEveryWord(answers.get("Down"), true);
		int time = chronometer().getElapsedTimeInSeconds();
		AlertDialog nameDialog = latestDialog();
		assertEquals("Oyun sona erdi", shadowOf(nameDialog).getTitle());
		((EditText) nameDialog.findViewById(R.id.etIsim)).setText("Ayşe");
		press(nameDialog, AlertDialog.BUTTON_POSITIVE);
		assertEquals("Kayıt başarılı!", shadowOf(latestDialog()).getMessage());
		press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Ayşe", ((TextView) game.findViewById(R.id.tvEnYuksekSkorIsim)).getText().toString());
		assertEquals(time + " sn", ((TextView) game.findViewById(R.id.tvEnYuksekSkor)).getText().toString());
		assertEquals("1. Ayşe - " + time + " saniye", latestDialog().getListView().getAdapter().getItem(0));
	}

	@Test
	public void crossingWordsCompletedByOtherAnswersCountAsFound() throws Exception {
		start(1);
		Map<String, Map<Integer, String>> answers = answers();
		// Down answers alone can fill in across words. Each across word whose letters all show
		// must be marked green, and the game is over at this point only if every across word is
		// filled.
		answerEveryWord(answers.get("Down"), true);
		boolean allAcrossFound = true;
		for (Map.Entry<Integer, String> across : answers.get("Across").entrySet()) {
			boolean found = true;
			for (int k = 0; k < across.getValue().length(); k++) {
				// &= keeps found false once any letter differs.
				found &= cell(across.getKey() + k).getText().toString().equals("" + across.getValue().charAt(k));
			}
			allAcrossFound &= found;
			assertEquals(found, pixel(cell(across.getKey()), 0.1f, 0.5f) == Constants.CROSSWORD_GREEN);
		}
		assertEquals(allAcrossFound, gameOver());
		answerEveryWord(answers.get("Across"), false);
		assertTrue(gameOver());
	}

	@Test
	public void scoreAreaShowsTheListAndLongPressDeletesIt() throws Exception {
		// Seeds one saved score of 3725 seconds under the keys the list uses: a count, plus name0
		// and score0.
		RuntimeEnvironment.getApplication().getSharedPreferences(Constants.PREF_KEY_HIGH_SCORES, 0).edit()
				.putInt(Constants.PREF_KEY_NUM_CONTENTS, 1).putString("name0", "Ali").putInt("score0", 3725).commit();
		start(0);
		View scoreArea = game.findViewById(R.id.llHighScoreArea);
		// 3725 s = 1 h 2 min 5 s; the score area shows it abbreviated and the list spells it out.
		assertEquals("1 sa 2 dk 5 sn", ((TextView) game.findViewById(R.id.tvEnYuksekSkor)).getText().toString());
		scoreArea.performClick();
		assertEquals("1. Ali - 1 saat 2 dakika 5 saniye", latestDialog().getListView().getAdapter().getItem(0));

		// The long press must be consumed and ask for confirmation; yes deletes the list, shows a
		// success message and resets the score area to its empty text.
		assertTrue(scoreArea.performLongClick());
		assertEquals("Silmeyi onayla", shadowOf(latestDialog()).getTitle());
		press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Yüksek puanlar başarıyla silindi", shadowOf(latestDialog()).getMessage());
		assertEquals("Kayıt yok.", ((TextView) game.findViewById(R.id.tvEnYuksekSkorIsim)).getText().toString());
		assertTrue(HighScores.isEmpty(game));
	}
}
