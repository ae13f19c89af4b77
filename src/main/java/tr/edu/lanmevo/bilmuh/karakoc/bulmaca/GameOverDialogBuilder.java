package tr.edu.lanmevo.bilmuh.karakoc.bulmaca;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

/*
 * 
 * Bulmaca bittiğinde çıkan dialogu oluşturan sınıftır.
 *
 */
/*
 * Contains a static method in order to create a game over dialog, when the crossword is complete.
 */

public class GameOverDialogBuilder extends AlertDialog.Builder
{
	// Private constructor in order to avoid instances from outside. It is only used in buildDialog.
	private GameOverDialogBuilder(Context context)
	{
		super(context);
	}
	
	// Creates the dialog and sets a new OnClickListener to the Save button, which will save the score and displays that.
	// Static method which is responsible for building and showing the dialog when needed.
	// also, when the EditText in the view gains focus, the SoftInputMode is set as ALWAYS_VISIBLE, which causes the keyboard shows up.
	public static void buildDialog(final Object activityObject, final int score, final TextView tvBestName, final TextView tvBestScore)
	{
		// activityObject must be an Activity, because it is cast to both Context and Activity. Any
		// other object throws ClassCastException.
		final Context context = (Context) activityObject;
		final Activity activity = (Activity) activityObject;
		
		final GameOverDialogBuilder gameOverDialogBuilder = new GameOverDialogBuilder(context);
		
		gameOverDialogBuilder.setTitle("Oyun sona erdi");
		gameOverDialogBuilder.setIcon(R.drawable.check);
		View gameOverView = activity.getLayoutInflater().inflate(R.layout.game_over_dialog_view, null);
		gameOverDialogBuilder.setView(gameOverView);
		// The EditText where the user enters the new name when the game is finished successfully.
		// The Save listener reads it at click time.
		final EditText etIsim = gameOverView.findViewById(R.id.etIsim);
		// With a null listener, İptal only dismisses the dialog and nothing is saved.
		gameOverDialogBuilder.setNegativeButton("İptal", null);
		gameOverDialogBuilder.setPositiveButton("Kaydet", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// The score is saved only from Kaydet. The name is passed as typed, with no check,
				// so an empty name is saved as is.
				HighScores.saveScore(context, etIsim.getText().toString(), score, tvBestName, tvBestScore);
			}
		});	
		
		// The dialog is created before the focus listener so the listener can reach its window.
		final AlertDialog gameOverDialog = gameOverDialogBuilder.create();
		
		etIsim.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if(hasFocus)
				{
					gameOverDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
			}
		});	
		gameOverDialog.show();
	}
}
