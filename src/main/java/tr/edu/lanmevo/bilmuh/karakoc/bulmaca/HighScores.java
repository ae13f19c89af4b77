package tr.edu.lanmevo.bilmuh.karakoc.bulmaca;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/*
 * 
 * Yüksek puan işlemlerine müteallik ekleme, silme, gösterme gibi işlemlerin yapıldığı sınıftır.
 * Bütün fonksiyonları static'dir.
 *
 */
/*
 * High Scores class which contains all the needed code for persisting the latest high scores, or clearing the high scores data.
 * Also after each successful game, user can save his/her score and be one of the best!
 */

public class HighScores
{	
	// Checks if there are any recorded high scores or not. When saving the high scores, the PREF_KEY_NUM_CONTENTS is set as the number of contents saved.
	// Returns true if the high scores are empty, false otherwise.
	public static boolean isEmpty(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences(Constants.PREF_KEY_HIGH_SCORES, Context.MODE_PRIVATE);
		// A missing count reads as 0, so a new or cleared file counts as empty.
		return preferences.getInt(Constants.PREF_KEY_NUM_CONTENTS, 0) == 0;
	}
	
	// Static method in order to show high scores in a AlertDialog.
	// Shows the stored high scores to the player in an AlertDialog
	public static void showHighScoresInDialog(Context context)
	{
		SharedPreferences preferences = context.getSharedPreferences(Constants.PREF_KEY_HIGH_SCORES, Context.MODE_PRIVATE);
		
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<Integer> scores = new ArrayList<Integer>();
		
		int numberOfContents = preferences.getInt(Constants.PREF_KEY_NUM_CONTENTS, 0);
		int i;
		
		// Entries are stored under keys "name0"/"score0" up to count minus one, in ascending order
		// of score. Index 0 is the lowest score.
		for(i = 0; i < numberOfContents; i++)
		{
			names.add(preferences.getString(Constants.PREF_KEY_NAME + i, ""));
			scores.add(preferences.getInt(Constants.PREF_KEY_SCORE + i, 0));
		}
		
		// toArray reuses the 10-slot buffer when the list fits, and saveScore never stores more
		// than 10. So entries has 10 slots, and unused slots show only their rank, e.g. "7. ".
		String[] buffer = new String[10];
		String[] entries = names.toArray(buffer);
		
		int saniye, dakika, saat;
		for(i = 0; i < entries.length; i++)
		{
			if(i < names.size())
			{
				// Scores are seconds. For example, 3725 gives 1 saat 2 dakika 5 saniye. A zero
				// hour part, or zero hour and minute parts, are left out.
				saat = scores.get(i) / 3600;
				dakika = (scores.get(i) % 3600) / 60;
				saniye = scores.get(i) % 60;
				if(saat != 0)
					entries[i] = (i + 1) + ". " + entries[i] + String.format(" - %d saat %d dakika %d saniye", saat, dakika, saniye);
				
				else if(dakika != 0)
					entries[i] = (i + 1) + ". " + entries[i] + String.format(" - %d dakika %d saniye", dakika, saniye);
				
				else
					entries[i] = (i + 1) + ". " + entries[i] + String.format(" - %d saniye", saniye);
			}
			
			else
				entries[i] = (i + 1) + ". ";
		}
		
		// The entries are built even when the file is empty. In that case only the "no scores"
		// message is shown.
		if(isEmpty(context))
		{
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
			dialogBuilder.setTitle("Yüksek Puanlar");
			dialogBuilder.setIcon(R.drawable.cross);
			dialogBuilder.setMessage("Kayıtlı yüksek puan yok.");
			dialogBuilder.setPositiveButton("Tamam", null);
			dialogBuilder.create().show();
		}	
		
		else
		{
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
			dialogBuilder.setTitle("Yüksek Puanlar");
			dialogBuilder.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, entries), null);
			dialogBuilder.setPositiveButton("Tamam", null);
			dialogBuilder.create().show();
		}
	}
	
	// Static method in order to set the best name and score text areas.
	// Burada en yüksek puan bilgisi okunup ekrana getirilir.
	public static void setHighScoreTextArea(Context context, TextView tvBestName, TextView tvBestScore)
	{
		SharedPreferences preferences = context.getSharedPreferences(Constants.PREF_KEY_HIGH_SCORES, Context.MODE_PRIVATE);
		String bestNameArea = "Kayıt yok.";
		String bestScoreArea = "";
		int saniye, dakika, saat;
		int highScore, numberOfContents = preferences.getInt(Constants.PREF_KEY_NUM_CONTENTS, 0);
		
		if(numberOfContents != 0)
		{
			// Index 0 is read because saveScore keeps the lowest score at the front.
			highScore = preferences.getInt(Constants.PREF_KEY_SCORE + 0, 0);
			
			saat = highScore / 3600;
			dakika = (highScore % 3600) / 60;
			saniye = highScore % 60;
			
			if(saat != 0)
				bestScoreArea = saat + " sa " + dakika + " dk " + saniye + " sn";
			
			else if(dakika != 0)
				bestScoreArea = dakika + " dk " + saniye + " sn";
			
			else
				bestScoreArea = saniye + " sn";
			
			bestNameArea = preferences.getString(Constants.PREF_KEY_NAME + 0, "");
		}
		
		tvBestName.setText(bestNameArea);
		tvBestScore.setText(bestScoreArea);
	}
	
	// Saves the given score and name of the player and updates the highscore textview according to the
	// recent saved score. It is both necessary to save name and score information in parallel, so
	// names ArrayList holds all the names of the players, and scores ArrayList holds the scores of
	// the names.
	// Static method which accepts given score, name, TextView objects and context to save the new high score.
	// The data is written with the commit method.
	public static void saveScore(final Context context, String name, int score, TextView tvName, TextView tvScore)
	{
		int i, j, temp, numberOfContents = 0;
		SharedPreferences high_scores = context.getSharedPreferences(Constants.PREF_KEY_HIGH_SCORES, Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = high_scores.edit();
		
		numberOfContents = high_scores.getInt(Constants.PREF_KEY_NUM_CONTENTS, numberOfContents);
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<Integer> scores = new ArrayList<Integer>();
		
		// This part actually gets all the data stored in the SharedPreferences and adds them to the lists created.
		// After copying them locally, we add the new score to the ArrayLists and sort them by ordering ascendingly.		
		for(i = 0; i < numberOfContents; i++)
		{
			names.add(high_scores.getString(Constants.PREF_KEY_NAME + i, ""));
			scores.add(high_scores.getInt(Constants.PREF_KEY_SCORE + i, 0));
		}
		
		// The new entry is appended at the end and then moved toward the front.
		names.add(name); scores.add(score); numberOfContents++;
		
		if(names.size() != 1)
		{
			// This is a single insertion pass. The stored list is already ascending, so j follows
			// the new entry as it moves past each larger score. For example, [30, 50, 70] plus 40
			// becomes [30, 40, 50, 70]. An equal score stays after the existing one.
			for(i = names.size() - 2, j = names.size() - 1; i >= 0; i--)
			{
				if(scores.get(i) > scores.get(j))
				{
					temp = scores.get(i);
					String temp_name = names.get(i);
					scores.set(i, scores.get(j));
					names.set(i, names.get(j));
					scores.set(j, temp);
					names.set(j, temp_name);
					j = i;
				}
			}
		}
		
		// Extracting the last element and saving only 10 high scores.
		if(numberOfContents > 10)
			numberOfContents = 10;
		
		// Put the number of contents in the high scores, so we know how many data to be extracted later. And as a condition when checking
		// isEmpty of the SharedPreferences file or not.
		editor.putInt(Constants.PREF_KEY_NUM_CONTENTS, numberOfContents);
		// At most 10 pairs are written. When an eleventh entry exists, the largest score is the
		// one left out.
		for(i = 0; i < numberOfContents; i++)
		{
			editor.putString(Constants.PREF_KEY_NAME + i, names.get(i));
			editor.putInt(Constants.PREF_KEY_SCORE + i, scores.get(i));
		}
		
		// Shows whether the data was written successfully.
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context); 
		dialogBuilder.setTitle("Kayıt");
		// commit writes synchronously, and its result decides which message is shown.
		if(editor.commit())
		{
			dialogBuilder.setMessage("Kayıt başarılı!");
			dialogBuilder.setIcon(R.drawable.check);
		}
		else
		{
			dialogBuilder.setMessage("Üzgünüm, bir hata oluştu.");
			dialogBuilder.setIcon(R.drawable.cross);
		}
		
		dialogBuilder.setPositiveButton("Tamam", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// The best-score labels and the list are refreshed only after the user presses
				// Tamam.
				setHighScoreTextArea(context, tvName, tvScore);
				showHighScoresInDialog(context);
			}
		});
		dialogBuilder.create().show();
	}
	
	// Checks for a new score which the user accomplished or not .
	// Method which accepts the current score, TextView's and Context object in order
	// to be able to show the relevant alert dialog. To show the dialog, Context object is required.
	// If the list is full and the score is not better than the last one, the user is told so;
	// otherwise the game over dialog for saving the score is shown.
	public static void checkForNewScore(Context context, int currentScore, TextView tvName, TextView tvScore)
	{
		SharedPreferences highScorePreferences = context.getSharedPreferences(Constants.PREF_KEY_HIGH_SCORES, Context.MODE_PRIVATE);
		int numberOfContents = 0, bestScore = 0;
		numberOfContents = highScorePreferences.getInt(Constants.PREF_KEY_NUM_CONTENTS, numberOfContents);
		// This reads the last stored score, which is the largest one kept. With no entries the key
		// is "score-1", which is missing, so it falls back to 0.
		bestScore = highScorePreferences.getInt(Constants.PREF_KEY_SCORE + (numberOfContents - 1), bestScore);
		
		// The save dialog is offered while there are fewer than 10 entries, or when the new score
		// is lower than the tenth. A last score of 0 also counts as having room.
		if(bestScore == 0 || numberOfContents < 10 || currentScore < bestScore)
		{
			GameOverDialogBuilder.buildDialog(context, currentScore, tvName, tvScore);
		}		
		else
		{
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
			dialogBuilder.setTitle("Oyun sona erdi.");
			dialogBuilder.setMessage("Malesef yüksek puanlar listesine giremediniz.");
			dialogBuilder.setIcon(R.drawable.cross);
			dialogBuilder.setPositiveButton("Tamam", null);
			
			dialogBuilder.create().show();
		}
	}
	
	// Clears the whole content of SharedPreferences file.
	// After clearing the SharedPreferences, commit method is called to write the change.
	public static void deleteScores(Context context, TextView tvName, TextView tvScore)
	{
		SharedPreferences high_scores = context.getSharedPreferences(Constants.PREF_KEY_HIGH_SCORES, Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = high_scores.edit();
		
		// Bütün verileri siliyor.
		
		editor.clear();
		// clear also removes the count, so isEmpty returns true afterwards.
		editor.commit();
		
		// Refreshing after the clear shows "Kayıt yok." and an empty score.
		setHighScoreTextArea(context, tvName, tvScore);
		
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setTitle("Silme durumu");
		dialogBuilder.setIcon(R.drawable.abc_ic_cab_done_holo_light);
		dialogBuilder.setMessage("Yüksek puanlar başarıyla silindi");
		dialogBuilder.setPositiveButton("Tamam", null);
		dialogBuilder.create().show();
	}
}
