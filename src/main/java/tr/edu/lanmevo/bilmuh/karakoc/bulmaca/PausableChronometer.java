package tr.edu.lanmevo.bilmuh.karakoc.bulmaca;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * The game's timer. start() resumes counting from the point where stop() paused it, and reset()
 * goes back to 0.
 */
public class PausableChronometer extends Chronometer {
	private long mElapsedMillis = 0;
	private boolean mRunning = false;

	public PausableChronometer(Context context) {
		super(context);
	}

	public PausableChronometer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void start() {
		if (!mRunning) {
			setBase(SystemClock.elapsedRealtime() - mElapsedMillis);
			mRunning = true;
		}
		super.start();
	}

	@Override
	public void stop() {
		super.stop();
		if (mRunning) {
			mElapsedMillis = SystemClock.elapsedRealtime() - getBase();
			mRunning = false;
		}
	}

	public void reset() {
		mElapsedMillis = 0;
		setBase(SystemClock.elapsedRealtime());
	}

	// The seconds counted so far, which is the player's score.
	public int getElapsedTimeInSeconds() {
		long elapsed = mRunning ? SystemClock.elapsedRealtime() - getBase() : mElapsedMillis;
		return (int) (elapsed / 1000);
	}
}
