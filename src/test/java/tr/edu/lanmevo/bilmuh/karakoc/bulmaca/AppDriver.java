package tr.edu.lanmevo.bilmuh.karakoc.bulmaca;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app as a user does: waits for the app's own threads, and touches grid cells.
 */
class AppDriver {
	/** Waits for the dictionary and puzzle threads, then runs what they posted. */
	static void waitForAppThreads() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().startsWith(AppDriver.class.getPackage().getName())) {
				thread.join(120000);
			}
		}
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Starts the app, chooses the given row of the new-game dialog (0: 3x3, 1: 4x4, 2: 5x5) and
	 * starts the game screen with the intent that the menu sends, once its puzzle is built.
	 */
	static ActivityController<GameActivity> startGame(int sizeRow) throws InterruptedException {
		MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitForAppThreads();
		GridView grid = menu.findViewById(R.id.gvMainMenu);
		touch(grid, MotionEvent.ACTION_DOWN, 11);
		touch(grid, MotionEvent.ACTION_UP, 11);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(sizeRow);
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent intent = shadowOf(menu).getNextStartedActivity();
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, intent).setup();
		waitForAppThreads();
		return game;
	}

	/** Taps a dialog button and lets the dialog handle it. */
	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Presses the first position, then moves over the others, without lifting the finger. */
	static void slide(GridView grid, int... positions) {
		touch(grid, MotionEvent.ACTION_DOWN, positions[0]);
		for (int i = 1; i < positions.length; i++) {
			touch(grid, MotionEvent.ACTION_MOVE, positions[i]);
		}
	}

	/** The positions from start, stepping by step, count of them. */
	static int[] cells(int start, int step, int count) {
		int[] positions = new int[count];
		for (int i = 0; i < count; i++) {
			positions[i] = start + i * step;
		}
		return positions;
	}

	static void touch(GridView grid, int action, int position) {
		View cell = (View) grid.getItemAtPosition(position);
		float x = cell.getLeft() + cell.getWidth() / 2f;
		float y = cell.getTop() + cell.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		grid.dispatchTouchEvent(event);
		event.recycle();
	}
}
