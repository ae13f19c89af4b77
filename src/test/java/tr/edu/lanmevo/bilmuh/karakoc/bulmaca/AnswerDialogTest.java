/*
 * Tests AnswerDialogBuilder on a plain Robolectric activity, with no game running. show() inflates
 * the dialog layout, then calls initialize, setUpViews and showDialog in that order, and each test
 * reads the shown dialog back through ShadowAlertDialog. setUp writes the static GameActivity
 * strings for the letters already revealed in each direction, so the hint text can be checked
 * without building a puzzle.
 */
package tr.edu.lanmevo.bilmuh.karakoc.bulmaca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The answer dialog's rules, with the dialog built as GameActivity builds it. */
@RunWith(RobolectricTestRunner.class)
public class AnswerDialogTest {
	private Activity activity;
	/**
	 * Both words start at cell (0, 0), so one start cell carries an across and a down answer,
	 * which the direction-switch test needs.
	 */
	private final Word across = new Word(0, 0, Constants.DIRECTION_ACROSS, "İPEK");
	private final Word down = new Word(0, 0, Constants.DIRECTION_DOWN, "İZ");

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		across.anlam = "Kozadan çekilen parlak iplik.";
		down.anlam = "Geçilen yerde kalan belirti.";
		// These are static fields, so they outlive a test; setUp resets them each time. Each
		// length matches its word: four characters across and two down.
		GameActivity.cikanHarflerSoldanString = "_P__";
		GameActivity.cikanHarflerYukaridanString = "__";
	}

	/**
	 * The layout is inflated with a null parent and passed to the builder before initialize, so
	 * the later steps work on this view.
	 */
	private AnswerDialogBuilder show(AnswerDialogBuilder builder) {
		builder.setView(activity.getLayoutInflater().inflate(R.layout.answer_dialog_view, null));
		builder.initialize();
		builder.setUpViews();
		builder.showDialog();
		return builder;
	}

	private AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Only sets the text; answerIsCorrect is read afterwards, so no key events or button press are
	 * needed.
	 */
	private void type(String text) {
		((EditText) dialog().findViewById(R.id.etKelime)).setText(text);
	}

	@Test
	public void entryWithSmallIMatchesDottedCapitalAndHintShowsUnfoundLetters() {
		AnswerDialogBuilder builder = show(new AnswerDialogBuilder(activity, across));
		// A space goes between the hint letters, two after the colon: "_P__" is shown as "_ P _
		// _".
		assertEquals("4 harfli bir kelime:  _ P _ _", ((TextView) dialog().findViewById(R.id.tvCikanHarfler)).getText().toString());
		// Lowercase i must match the dotted capital İ of "İPEK" and dotless ı must not; an
		// uppercase in the default locale would turn "ipek" into "IPEK" and fail the first assert.
		type("ipek");
		assertTrue(builder.answerIsCorrect());
		type("ıpek");
		assertFalse(builder.answerIsCorrect());
	}

	@Test
	public void switchingDirectionChangesTheAnswerAndClearsTheEntry() {
		// This constructor opens on the across word; the down word is reached only through its
		// radio button.
		AnswerDialogBuilder builder = show(new AnswerDialogBuilder(activity, down, across, Constants.DIRECTION_ACROSS));
		type("ipek");
		assertTrue(builder.answerIsCorrect());
		// Switching direction must clear the entry, show the down word's meaning, and make
		// getAnswer return the down Word itself, checked by identity.
		dialog().findViewById(R.id.rbYukaridanAsagi).performClick();
		EditText entry = dialog().findViewById(R.id.etKelime);
		assertEquals("", entry.getText().toString());
		assertEquals(down.anlam, ((TextView) dialog().findViewById(R.id.tvSoru)).getText().toString());
		type("iz");
		assertTrue(builder.answerIsCorrect());
		assertSame(down, builder.getAnswer());
	}
}
