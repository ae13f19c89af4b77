package tr.edu.lanmevo.bilmuh.karakoc.bulmaca;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * Builds the pause menu: a list of three items, each drawn with its icon to the left of its text.
 */
public class PauseMenuDialogBuilder extends AlertDialog.Builder
{
	private Context mContext;
	private ListAdapter mListAdapter;
	
	// Declares all the items which will be listed in the dialog.
	// icons and the texts are type of Item class which is declared at the end of this class.
	private Item[] mItems =
	{
		new Item("Devam Et", android.R.drawable.ic_media_play),
		new Item("Yeni Oyun", android.R.drawable.ic_menu_add),
		new Item("Ana Menü", android.R.drawable.ic_media_rew)
	};
	
	private PauseMenuDialogBuilder(Context context, DialogInterface.OnClickListener onClickListener)
	{
		super(context);
		mContext = context;
		setTitle("Duraklama");
		// The ArrayAdapter puts each Item's toString, which is its text, into text1.
		mListAdapter = new ArrayAdapter<Item>(context, android.R.layout.select_dialog_item, android.R.id.text1, mItems)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View v = super.getView(position, convertView, parent);
				TextView tv = v.findViewById(android.R.id.text1);
				tv.setCompoundDrawablesWithIntrinsicBounds(mItems[position].iconId, 0, 0, 0);
				// Converts 5 dp to pixels, rounded to the nearest pixel. At density 2.0 this is 10
				// px; at 1.5 it is 8 px (7.5 + 0.5, then truncated).
				int dp5 = (int) (5 * mContext.getResources().getDisplayMetrics().density + 0.5f);
				tv.setCompoundDrawablePadding(dp5);
				return v;
			}
		};
		// The listener's position follows the order of mItems: 0 is Devam Et, 1 is Yeni Oyun, 2 is
		// Ana Menü.
		setAdapter(mListAdapter, onClickListener);
	}
	
	// Creates the dialog and returns the reference to it.
	// Takes the Context and the new OnClickListener. Creates the dialog and then returns the AlertDialog reference.
	public static AlertDialog createDialog(Context context, DialogInterface.OnClickListener onClickListener)
	{
		return new PauseMenuDialogBuilder(context, onClickListener).create();
	}
	
	// Item class is used in this dialog builder. Contains String texts and the according drawable resource ID.
	// As you can see, containing public variables are accessible.
	private static class Item
	{
		public String text;
		public int iconId;
		public Item(String text, int iconId)
		{
			this.text = text;
			this.iconId = iconId;
		}
		@Override
		public String toString()
		{
			return text;
		}
	}
}
