/*
 * A TextView used as one grid cell. It can hit-test a point against its own bounds, switch between
 * highlighted and plain colours, and measure its height with the width spec.
 */
package tr.edu.lanmevo.bilmuh.karakoc.bulmaca;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class PuzzleGrid extends TextView {

	public PuzzleGrid(Context context) {
		super(context);
	}

	public PuzzleGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PuzzleGrid(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Bounds come from getLeft and getTop, so x and y are in the parent's coordinates; the test is
	 * strict, so a point on an edge misses.
	 */
	public boolean isTouched(float x, float y) {
		float maxX = this.getLeft() + this.getWidth();
		float maxY = this.getTop() + this.getHeight();
		return x > this.getLeft() && x < maxX && y > this.getTop()
				&& y < maxY;
	}

	/**
	 * Each epsilon widens the box on both sides of its axis; the next overload sets each side
	 * separately.
	 */
	public boolean isTouched(float x, float y, float epsilonX, float epsilonY) {
		float maxX = this.getLeft() + this.getWidth();
		float maxY = this.getTop() + this.getHeight();
		return x > (this.getLeft() - epsilonX) && x < (maxX + epsilonX)
				&& y > (this.getTop() - epsilonY)
				&& y < (maxY + epsilonY);
	}

	public boolean isTouched(float x, float y, float epsilonLeftX,
			float epsilonRightX, float epsilonTopY, float epsilonDownY) {
		float maxX = this.getLeft() + this.getWidth();
		float maxY = this.getTop() + this.getHeight();
		return x > (this.getLeft() - epsilonLeftX)
				&& x < (maxX + epsilonRightX)
				&& y > (this.getTop() - epsilonTopY)
				&& y < (maxY + epsilonDownY);
	}

	public void setSelected(int highlightColor) {
		this.setBackgroundColor(highlightColor);
		this.setTextColor(Color.WHITE);
	}

	public void setUnselected() {
		this.setBackgroundColor(Color.WHITE);
		this.setTextColor(Color.BLACK);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
