package tr.edu.lanmevo.bilmuh.karakoc.bulmaca;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class PuzzleAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * Indexed as [row][column]. With boyut 5, position 12 maps to row 12 / 5 = 2 and column 12 % 5
	 * = 2.
	 */
	public boolean[][] isClickable;
	private ArrayList<PuzzleGrid> items;
	private int boyut;
	
	// The constructor which initializes the ArrayList and the isClickable
	// multi-dimensional array. The Nth dimension has the exactly same size with the
	// crosswors grid size. The same goes with the grid adapter items.
	public PuzzleAdapter(Context context, int boyut)
	{
		this.context = context;
		this.boyut = boyut;
		isClickable = new boolean[boyut][boyut];
		// getView fills this list, and a cell's index in it is its grid position.
		items = new ArrayList<PuzzleGrid>(boyut * boyut);
	}
	
	// Returns the boyut * boyut value. Since it is the exact size of the grid.
	@Override
	public int getCount()
	{
		return boyut * boyut;
	}

	// Returns an item from the ArrayList, which occurs from the GridView.
	// Position indicates the GridView to bring up the required item.
	// Since it is cached, the same objects are used over and over instead of
	// constructing a new one each time a grid is requested.
	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}
	
	// Not all the items are enabled; isEnabled decides it for each grid field.
	@Override
	public boolean areAllItemsEnabled()
	{
		return false;
	}
	
	// Checks whether the boolean array of isClickable is true or false to provide
	// user with clickable only grid fields.
	// Position indicates the GridView for the positions where to allow the click or not.
	@Override
	public boolean isEnabled(int position)
	{
		// Converts a flat GridView position into a row and a column. Positions must be in 0 to
		// boyut*boyut - 1.
		return isClickable[position / boyut][position % boyut];
	}
	
	// Returns the Id of the item found in the specified position.
	@Override
	public long getItemId(int position)
	{
		return items.get(position).getId();
	}

	// Gets the item found in the specified position. If the item is
	// already cached, returns that available one, else creates a new one
	// and then adds that to the ArrayList of items. Also the background resource and background color is set as default at the beginning.
	// Returns the cellView of the grid which is shown to the user in the specified position on the grid.
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		PuzzleGrid puzzleGrid;
		// A recycled convertView is not reused itself. Cells are created up to this position and
		// cached at their own index, so each position keeps its own PuzzleGrid however often it
		// is asked for.
		while(items.size() <= position)
		{
			puzzleGrid = new PuzzleGrid(context);
			// New cells start disabled. Later state changes are made on the cached object.
			puzzleGrid.setEnabled(false);
			puzzleGrid.setBackgroundColor(Color.WHITE);
			puzzleGrid.setBackgroundResource(R.drawable.puzzle_grid_drawable);
			items.add(puzzleGrid);
		}
		return items.get(position);
	}
}
