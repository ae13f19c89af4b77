/*
 * Shows the main menu as a 10 by 10 crossword grid in which each of four menu words is picked by
 * sliding a finger along its letters, and loads a dictionary file in the background. onCreate
 * builds the grid, writes the words through writeStringToGridView and attaches a touch listener.
 * The listener tracks the chosen word with a touched flag and a next-cell index, and calls the
 * matching action method when the word is completed or the finger lifts. readWords fills public
 * static lists and maps on a worker thread, and each later onCreate joins that thread before
 * resetting them. The options menu, the back key and a banner ad are also handled here.
 */
package tr.edu.lanmevo.bilmuh.karakoc.bulmaca;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Main menu screen. Its static word stores belong to the class rather than one instance, and
 * readWords and onCreate refill them on each creation.
 */
public class MainActivity extends Activity {
    /**
     * Longest word length kept from the dictionary. It is also the highest index in the two
     * length-sorted lists, which hold BOYUT + 1 entries with null at index 0.
     */
    public static final int BOYUT = 5;

    /**
     * Words grouped by length: the list at index n holds the n-letter words in file order, and
     * index 0 is null so that the index equals the length.
     */
    public static ArrayList<ArrayList<String>> siraliKelimeler = new ArrayList<>();
    /**
     * Meanings parallel to siraliKelimeler: the same length index and the same position give the
     * meaning of that word.
     */
    public static ArrayList<ArrayList<String>> siraliKelimelerinAnlamlari = new ArrayList<>();
    /**
     * Maps each stored word to its position inside the list for its length, so its place in both
     * sorted lists can be looked up. Initial capacity is 100 and the load factor is 0.5; a
     * repeated word keeps the position of its latest occurrence.
     */
    public static Hashtable<String,Integer> table = new Hashtable<>(100,0.5f);
    /**
     * Stored words bucketed by first letter under the 29 keys put in onCreate. A word whose first
     * letter has no key goes into no bucket.
     */
    public static HashMap<String,ArrayList<Word>> hashMap = new HashMap<>();
    /**
     * The thread of the latest readWords call. A new creation waits for it before emptying the
     * static lists, so an earlier read never writes into the lists of a later one.
     */
    private static Thread wordsThread;
    public Button bYeniOyun, bAppName;
    public Button bSettings;
    public Button bYuksekPuanlar;
    public Button bCikis;
    public Handler thingsToDoAfterWordsRead = new Handler();
    public Handler progressHandler = new Handler();

    /**
     * Grid positions of the menu words, numbered row by row (position = row * 10 + column). Start
     * is the first letter, Next is the cell the finger must reach next, and Target is one step
     * past the last letter. For example, AYARLAR runs down from 7 in steps of 10, so its target is
     * 7 + 7 * 10 = 77.
     */
    int newGameStartIndex = 11;
    int settingsStartIndex = 7;
    int highScoresStartIndex = 12;
    int exitStartIndex = 60;
    /**
     * Each starting value is start plus one step (1 across, columnCount down), the same values
     * ACTION_UP resets them to.
     */
    int newGameNextIndex = 12;
    int settingsNextIndex = 17;
    int highScoresNextIndex = 22;
    int exitNextIndex = 61;
    int newGameTargetIndex = 20;
    int settingsTargetIndex = 77;
    int highScoresTargetIndex = 102;
    int exitTargetIndex = 65;
    /**
     * Set when a press lands on a word's first cell. The move and release branches test them in
     * this fixed order and act on the first one that is set.
     */
    boolean newGameTouched = false;
    boolean settingsTouched = false;
    boolean highScoresTouched = false;
    boolean exitTouched = false;
    int elapsedTime = 0;

    ExpandableHeightGridView mPuzzleGridView;
    int columnCount;
    /**
     * The dark color fills the grid background and marks selected cells; the light color fills
     * blocked cells and the screen background.
     */
    private int mPuzzleBackgroundColor = Constants.CROSSWORD_DARK_BLUE;
    private int mPuzzleBlockedGridColor = Constants.CROSSWORD_LIGHT_BLUE;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The join runs on the UI thread, so a new creation waits until the earlier read has
        // finished. An interrupt only prints its trace, and setup carries on.
        if (wordsThread != null) {
            try {
                wordsThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        //HashMap initialization
        hashMap.put("A", new ArrayList<Word>());
        // Each put replaces any list left from an earlier creation, so the buckets start empty.
        // This must follow the join, or the old thread could add words to the new lists.
        hashMap.put("B", new ArrayList<Word>());
        hashMap.put("C", new ArrayList<Word>());
        hashMap.put("Ç", new ArrayList<Word>());
        hashMap.put("D", new ArrayList<Word>());
        hashMap.put("E", new ArrayList<Word>());
        hashMap.put("F", new ArrayList<Word>());
        hashMap.put("G", new ArrayList<Word>());
        hashMap.put("Ğ", new ArrayList<Word>());
        hashMap.put("H", new ArrayList<Word>());
        hashMap.put("I", new ArrayList<Word>());
        hashMap.put("İ", new ArrayList<Word>());
        hashMap.put("J", new ArrayList<Word>());
        hashMap.put("K", new ArrayList<Word>());
        hashMap.put("L", new ArrayList<Word>());
        hashMap.put("M", new ArrayList<Word>());
        hashMap.put("N", new ArrayList<Word>());
        hashMap.put("O", new ArrayList<Word>());
        hashMap.put("Ö", new ArrayList<Word>());
        hashMap.put("P", new ArrayList<Word>());
        hashMap.put("R", new ArrayList<Word>());
        hashMap.put("S", new ArrayList<Word>());
        hashMap.put("Ş", new ArrayList<Word>());
        hashMap.put("T", new ArrayList<Word>());
        hashMap.put("U", new ArrayList<Word>());
        hashMap.put("Ü", new ArrayList<Word>());
        hashMap.put("V", new ArrayList<Word>());
        hashMap.put("Y", new ArrayList<Word>());
        hashMap.put("Z", new ArrayList<Word>());

        LinearLayout llActivityMain = findViewById(R.id.llActivityMain);
        llActivityMain.setBackgroundColor(mPuzzleBlockedGridColor);
        final TextView tvSlideToChoose = findViewById(R.id.tvSlideToChoose);
        tvSlideToChoose.setBackgroundColor(mPuzzleBackgroundColor);
        // Played on the hint label whenever a press misses every menu word's first cell.
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.sample_anim);

        // The start, next and target positions in the fields assume exactly ten columns.
        columnCount = 10;
        mPuzzleGridView = findViewById(R.id.gvMainMenu);
        mPuzzleGridView.setExpanded(true);
        mPuzzleGridView.setNumColumns(columnCount);
        mPuzzleGridView.setBackgroundColor(mPuzzleBackgroundColor);

        // Each position's view is requested once before the adapter is attached, because the loops
        // below read cells through getItemAtPosition and cast them to PuzzleGrid straight away.
        PuzzleAdapter mPuzzleAdapter = new PuzzleAdapter(this, columnCount);
        for (int i = 0; i < mPuzzleAdapter.getCount(); i++) {
            mPuzzleAdapter.getView(i, null, null);
        }
        // Marks every cell of the 10 by 10 board as clickable in the adapter's table.
        for (int i = 0; i < columnCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                mPuzzleAdapter.isClickable[i][j] = true;
            }
        }
        mPuzzleGridView.setAdapter(mPuzzleAdapter);

        // Every cell first gets the blocked color with black text; writeStringToGridView then
        // turns the word cells white.
        for (int i = 0; i < mPuzzleGridView.getCount(); i++) {
            ((PuzzleGrid) mPuzzleGridView.getItemAtPosition(i)).setBackgroundColor(mPuzzleBlockedGridColor);
            ((PuzzleGrid) mPuzzleGridView.getItemAtPosition(i)).setTextColor(Color.BLACK);
        }
        // The words cross like a crossword: cell 12 is the E of both YENİ OYUN and EN YÜKSEK, cell
        // 17 is the Y of YENİ OYUN and AYARLAR, and cell 62 is the K of EN YÜKSEK and ÇIKIŞ.
        // Because the shared letters match, the later writes leave the text unchanged.
        writeStringToGridView(mPuzzleGridView, "YENİ OYUN", newGameStartIndex, Constants.DIRECTION_ACROSS);
        writeStringToGridView(mPuzzleGridView, "EN YÜKSEK", highScoresStartIndex, Constants.DIRECTION_DOWN);
        writeStringToGridView(mPuzzleGridView, "AYARLAR", settingsStartIndex, Constants.DIRECTION_DOWN);
        writeStringToGridView(mPuzzleGridView, "ÇIKIŞ", exitStartIndex, Constants.DIRECTION_ACROSS);

        // A menu item is chosen by sliding across all of its letters, starting from the first one
        mPuzzleGridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                GridView gridView = (GridView) v;
                // The width of cell 0 is used as the size of every cell and is read again on each
                // event.
                final float gridSize = ((PuzzleGrid) gridView.getItemAtPosition(0)).getWidth();

                switch (event.getAction()) {
                    // On a press, only the first start cell that reports a hit sets its flag and
                    // turns dark. The extra size arguments differ by word but are passed straight
                    // to PuzzleGrid.isTouched.
                    case MotionEvent.ACTION_DOWN:
                        PuzzleGrid newGame = (PuzzleGrid) gridView.getItemAtPosition(newGameStartIndex);
                        PuzzleGrid settings = (PuzzleGrid) gridView.getItemAtPosition(settingsStartIndex);
                        PuzzleGrid highScores = (PuzzleGrid) gridView.getItemAtPosition(highScoresStartIndex);
                        PuzzleGrid exit = (PuzzleGrid) gridView.getItemAtPosition(exitStartIndex);
                        if (newGame.isTouched(event.getX(), event.getY(), gridSize, 0, gridSize, gridSize)) {
                            newGame.setSelected(mPuzzleBackgroundColor);
                            newGameTouched = true;
                        } else if (settings.isTouched(event.getX(), event.getY(), gridSize, gridSize, 0, gridSize)) {
                            settings.setSelected(mPuzzleBackgroundColor);
                            settingsTouched = true;
                        } else if (highScores.isTouched(event.getX(), event.getY(), 0, gridSize, gridSize, gridSize)) {
                            highScores.setSelected(mPuzzleBackgroundColor);
                            highScoresTouched = true;
                        } else if (exit.isTouched(event.getX(), event.getY(), 0, gridSize, gridSize, gridSize)) {
                            exit.setSelected(mPuzzleBackgroundColor);
                            exitTouched = true;
                        }
                        else {
                            // A press outside every start cell clears all flags and plays the hint
                            // animation.
                            newGameTouched = false;
                            settingsTouched = false;
                            highScoresTouched = false;
                            exitTouched = false;
                            tvSlideToChoose.startAnimation(anim);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Every cell of every word is reset to unselected, whether or not it was
                        // selected, so no highlight survives the release.
                        for (int i = newGameStartIndex; i < newGameTargetIndex; i++) {
                            ((PuzzleGrid) gridView.getItemAtPosition(i)).setUnselected();
                        }
                        for (int i = settingsStartIndex; i < settingsTargetIndex; i += columnCount) {
                            ((PuzzleGrid) gridView.getItemAtPosition(i)).setUnselected();
                        }
                        for (int i = highScoresStartIndex; i < highScoresTargetIndex; i += columnCount) {
                            ((PuzzleGrid) gridView.getItemAtPosition(i)).setUnselected();
                        }
                        for (int i = exitStartIndex; i < exitTargetIndex; i++) {
                            ((PuzzleGrid) gridView.getItemAtPosition(i)).setUnselected();
                        }

                        //PERFORMS CLICK
                        if (newGameTouched) {
                            // On release, any flag still set fires its action, whatever the next
                            // index has reached. A word completed during ACTION_MOVE already had
                            // its flag cleared there, so it does not fire twice.
                            onNewGameClicked();
                        } else if (settingsTouched) {
                            onSettingsClicked();
                        } else if (highScoresTouched) {
                            onHighScoresClick();
                        } else if (exitTouched) {
                            onExitClick();
                        }
                        newGameTouched = false;
                        settingsTouched = false;
                        highScoresTouched = false;
                        exitTouched = false;
                        // Resets each next index to the cell after the start, ready for the next
                        // slide.
                        newGameNextIndex = newGameStartIndex + 1;
                        settingsNextIndex = settingsStartIndex + columnCount;
                        highScoresNextIndex = highScoresStartIndex + columnCount;
                        exitNextIndex = exitStartIndex + 1;
                        break;
                    // Only the word whose flag is set follows the finger, and each move event
                    // advances or retreats it by at most one cell.
                    case MotionEvent.ACTION_MOVE:
                        if (newGameTouched) {
                            // The action fires on the first move after the last letter was
                            // selected. For example, once cell 19, the final N of YENİ OYUN, is
                            // selected, next becomes 20 equal to the target, and the following
                            // move fires.
                            if (newGameNextIndex == newGameTargetIndex) {
                                onNewGameClicked();
                                newGameTouched = false;
                                break;
                            }
                            // Reaching the expected next cell selects it and moves the expectation
                            // one cell to the right.
                            if (((PuzzleGrid) gridView.getItemAtPosition(newGameNextIndex)).isTouched(event.getX(), event.getY(), 0, gridSize)) {
                                ((PuzzleGrid) gridView.getItemAtPosition(newGameNextIndex)).setSelected(mPuzzleBackgroundColor);
                                newGameNextIndex++;
                            } else {
                                // Moving back onto the cell two behind next unselects the most
                                // recent letter. With next at 12 this checks cell 10, left of the
                                // start, so touching it unselects the start cell and sets next to
                                // 11. The >= 2 guard keeps the index from going negative.
                                if (newGameNextIndex >= 2 && ((PuzzleGrid) gridView.getItemAtPosition(newGameNextIndex - 2)).isTouched(event.getX(), event.getY(), 0, gridSize)) {
                                    ((PuzzleGrid) gridView.getItemAtPosition(newGameNextIndex - 1)).setUnselected();
                                    newGameNextIndex--;
                                }
                            }
                        } else if (settingsTouched) {
                            if (settingsNextIndex == settingsTargetIndex) {
                                onSettingsClicked();
                                settingsTouched = false;
                                break;
                            }
                            // Down words use the same scheme, stepping by columnCount and passing
                            // the size arguments in swapped order.
                            if (((PuzzleGrid) gridView.getItemAtPosition(settingsNextIndex)).isTouched(event.getX(), event.getY(), gridSize, 0)) {
                                ((PuzzleGrid) gridView.getItemAtPosition(settingsNextIndex)).setSelected(mPuzzleBackgroundColor);
                                settingsNextIndex = settingsNextIndex + columnCount;
                            } else {
                                // The guard keeps the index two rows back from going negative. For
                                // AYARLAR, next starts at 17, below 20, so going back is only
                                // possible once next reaches 27, which checks cell 7.
                                if (settingsNextIndex >= columnCount * 2 && ((PuzzleGrid) gridView.getItemAtPosition(settingsNextIndex - columnCount * 2)).isTouched(event.getX(), event.getY(), gridSize, 0)) {
                                    ((PuzzleGrid) gridView.getItemAtPosition(settingsNextIndex - columnCount)).setUnselected();
                                    settingsNextIndex = settingsNextIndex - columnCount;
                                }
                            }
                        } else if (highScoresTouched) {
                            // Same as AYARLAR, from 12 down to the target 102. The check here
                            // comes before any cell lookup, so position 102 is never read.
                            if (highScoresNextIndex == highScoresTargetIndex) {
                                onHighScoresClick();
                                highScoresTouched = false;
                                break;
                            }
                            if (((PuzzleGrid) gridView.getItemAtPosition(highScoresNextIndex)).isTouched(event.getX(), event.getY(), gridSize, 0)) {
                                ((PuzzleGrid) gridView.getItemAtPosition(highScoresNextIndex)).setSelected(mPuzzleBackgroundColor);
                                highScoresNextIndex = highScoresNextIndex + columnCount;
                            } else {
                                if (highScoresNextIndex >= columnCount * 2 && ((PuzzleGrid) gridView.getItemAtPosition(highScoresNextIndex - columnCount * 2)).isTouched(event.getX(), event.getY(), gridSize, 0)) {
                                    ((PuzzleGrid) gridView.getItemAtPosition(highScoresNextIndex - columnCount)).setUnselected();
                                    highScoresNextIndex = highScoresNextIndex - columnCount;
                                }
                            }
                        } else if (exitTouched) {
                            // Same as YENİ OYUN, across cells 60 to 64 with target 65.
                            if (exitNextIndex == exitTargetIndex) {
                                onExitClick();
                                exitTouched = false;
                                break;
                            }
                            if (((PuzzleGrid) gridView.getItemAtPosition(exitNextIndex)).isTouched(event.getX(), event.getY(), 0, gridSize)) {
                                ((PuzzleGrid) gridView.getItemAtPosition(exitNextIndex)).setSelected(mPuzzleBackgroundColor);
                                exitNextIndex++;
                            } else {
                                if (exitNextIndex >= 2 && ((PuzzleGrid) gridView.getItemAtPosition(exitNextIndex - 2)).isTouched(event.getX(), event.getY(), 0, gridSize)) {
                                    ((PuzzleGrid) gridView.getItemAtPosition(exitNextIndex - 1)).setUnselected();
                                    exitNextIndex--;
                                }
                            }
                        }

                        break;
                }
                // Returning false leaves the event to the grid's own touch handling as well.
                return false;
            }
        });

        // Starts the background dictionary read only after the grid is set up; the menu is usable
        // while it runs.
        readWords();

        // Initializes the mobile ads library and loads a banner into the adView.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


    }

    /**
     * Writes one character per cell from puzzleIndex, moving right across one row or down by
     * columnCount for each letter. No bounds are checked, so the caller must choose a start where
     * the whole string fits on the board.
     */
    private void writeStringToGridView(ExpandableHeightGridView gridView, String string, int puzzleIndex, int direction) {
        // The font is loaded from assets on every call, four times during onCreate.
        Typeface buttonTextFont = Typeface.createFromAsset(getAssets(), "snap-itc.ttf");

        switch (direction) {
            case Constants.DIRECTION_ACROSS:
                int i = puzzleIndex;
                for (int stringIndex = 0; stringIndex < string.length(); stringIndex++) {
                    PuzzleGrid theGrid = (PuzzleGrid) gridView.getItemAtPosition(i);
                    // Each character, including a space, becomes the text of its own cell.
                    theGrid.setText(string.charAt(stringIndex) + "");
                    theGrid.setBackgroundColor(Color.WHITE);
                    theGrid.setTypeface(buttonTextFont);
                    theGrid.setGravity(Gravity.CENTER);
                    theGrid.setTextSize(22);

                    i++;
                }
                break;
            case Constants.DIRECTION_DOWN:
                i = puzzleIndex;
                for (int stringIndex = 0; stringIndex < string.length(); stringIndex++) {
                    PuzzleGrid theGrid = (PuzzleGrid) gridView.getItemAtPosition(i);
                    theGrid.setText(string.charAt(stringIndex) + "");
                    theGrid.setBackgroundColor(Color.WHITE);
                    theGrid.setTypeface(buttonTextFont);
                    theGrid.setGravity(Gravity.CENTER);
                    theGrid.setTextSize(22);


                    // Stepping by columnCount moves to the same column on the next row, for
                    // example 7, 17, 27 for AYARLAR.
                    i += columnCount;

                }
                break;
        }
    }

    /**
     * Offers the sizes 3x3, 4x4 and 5x5, then starts the game screen through an implicit GAME
     * intent carrying the chosen index.
     */
    private void onNewGameClicked() {
        CharSequence[] gameModeItems = new CharSequence[]{"3x3", "4x4", "5x5"};
        // A mutable holder is needed because the anonymous listeners can capture only final
        // locals. The choice listener writes the index and the OK listener reads it.
        final MutableInteger selectedChoice = new MutableInteger();
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Bulmaca boyutunu seçin")
                .setSingleChoiceItems(gameModeItems, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedChoice.setValue(which);
                    }
                })
                .setNegativeButton("İptal", null)
                .setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(MainActivity.this, "Bulmaca oluşturuluyor...", Toast.LENGTH_SHORT).show();
                        Intent gameIntent = new Intent("android.intent.action.GAME");
                        // Sent as a string: 0 for 3x3, 1 for 4x4 and 2 for 5x5.
                        gameIntent.putExtra("oyun_tipi", Integer.toString(selectedChoice.getValue()));
                        // Sets this activity's result to OK with its own launching intent before
                        // the game screen opens.
                        setResult(Activity.RESULT_OK, getIntent());
                        startActivity(gameIntent);
                    }
                })
                .create();
        dialog.show();

    }

    private void onSettingsClicked() {
        Intent settings = new Intent(this, Settings.class);
        startActivity(settings);
    }

    /**
     * The high scores dialog is built entirely by HighScores.
     */
    private void onHighScoresClick() {
        HighScores.showHighScoresInDialog(this);
    }

    /**
     * Exiting from the grid asks for confirmation, the same as the back key.
     */
    private void onExitClick() {
        showExitDialog();
    }

    /**
     * Resets the length-sorted lists and then fills them, the table and the letter buckets on a
     * new thread, so the method returns before any word is read.
     */
    private void readWords() {
        siraliKelimeler.clear();
        siraliKelimelerinAnlamlari.clear();
        // The null slot at index 0 makes a word's length its index, so 4-letter words go into the
        // list at index 4.
        siraliKelimeler.add(null);//"null word" for index = 0
        siraliKelimelerinAnlamlari.add(null);
        for (int i = 1; i <= BOYUT; i++) {
            siraliKelimeler.add(new ArrayList<String>());
            siraliKelimelerinAnlamlari.add(new ArrayList<String>());
        }

                // Saved in the static field so the next onCreate can join it before clearing these
                // lists.
                wordsThread = new Thread() {
            public void run() {
                String sBuffer;
                String bufferKelime;
                String bufferAnlam;
                    // Try-with-resources closes both readers when the loop ends or an IOException
                    // is thrown.
                    try (InputStreamReader isr = new InputStreamReader(getResources().openRawResource(R.raw.sozluk));
                         BufferedReader in = new BufferedReader(isr)) {
                        // Each line holds a word, a space, then the word's meaning
                        while ((sBuffer = in.readLine()) != null) {
                            bufferKelime = null;
                            bufferAnlam = null;
                            // Splits at the first space only. For example, "kedi evcil hayvan"
                            // gives the word "kedi" and the meaning "evcil hayvan".
                            for (int i=0; i<sBuffer.length(); i++) {
                                if (sBuffer.charAt(i) == ' ') {
                                    bufferKelime = sBuffer.substring(0, i);
                                    bufferAnlam = sBuffer.substring(i + 1, sBuffer.length());
                                    break;
                                }
                            }
                            // A line without a space, such as a blank line, has no word and
                            // meaning, and is skipped.
                            if (bufferKelime == null) {
                                continue;
                            }
                            for (int z=0; z<bufferKelime.length(); z++) {
                                if (bufferKelime.charAt(z) == ' ') {
                                    String kelimeBir = bufferKelime.substring(0,z);
                                    String kelimeIki = bufferKelime.substring(z+1,bufferKelime.length());
                                    bufferKelime = kelimeBir + kelimeIki;
                                }
                            }
                            // Lowercase i becomes dotted capital İ before upper-casing. Otherwise
                            // toUpperCase in a non-Turkish default locale would turn "bir" into
                            // "BIR" instead of "BİR", and the word would land in the wrong bucket.
                            if (bufferKelime.contains("i")) {
                                bufferKelime = bufferKelime.replace('i', 'İ');
                            }
                            bufferKelime = bufferKelime.toUpperCase();
                            // Meanings are normalized to end with a period, so "evcil hayvan" is
                            // stored as "evcil hayvan.".
                            if (!bufferAnlam.endsWith(".")) {
                                bufferAnlam = bufferAnlam + ".";
                            }
                            // Words longer than BOYUT are dropped, because the sorted lists only
                            // have indexes 1 to BOYUT.
                            if (bufferKelime.length() <= BOYUT) {
                                siraliKelimeler.get(bufferKelime.length()).add(bufferKelime);
                                siraliKelimelerinAnlamlari.get(bufferKelime.length()).add(bufferAnlam);

                                // The table stores the index just appended. For example, when the
                                // third 4-letter word is added, the list at index 4 has size 3, so
                                // the value is 2.
                                table.put(bufferKelime, siraliKelimeler.get(bufferKelime.length()).size() - 1);
                                // A word starts with one letter, so at most one of these tests
                                // matches; the letter picks the bucket.
                                if (bufferKelime.startsWith("A")) {
                                    MainActivity.hashMap.get("A").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("B")) {
                                    MainActivity.hashMap.get("B").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("C")) {
                                    MainActivity.hashMap.get("C").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("Ç")) {
                                    MainActivity.hashMap.get("Ç").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("D")) {
                                    MainActivity.hashMap.get("D").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("E")) {
                                    MainActivity.hashMap.get("E").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("F")) {
                                    MainActivity.hashMap.get("F").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("G")) {
                                    MainActivity.hashMap.get("G").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("Ğ")) {
                                    MainActivity.hashMap.get("Ğ").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("H")) {
                                    MainActivity.hashMap.get("H").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("I")) {
                                    MainActivity.hashMap.get("I").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("İ")) {
                                    MainActivity.hashMap.get("İ").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("J")) {
                                    MainActivity.hashMap.get("J").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("K")) {
                                    MainActivity.hashMap.get("K").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("L")) {
                                    MainActivity.hashMap.get("L").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("M")) {
                                    MainActivity.hashMap.get("M").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("N")) {
                                    MainActivity.hashMap.get("N").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("O")) {
                                    MainActivity.hashMap.get("O").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("Ö")) {
                                    MainActivity.hashMap.get("Ö").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("P")) {
                                    MainActivity.hashMap.get("P").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("R")) {
                                    MainActivity.hashMap.get("R").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("S")) {
                                    MainActivity.hashMap.get("S").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("Ş")) {
                                    MainActivity.hashMap.get("Ş").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("T")) {
                                    MainActivity.hashMap.get("T").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("U")) {
                                    MainActivity.hashMap.get("U").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("Ü")) {
                                    MainActivity.hashMap.get("Ü").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("V")) {
                                    MainActivity.hashMap.get("V").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("Y")) {
                                    MainActivity.hashMap.get("Y").add(new Word(bufferKelime, bufferAnlam));
                                }
                                if (bufferKelime.startsWith("Z")) {
                                    MainActivity.hashMap.get("Z").add(new Word(bufferKelime, bufferAnlam));
                                }

                            }
                        }

                    } catch (IOException e) {
                        // Reading stops at the first IOException; the words read before it stay in
                        // the lists.
                        e.printStackTrace();
                    }
        }
    };
        // The thread runs on its own; nothing in this class waits for it except a later onCreate.
        wordsThread.start();
    }
    private void toast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Inflates the options menu with the settings and help items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main_menu, menu);
        return super.onCreateOptionsMenu(menu);

    }

    /**
     * The back key asks for confirmation instead of closing the menu at once.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Confirmation finishes this activity; cancel only closes the dialog.
     */
    private void showExitDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Çıkış")
                .setIcon(R.drawable.exit)
                .setMessage("Oyundan çıkmak istediğinize emin misiniz?")
                .setNegativeButton("İptal", null)
                .setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create().show();

    }

    /**
     * Settings opens the same screen as the AYARLAR word, and help shows how to start and play a
     * game. True is returned for every item, including ones not matched here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.settings:
                Intent settings = new Intent(this, Settings.class);
                startActivity(settings);
                break;
            case R.id.help:
                new AlertDialog.Builder(this)
                        .setTitle("Yardım")
                        .setIcon(R.drawable.ic_action_help)
                        .setMessage("Ana menüde Yeni Oyun'a dokunun, açılan ekranda " +
                                "bulmaca boyutunu seçtikten sonra Tamam'a dokunun. Oyun açıldıktan sonra, cevaplamak istediğiniz " +
                                "kelimenin ilk harfinin bulunduğu kutucuğa dokunun ve açılan ekranda kelimenin yönünü seçtikten " +
                                "sonra cevabınızı girin ve Tamam'a dokunun.")
                        .setPositiveButton("Tamam", null)
                        .create().show();
                break;

        }
        return true;
    }
}
