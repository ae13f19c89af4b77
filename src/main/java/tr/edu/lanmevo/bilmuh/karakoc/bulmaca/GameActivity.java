/*
 * Runs one crossword game. It builds a puzzle of BOYUT by BOYUT cells off the main thread, then
 * shows it in a grid with an extra header row and column, lists the across and down clues, and
 * checks typed answers through an answer dialog. createPuzzle resets all per-game state in
 * initializeComponents, lets PuzzleCreator fill mPuzzleMatrix and the two word lists on a worker
 * thread, and posts the UI setup back to the main thread. Clicks on cells and on clues both lead
 * to onPuzzleGridClicked; each correct answer writes letters into mPuzzleMatrixCompleted, turns
 * triangles green and fades clues, and the game is won when every word is complete. The pause
 * menu, the give-up button, the back and home buttons, and results from other screens drive the
 * stopwatch, the mGameOver flag and the start of a fresh puzzle.
 */
package tr.edu.lanmevo.bilmuh.karakoc.bulmaca;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * The activity is itself the listener for grid cell clicks and long clicks, for the pause and
 * give-up buttons, and for item clicks in the pause menu dialog, so each callback below is shared
 * by several views.
 */
public class GameActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener,
        AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener {
    /**
     * Letter patterns of the down and across words last opened in the answer dialog, with '_' for
     * each unsolved cell. They are written just before each AnswerDialogBuilder is made; when a
     * cell starts only one word, the other field keeps its older value.
     */
    public static String cikanHarflerYukaridanString;
    public static String cikanHarflerSoldanString;
    public static Word cevap_soldanSaga = new Word();
    public static Word cevap_yukaridanAsagi = new Word();
    private ExpandableHeightGridView mPuzzleGridView = null;
    private PuzzleAdapter mPuzzleAdapter = null;
    private ProgressDialog mPuzzlePreparingDialog = null;
    private PausableChronometer mChronometer = null;
    private LinearLayout llQuestionArea = null;
    private Button bGiveUp = null;
    private Button bPauseGame = null;
    private TextView tvBestName = null;
    private TextView tvBestScore = null;
    private AlertDialog mPauseMenuDialog = null;

    /**
     * Side length of the playable area; the grid itself is BOYUT + 1 wide because row 0 and column
     * 0 hold the clue numbers.
     */
    private int BOYUT;/* boyut*boyut lik bulmaca */
    private int mPuzzleBackgroundColor = Constants.CROSSWORD_DARK_BLUE;
    private int mPuzzleBlockedGridColor = Constants.CROSSWORD_LIGHT_BLUE;
    private int mPuzzleNumberColor = Color.BLACK;
    private int mPuzzleFirstGridLineColor = Constants.CROSSWORD_DARK_BLUE;
    private int mGameType;
    /**
     * Full solution letters from PuzzleCreator; after generation, every cell that no word uses
     * holds Constants.BLOCKED.
     */
    private char[][] mPuzzleMatrix;
    /**
     * Letters the player has already earned, Constants.EMPTY elsewhere; answer checks,
     * found-letter hints and the win count all read this matrix.
     */
    private char[][] mPuzzleMatrixCompleted;
    /**
     * Clue TextView for the word that starts at [row][column], with the third index being the
     * direction constant, so those constants must be valid indexes 0 or 1.
     */
    private TextView[][][] mPuzzleQuestionViewMatrix;
    /**
     * Per-cell caches of bitmap, drawable and canvas used for triangle drawing, indexed by a
     * word's start cell and created lazily in getCanvasOfGrid.
     */
    private Drawable[][] puzzleDrawableMatrix;
    private Bitmap[][] puzzleBitmapMatrix;
    private Canvas[][] puzzleCanvasMatrix;
    /**
     * Word starting at [row][column] in each direction; an entry is set to null once that word is
     * answered correctly, which is what stops its dialog from opening again.
     */
    private Word[][][] mPuzzleWordMatrix;
    /**
     * True once the posted UI setup has finished; onPause uses it so that no pause menu appears
     * while the puzzle is still being built.
     */
    private boolean mPuzzleIsReady = false;
    /**
     * mGameOver switches the pause button into a new-game button and silences the automatic pause
     * menu; mPausePressed marks a pause the player asked for, so onPause does not show the menu a
     * second time.
     */
    private boolean mGameOver = false, mPausePressed = false;
    // cevabi kabul edilecek kelimeler
    private ArrayList<ArrayList<Word>> mAcrossWords = new ArrayList<ArrayList<Word>>();
    /**
     * Outer index i of both lists is the clue number i + 1, and each inner list holds the words
     * under that number; the code reads indexes 0 to BOYUT - 1, so PuzzleCreator must leave BOYUT
     * inner lists in each.
     */
    private ArrayList<ArrayList<Word>> mDownWords = new ArrayList<ArrayList<Word>>();
    /**
     * Flat list of every word in both directions, filled by mergeDownAndAcrossWords; its size is
     * the target for the win check.
     */
    private ArrayList<Word> mAllWords = new ArrayList<Word>();
    /**
     * Preference switches: tap a clue to open its answer dialog, and long-press a clue to share
     * it; both default to true.
     */
    boolean mOpenDialogOnClick;
    boolean mAskFriendOnLongClick;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set before anything below looks up views by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game);

        /*
         * Set custom layout in ActionBar
		 */

        ActionBar actionBar = getActionBar();
        actionBar.setCustomView(R.layout.game_action_bar_view);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);

        // Both options are read once per activity, so a preference change only applies to clue
        // views built after the next onCreate.
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        mOpenDialogOnClick = preferences.getBoolean(
                getString(R.string.pref_key_open_dialog), true);
        mAskFriendOnLongClick = preferences.getBoolean(
                getString(R.string.pref_key_ask_friend), true);

        // The launching intent must carry "oyun_tipi" as a decimal string; a value matching none
        // of the three modes leaves BOYUT at its default of 0.
        mGameType = Integer.parseInt(getIntent().getExtras().getString("oyun_tipi"));
        switch (mGameType) {
            case Constants.GAME_MODE_THREE_TO_THREE:
                BOYUT = 3;
                break;
            case Constants.GAME_MODE_FOUR_TO_FOUR:
                BOYUT = 4;
                break;
            case Constants.GAME_MODE_FIVE_TO_FIVE:
                BOYUT = 5;
                break;
        }

        // Puzzle generation starts right away; the UI is finished asynchronously inside
        // createPuzzle.
        createPuzzle();
    }

    /*
     * Initializes some object
     */

    @SuppressWarnings("deprecation")
    private void initializeComponents() {
        // Runs again for every new puzzle, so the word lists are cleared and every matrix is
        // reallocated at the new BOYUT; without this, words and cached bitmaps from the last game
        // would leak into the next one.
        mAcrossWords.clear();
        mDownWords.clear();
        mAllWords.clear();
        mPuzzleMatrix = new char[BOYUT][BOYUT];
        mPuzzleMatrixCompleted = new char[BOYUT][BOYUT];
        mPuzzleWordMatrix = new Word[BOYUT][BOYUT][2];
        mPuzzleQuestionViewMatrix = new TextView[BOYUT][BOYUT][2];
        puzzleDrawableMatrix = new Drawable[BOYUT][BOYUT];
        puzzleBitmapMatrix = new Bitmap[BOYUT][BOYUT];
        puzzleCanvasMatrix = new Canvas[BOYUT][BOYUT];

        mChronometer = findViewById(R.id.chronometer);
        mChronometer.setTypeface(Typeface.createFromAsset(getAssets(),
                Constants.UBUNTU_MONO_TYPEFACE));
        mPuzzleGridView = findViewById(R.id.gvBulmaca);
        mPuzzleGridView.setExpanded(true);
        // One extra column and a matching adapter size make room for the header row and column;
        // position = (BOYUT + 1) * row + column over the full grid.
        mPuzzleGridView.setNumColumns(BOYUT + 1);
        mPuzzleGridView.setBackgroundColor(mPuzzleBackgroundColor);
        mPuzzleAdapter = new PuzzleAdapter(this, BOYUT + 1);
        mPuzzleGridView.setAdapter(mPuzzleAdapter);
        mPuzzleGridView.setOnItemClickListener(this);
        mPuzzleGridView.setOnItemLongClickListener(this);

        llQuestionArea = findViewById(R.id.questionArea);
        // Clues from an earlier game are removed here because refreshQuestionArea only appends.
        llQuestionArea.removeAllViews();
        // Drawable alpha runs from 0 to 255, so 60 leaves the background about a quarter opaque.
        llQuestionArea.getBackground().setAlpha(60);

        tvBestName = findViewById(R.id.tvEnYuksekSkorIsim);
        tvBestScore = findViewById(R.id.tvEnYuksekSkor);
        bPauseGame = findViewById(R.id.bDuraklatYeniOyun);
        bGiveUp = findViewById(R.id.bPesEt);
        findViewById(R.id.llButtonArea)
                .setBackgroundColor(mPuzzleBackgroundColor);
        bPauseGame.setTypeface(Typeface.createFromAsset(getAssets(),
                Constants.UBUNTU_MONO_TYPEFACE));
        bGiveUp.setTypeface(Typeface.createFromAsset(getAssets(),
                Constants.UBUNTU_MONO_TYPEFACE));

        bPauseGame.setOnClickListener(this);
        bGiveUp.setOnClickListener(this);

        HighScores.setHighScoreTextArea(this, tvBestName, tvBestScore);

        // The pause menu sends its item clicks to onClick(DialogInterface, int) of this activity;
        // the show and dismiss listeners below make opening the menu freeze the stopwatch and
        // closing it resume the count.
        mPauseMenuDialog = PauseMenuDialogBuilder.createDialog(this, this);

        mPauseMenuDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // pause the chronometer when the dialog is shown
                mChronometer.stop();
            }
        });
        mPauseMenuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // start the chronometer when the dialog is dismissed
                mChronometer.start();
            }
        });


        findViewById(R.id.llHighScoreArea)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HighScores.showHighScoresInDialog(GameActivity.this);
                    }
                });

        // The delete-history long-press is only attached when scores exist at the moment this
        // runs; a history that gains scores later gets no such listener until the next
        // initialization.
        if (!HighScores.isEmpty(this)) {
            findViewById(R.id.llHighScoreArea)
                    .setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            new AlertDialog.Builder(GameActivity.this)
                                    .setTitle("Silmeyi onayla")
                                    .setIcon(R.drawable.abc_ic_clear_normal)
                                    .setMessage(
                                            "Yüksek puanlar geçmişini silmek istediğinize emin misiniz?")
                                    .setNegativeButton("İptal", null)
                                    .setPositiveButton("Evet",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(
                                                        DialogInterface dialog,
                                                        int which) {
                                                    HighScores.deleteScores(
                                                            GameActivity.this,
                                                            tvBestName,
                                                            tvBestScore);
                                                }
                                            }).create().show();

                            return true;
                        }
                    });

        }

    }

    // Gridview taki satir ve sutunlari
    // bir dizi seklinde anlamlandirmak icin kullanacagimiz fonksiyon
    private int getItemPosition(int satirNo, int sutunNo) {
        // Maps a puzzle cell to its grid position past the header row and column; with BOYUT = 4,
        // cell (0, 0) gives 6 and cell (2, 3) gives 5 * 3 + 4 = 19.
        return ((1 + sutunNo) + (BOYUT + 1) * (1 + satirNo));
    }

    /**
     * Copies a solved word letter by letter into mPuzzleMatrixCompleted and onto the matching
     * cells, so crossing words can then be checked against those letters.
     */
    private void addWordToPuzzle(Word kelime) {
        if (kelime.yon == Constants.DIRECTION_DOWN) {
            // var olan kelimeyi uzeri cizilmemis bulmaca
            // dizisine yaz
            int position = getItemPosition(kelime.satirNo, kelime.sutunNo);
            // A down word moves one full grid row per letter; with BOYUT = 4, a three-letter down
            // word at (0, 2) touches positions 8, 13 and 18.
            for (int i = 0; i < kelime.string.length(); i++, position += BOYUT + 1) {
                mPuzzleMatrixCompleted[kelime.satirNo + i][kelime.sutunNo] = kelime.string
                        .charAt(i);
                PuzzleGrid thePuzzleGrid = (PuzzleGrid) mPuzzleGridView
                        .getItemAtPosition(position);
                // A null item skips only the on-screen text; the completed matrix is still
                // updated.
                if (thePuzzleGrid != null) {
                    thePuzzleGrid.setText("" + kelime.string.charAt(i));
                }
            }
        } else {
            // var olan kelimeyi uzeri cizilmemis bulmaca
            // dizisine yaz
            int position = getItemPosition(kelime.satirNo, kelime.sutunNo);
            // An across word moves one position per letter along the same row.
            for (int i = 0; i < kelime.string.length(); i++, position++) {
                mPuzzleMatrixCompleted[kelime.satirNo][kelime.sutunNo + i] = kelime.string
                        .charAt(i);
                PuzzleGrid thePuzzleGrid = (PuzzleGrid) mPuzzleGridView
                        .getItemAtPosition(position);
                if (thePuzzleGrid != null) {
                    thePuzzleGrid.setText("" + kelime.string.charAt(i));
                }
            }
        }
    }

    // bulmaca ayri bir thread'de olusturulur, sonrasinda
    // arayuz islemleri Handler ile ana thread'de yapilir
    private void createPuzzle() {
        // Resets views and state first, so the progress dialog and the stopwatch below belong to
        // the new puzzle.
        initializeComponents();
        mPuzzlePreparingDialog = new ProgressDialog(this);
        mPuzzlePreparingDialog
                .setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mPuzzlePreparingDialog.setTitle("Bulmaca hazırlanıyor...");
        mPuzzlePreparingDialog.setMessage("Lütfen bekleyin");
        // The spinner cannot be dismissed by the player; onPause dismisses it and closes the
        // activity if the player leaves while it is showing.
        mPuzzlePreparingDialog.setCancelable(false);
        mPuzzlePreparingDialog.show();
        // The stopwatch is zeroed now but only started in the posted block, so time spent
        // generating is never counted.
        mChronometer.reset();

        // Created here on the main thread, so the Runnable posted from the worker thread runs on
        // the main thread, where views may be touched.
        final Handler thingsToDoAfterPuzzleSolved = new Handler();
        final Thread puzzleSolverThread = new Thread() {
            @Override
            public void run() {
                // Fills mPuzzleMatrix and the two word lists on the worker thread; nothing else
                // reads them until the post below.
                PuzzleCreator.create(mPuzzleMatrix, BOYUT, mAcrossWords,
                        mDownWords);
                mPuzzlePreparingDialog.dismiss();

                // Every view change after generation happens inside this Runnable.
                thingsToDoAfterPuzzleSolved.post(new Runnable() {
                    @Override
                    public void run() {
                        // Cells that no word uses become BLOCKED, and the player's matrix starts
                        // out all EMPTY.
                        for (int i = 0; i < BOYUT; i++) {
                            for (int j = 0; j < BOYUT; j++) {
                                // bos kareleri '#' ile doldur
                                if (mPuzzleMatrix[i][j] == Constants.EMPTY) {
                                    mPuzzleMatrix[i][j] = Constants.BLOCKED;
                                }
                                mPuzzleMatrixCompleted[i][j] = Constants.EMPTY;
                            }
                        }
                        // Restores the pause label and the give-up button, since a game that ended
                        // turned them into "Yeni Oyun" and a faded, disabled button.
                        bPauseGame.setText("Duraklat");
                        bGiveUp.setEnabled(true);
                        setViewAlpha(bGiveUp, 1.0f);
                        mPuzzleIsReady = true;
                        mGameOver = false;
                        mChronometer.start();

                        // Must run first: it sets each word's direction and fills mAllWords and
                        // mPuzzleWordMatrix, which the clue list, the triangles and the clickable
                        // cells below all read.
                        mergeDownAndAcrossWords();

                        // soru alanina sorulari yaz
                        refreshQuestionArea();
                        // puzzlegrid lerin uzerine soru sayilarini yaz
                        initializePuzzleGrids();

                        // Called last, after the adapter exists and mAllWords is complete.
                        setGridEnabilities();
                        Toast.makeText(GameActivity.this,
                                "Bulmaca oluşturuldu, iyi eğlenceler",
                                Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };

        puzzleSolverThread.start();
    }

    /**
     * Builds both clue lists: a heading, then one vertical block per clue number with one
     * clickable line per word, and it registers each line in mPuzzleQuestionViewMatrix so later
     * code can fade it.
     */
    private void refreshQuestionArea() {
        // **************SOLDAN SAGA***************//
        TextView accrossHeading = new TextView(GameActivity.this);
        accrossHeading.setText("Soldan Sağa");
        accrossHeading.setTextSize(20);
        accrossHeading.setTextColor(Constants.CROSSWORD_LIGHT_BLUE);
        accrossHeading.setTypeface(Typeface.createFromAsset(getAssets(),
                Constants.UBUNTU_MONO_TYPEFACE));
        accrossHeading.setPadding(10, 5, 10, 5);
        llQuestionArea.addView(accrossHeading);
        for (int i = 0; i < BOYUT; i++) {
            // bir soruya ait alt sorulari barindiran layout
            LinearLayout questionLayout = new LinearLayout(GameActivity.this);
            questionLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            questionLayout.setOrientation(LinearLayout.VERTICAL);

            // eger bir satirda a) b) c) seklinde altsorular varsa useLetter true
            boolean useLetter = mAcrossWords.get(i).size() >= 2;

            // A number with two or more words gets lettered sub-clues; j + 97 is the character
            // code of 'a', so the second word under clue 2 is shown as "2-b.", while a single word
            // is just "2.".
            for (int j = 0; j < mAcrossWords.get(i).size(); j++) {
                final Word currentWord = mAcrossWords.get(i).get(j);

                String numberOfQuestion;
                if (useLetter) {
                    numberOfQuestion = String.format("%d-%c.", i + 1, j + 97);
                } else {
                    numberOfQuestion = String.format("%d.", i + 1);
                }

                TextView newQuestion = new TextView(GameActivity.this);
                newQuestion.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                newQuestion.setClickable(true);
                newQuestion.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // The clue number is coloured through an HTML font tag and the word's meaning
                // follows as plain text.
                newQuestion.setText(Html
                        .fromHtml("<font color = \"#33B5E5\">"
                                + numberOfQuestion + "</font> "
                                + mAcrossWords.get(i).get(j).anlam));
                newQuestion.setTextSize(20);
                newQuestion.setTypeface(Typeface.createFromAsset(getAssets(),
                        Constants.UBUNTU_MONO_TYPEFACE));
                newQuestion
                        .setBackgroundResource(R.drawable.abc_list_selector_holo_light);
                newQuestion.setPadding(10, 5, 10, 5);

                // Tapping a clue opens the same dialog as tapping its start cell, but passes this
                // word's direction so the dialog can favour it when two words share that cell.
                if (mOpenDialogOnClick) {
                    newQuestion
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same formula as getItemPosition: with BOYUT = 5, a word at
                                    // row 1, column 2 maps to 6 * 2 + 3 = 15.
                                    int itemPosition = (BOYUT + 1)
                                            * (currentWord.satirNo + 1)
                                            + currentWord.sutunNo + 1;
                                    onPuzzleGridClicked(itemPosition,
                                            currentWord.yon);
                                }
                            });
                }

                // A long press shares the clue as plain text through the system chooser, including
                // its length and the letters found so far from getFoundLettersOf.
                if (mAskFriendOnLongClick) {
                    newQuestion
                            .setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    Intent sharingIntent = new Intent(
                                            Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    String shareBody = "Bulmaca'da çözemediğim bi soru var, yardımcı olur musun? Soru şöyle: \""
                                            + currentWord.anlam
                                            + "\", "
                                            + currentWord.string.length()
                                            + " harfli bir kelime: \""
                                            + getFoundLettersOf(currentWord)
                                            + "\"";
                                    sharingIntent.putExtra(
                                            android.content.Intent.EXTRA_SUBJECT,
                                            "Bulmaca");
                                    sharingIntent.putExtra(
                                            android.content.Intent.EXTRA_TEXT,
                                            shareBody);
                                    GameActivity.this.startActivity(Intent
                                            .createChooser(sharingIntent,
                                                    "Arkadaşına Sor"));
                                    return true;
                                }
                            });
                }
                questionLayout.addView(newQuestion);
                // Keyed by start cell and direction, so two words sharing a start cell still get
                // separate slots.
                mPuzzleQuestionViewMatrix[currentWord.satirNo][currentWord.sutunNo][currentWord.yon] = newQuestion;
            }
            llQuestionArea.addView(questionLayout);
        }

        // Thin divider between the across and down sections; the plain layout params are replaced
        // below by LinearLayout params that are 2 pixels high and have margins.
        View view = new View(GameActivity.this);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1));

        view.setBackgroundColor(Constants.CROSSWORD_LIGHT_BLUE);

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 2);
        llp.setMargins(10, 14, 10, 14);
        view.setLayoutParams(llp);

        llQuestionArea.addView(view);
        // **************YUKARIDAN ASAGIYA***************//
        TextView downHeading = new TextView(GameActivity.this);
        downHeading.setText("Yukarıdan Aşağıya");
        downHeading.setTextSize(20);
        downHeading.setTextColor(Constants.CROSSWORD_LIGHT_BLUE);
        downHeading.setTypeface(Typeface.createFromAsset(getAssets(),
                Constants.UBUNTU_MONO_TYPEFACE));
        downHeading.setPadding(10, 5, 10, 5);
        llQuestionArea.addView(downHeading);
        // Same structure as the across loop, reading mDownWords; the clue numbers restart at 1.
        for (int i = 0; i < BOYUT; i++) {
            // bir soruya ait alt sorulari barindiran layout
            LinearLayout questionLayout = new LinearLayout(GameActivity.this);
            questionLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            questionLayout.setOrientation(LinearLayout.VERTICAL);

            // eger bir satirda a) b) c) seklinde altsorular varsa useLetter true
            boolean useLetter = mDownWords.get(i).size() >= 2;

            for (int j = 0; j < mDownWords.get(i).size(); j++) {
                final Word currentWord = mDownWords.get(i).get(j);

                String numberOfQuestion;
                if (useLetter) {
                    numberOfQuestion = String.format("%d-%c.", i + 1, j + 97);
                } else {
                    numberOfQuestion = String.format("%d.", i + 1);
                }

                TextView newQuestion = new TextView(GameActivity.this);
                newQuestion.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                newQuestion.setClickable(true);
                newQuestion.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                newQuestion.setText(Html.fromHtml("<font color = \"#33B5E5\">"
                        + numberOfQuestion + "</font> "
                        + mDownWords.get(i).get(j).anlam));

                newQuestion.setTextSize(20);
                newQuestion.setTypeface(Typeface.createFromAsset(getAssets(),
                        Constants.UBUNTU_MONO_TYPEFACE));
                newQuestion
                        .setBackgroundResource(R.drawable.abc_list_selector_holo_light);
                newQuestion.setPadding(10, 5, 10, 5);

                if (mOpenDialogOnClick) {
                    newQuestion
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int itemPosition = (BOYUT + 1)
                                            * (currentWord.satirNo + 1)
                                            + currentWord.sutunNo + 1;
                                    onPuzzleGridClicked(itemPosition,
                                            currentWord.yon);
                                }
                            });
                }

                if (mAskFriendOnLongClick) {
                    newQuestion
                            .setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    Intent sharingIntent = new Intent(
                                            Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    String shareBody = "Bulmaca'da çözemediğim bi soru var, yardımcı olur musun? Soru şöyle: \""
                                            + currentWord.anlam
                                            + "\", "
                                            + currentWord.string.length()
                                            + " harfli bir kelime: \""
                                            + getFoundLettersOf(currentWord)
                                            + "\"";
                                    sharingIntent.putExtra(
                                            android.content.Intent.EXTRA_SUBJECT,
                                            "Bulmaca");
                                    sharingIntent.putExtra(
                                            android.content.Intent.EXTRA_TEXT,
                                            shareBody);
                                    GameActivity.this.startActivity(Intent
                                            .createChooser(sharingIntent,
                                                    "Arkadaşına Sor"));
                                    return true;
                                }
                            });
                }

                questionLayout.addView(newQuestion);
                mPuzzleQuestionViewMatrix[currentWord.satirNo][currentWord.sutunNo][currentWord.yon] = newQuestion;
            }
            llQuestionArea.addView(questionLayout);
        }
    }

    /**
     * Only start cells of words stay clickable; the adapter's table includes the header row and
     * column, hence the + 1 on both indexes.
     */
    private void setGridEnabilities() {
        // oncelikle hepsini dokunulamaz yapiyoruz
        setAllGridsToDisable();
        // sonra allWords da bulunanlara dokunulabilir yapiyoruz
        for (int i = 0; i < mAllWords.size(); i++) {
            mPuzzleAdapter.isClickable[mAllWords.get(i).satirNo + 1][mAllWords
                    .get(i).sutunNo + 1] = true;
        }
    }

    /**
     * Also used at game end to freeze the whole grid, headers included.
     */
    private void setAllGridsToDisable() {
        for (int i = 0; i < BOYUT + 1; i++) {
            for (int j = 0; j < BOYUT + 1; j++) {
                mPuzzleAdapter.isClickable[i][j] = false;
            }
        }
    }

    /**
     * The direction on each word is set here rather than trusted from PuzzleCreator, and later
     * code relies on it when indexing by yon.
     */
    private void mergeDownAndAcrossWords() {
        for (int i = 0; i < mDownWords.size(); i++) {
            for (int j = 0; j < mDownWords.get(i).size(); j++) {
                Word theWord = mDownWords.get(i).get(j);
                theWord.yon = Constants.DIRECTION_DOWN;
                mAllWords.add(theWord);
                // A word in each direction may start at the same cell, so the two slots of the
                // third index never collide.
                mPuzzleWordMatrix[theWord.satirNo][theWord.sutunNo][Constants.DIRECTION_DOWN] = theWord;

            }
        }
        for (int i = 0; i < mAcrossWords.size(); i++) {
            for (int j = 0; j < mAcrossWords.get(i).size(); j++) {
                Word theWord = mAcrossWords.get(i).get(j);
                theWord.yon = Constants.DIRECTION_ACROSS;
                mAllWords.add(theWord);
                mPuzzleWordMatrix[theWord.satirNo][theWord.sutunNo][Constants.DIRECTION_ACROSS] = theWord;
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void initializePuzzleGrids() {
        // Zemin olusturmak icin kullanacagiz
        PuzzleGrid puzzleFirstGrid = (PuzzleGrid) mPuzzleGridView
                .getItemAtPosition(0);

        // The corner cell gets a bitmap as wide as the cell's measured width, so this step assumes
        // the grid already has its size; Bitmap.createBitmap throws when given a width of 0.
        Bitmap bitmap = Bitmap.createBitmap(puzzleFirstGrid.getWidth(),
                puzzleFirstGrid.getWidth(), Bitmap.Config.ARGB_8888);

        // arkaplanina renk atiyoruz
        for (int x = 0; x < bitmap.getWidth(); x++) {
            // Painted pixel by pixel with the blocked-cell colour before the canvas draws on top
            // of it.
            for (int y = 0; y < bitmap.getHeight(); y++) {
                bitmap.setPixel(x, y, mPuzzleBlockedGridColor);
            }
        }

        Canvas canvas = new Canvas(bitmap);
        Drawable drawable = new BitmapDrawable(getResources(), bitmap);
        puzzleFirstGrid.setBackgroundDrawable(drawable);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setColor(mPuzzleFirstGridLineColor);

        // kosegen cizgisi
        float offset = 0.05f * bitmap.getHeight();

        // The diagonal is inset by 5% of the height; with a 200-pixel cell it runs from (10, 10)
        // to (190, 190), leaving "Soldan Sağa" below it and "Yukarıdan Aşağıya" above it.
        canvas.drawLine(offset, offset, bitmap.getWidth() - offset,
                bitmap.getWidth() - offset, paint);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0);
        // Label text is 16% of the cell height, and each label position is a fraction of that
        // height, so the corner scales with any cell size.
        paint.setTextSize(0.16f * bitmap.getHeight());
        paint.setColor(mPuzzleNumberColor);
        paint.setTypeface(Typeface.createFromAsset(getAssets(),
                Constants.UBUNTU_MONO_TYPEFACE));

        canvas.drawText("Soldan", 0.05f * bitmap.getHeight(),
                0.75f * bitmap.getHeight(), paint);
        canvas.drawText("Sağa", 0.11f * bitmap.getHeight(),
                0.9f * bitmap.getHeight(), paint);
        canvas.drawText("Yukarıdan", 0.23f * bitmap.getHeight(),
                0.20f * bitmap.getHeight(), paint);
        canvas.drawText("Aşağıya", 0.39f * bitmap.getHeight(),
                0.35f * bitmap.getHeight(), paint);

        // harflerin buyuklugu arkaplan karesinin 0.25'i
        int textSize = (int) (puzzleFirstGrid.getWidth() * 0.25);

        // Header row items are positions 1 to BOYUT, and header column items are multiples of
        // BOYUT + 1; with BOYUT = 3 those are 4, 8 and 12. Both get the same number and styling.
        for (int i = 1; i < BOYUT + 1; i++) {
            ((PuzzleGrid) mPuzzleGridView.getItemAtPosition(i))
                    .setText("" + i);
            ((PuzzleGrid) mPuzzleGridView.getItemAtPosition(i))
                    .setTextColor(mPuzzleNumberColor);
            ((PuzzleGrid) mPuzzleGridView.getItemAtPosition(i))
                    .setTextSize(textSize);
            ((PuzzleGrid) mPuzzleGridView.getItemAtPosition(i))
                    .setGravity(Gravity.CENTER);
            ((PuzzleGrid) mPuzzleGridView.getItemAtPosition(i))
                    .setBackgroundColor(mPuzzleBlockedGridColor);
            ((PuzzleGrid) mPuzzleGridView.getItemAtPosition(i))
                    .setTypeface(Typeface.createFromAsset(getAssets(),
                            Constants.UBUNTU_MONO_TYPEFACE));

            ((PuzzleGrid) mPuzzleGridView.getItemAtPosition(i
                    * (BOYUT + 1))).setText("" + i);
            ((PuzzleGrid) mPuzzleGridView.getItemAtPosition(i
                    * (BOYUT + 1))).setTextColor(mPuzzleNumberColor);
            ((PuzzleGrid) mPuzzleGridView.getItemAtPosition(i
                    * (BOYUT + 1))).setTextSize(textSize);
            ((PuzzleGrid) mPuzzleGridView.getItemAtPosition(i
                    * (BOYUT + 1))).setGravity(Gravity.CENTER);
            ((PuzzleGrid) mPuzzleGridView.getItemAtPosition(i
                    * (BOYUT + 1)))
                    .setBackgroundColor(mPuzzleBlockedGridColor);
            ((PuzzleGrid) mPuzzleGridView.getItemAtPosition(i
                    * (BOYUT + 1))).setTypeface(Typeface.createFromAsset(
                    getAssets(), Constants.UBUNTU_MONO_TYPEFACE));
        }

        // Loop indexes start at 1 on grid coordinates, so puzzle cell (i - 1, j - 1) sits at
        // position (BOYUT + 1) * i + j. Blocked cells are emptied and tinted, the others go white,
        // and letters use the dark puzzle colour.
        for (int i = 1; i < BOYUT + 1; i++) {
            for (int j = 1; j < BOYUT + 1; j++) {
                ((PuzzleGrid) mPuzzleGridView.getItemAtPosition(((BOYUT + 1)
                        * i + j))).setGravity(Gravity.CENTER);
                ((PuzzleGrid) mPuzzleGridView.getItemAtPosition(((BOYUT + 1)
                        * i + j))).setTextSize(textSize);
                ((PuzzleGrid) mPuzzleGridView.getItemAtPosition(((BOYUT + 1)
                        * i + j))).setTextColor(mPuzzleBackgroundColor);
                ((PuzzleGrid) mPuzzleGridView.getItemAtPosition(((BOYUT + 1)
                        * i + j)))
                        .setTypeface(Typeface.createFromAsset(getAssets(),
                                Constants.UBUNTU_MONO_TYPEFACE));

                // herhangi bir kelimenin cevabi degil,arka plan karesi.....
                if (mPuzzleMatrix[i - 1][j - 1] == Constants.BLOCKED) {
                    ((PuzzleGrid) mPuzzleGridView.getItemAtPosition(((BOYUT + 1)
                            * i + j))).setText("");
                    ((PuzzleGrid) mPuzzleGridView.getItemAtPosition(((BOYUT + 1)
                            * i + j)))
                            .setBackgroundColor(mPuzzleBlockedGridColor);
                } else {
                    ((PuzzleGrid) mPuzzleGridView.getItemAtPosition(((BOYUT + 1)
                            * i + j))).setBackgroundColor(Color.WHITE);
                }
            }
        }

        /* tum kelimelerin ilk harflerine ucgen ciz */
        for (int i = 0; i < mAllWords.size(); i++) {

            // Every word gets a red start marker, including two on a cell where a down word and an
            // across word both begin.
            Word theWord = mAllWords.get(i);
            int position = (theWord.satirNo + 1) * (BOYUT + 1)
                    + theWord.sutunNo + 1;
            PuzzleGrid puzzleGrid = (PuzzleGrid) mPuzzleGridView
                    .getItemAtPosition(position);

            drawTriangleToGrid(puzzleGrid, theWord, Constants.CROSSWORD_RED);
        }

    }

    /**
     * Draws a small filled triangle on a word's start cell, pointing the way the word runs;
     * redrawing with another colour covers the earlier triangle because the points depend only on
     * width and direction.
     */
    private void drawTriangleToGrid(PuzzleGrid puzzleGrid, Word theWord,
                                    int theColor) {
        Canvas puzzleGridCanvas = getCanvasOfGrid(puzzleGrid, theWord);

        Paint puzzleGridPaint = new Paint();
        puzzleGridPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        puzzleGridPaint.setStrokeWidth(puzzleGrid.getWidth() * 0.03f);

        puzzleGridPaint.setColor(theColor);

        Point p1, p2, p3;
        // For a down word, the triangle hangs from the top edge and points downward; with a
        // 100-pixel cell its points are (30, 5), (70, 5) and (50, 15). The across case mirrors
        // this on the left edge as (5, 30), (5, 70) and (15, 50).
        if (theWord.yon == Constants.DIRECTION_DOWN) {
            // DOWN
            p1 = new Point((int) (puzzleGrid.getWidth() * 0.3f),
                    (int) (puzzleGrid.getWidth() * 0.05));
            p2 = new Point(
                    puzzleGrid.getWidth() - (int) (puzzleGrid.getWidth() * 0.3f),
                    (int) (puzzleGrid.getWidth() * 0.05));
            p3 = new Point(puzzleGrid.getWidth() / 2,
                    (int) (puzzleGrid.getWidth() * 0.15));
        } else {
            // ACROSS

            p1 = new Point((int) (puzzleGrid.getWidth() * 0.05),
                    (int) (puzzleGrid.getWidth() * 0.3f));
            p2 = new Point((int) (puzzleGrid.getWidth() * 0.05),
                    puzzleGrid.getWidth() - (int) (puzzleGrid.getWidth() * 0.3f));
            p3 = new Point((int) (puzzleGrid.getWidth() * 0.15),
                    (puzzleGrid.getWidth() / 2));
        }

        // The path returns to its first point and closes before being filled.
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.moveTo(p1.x, p1.y);
        path.lineTo(p2.x, p2.y);
        path.lineTo(p3.x, p3.y);
        path.lineTo(p1.x, p1.y);
        path.close();
        puzzleGridCanvas.drawPath(path, puzzleGridPaint);
    }

    /**
     * Returns the canvas for a word's start cell, creating a white bitmap, its drawable and its
     * canvas the first time that cell is drawn on. Caching by cell means a cell where two words
     * start keeps both triangles on one bitmap.
     */
    private Canvas getCanvasOfGrid(final PuzzleGrid puzzleGrid,
                                   final Word theWord) {
        // Sizes are taken from the cell width for both sides, so the bitmap is square.
        if (puzzleBitmapMatrix[theWord.satirNo][theWord.sutunNo] == null) {
            puzzleBitmapMatrix[theWord.satirNo][theWord.sutunNo] = Bitmap
                    .createBitmap(puzzleGrid.getWidth(),
                            puzzleGrid.getWidth(), Bitmap.Config.ARGB_8888);

            // arkaplani beyaz yapiyoruz
            for (int j = 0; j < puzzleBitmapMatrix[theWord.satirNo][theWord.sutunNo]
                    .getWidth(); j++) {
                for (int k = 0; k < puzzleBitmapMatrix[theWord.satirNo][theWord.sutunNo]
                        .getHeight(); k++) {
                    puzzleBitmapMatrix[theWord.satirNo][theWord.sutunNo]
                            .setPixel(j, k, Color.WHITE);
                }
            }
        }
        Bitmap puzzleGridBitmap = puzzleBitmapMatrix[theWord.satirNo][theWord.sutunNo];
        if (puzzleDrawableMatrix[theWord.satirNo][theWord.sutunNo] == null) {
            puzzleDrawableMatrix[theWord.satirNo][theWord.sutunNo] = new BitmapDrawable(
                    getResources(), puzzleGridBitmap);
        }
        Drawable puzzleGridDrawable = puzzleDrawableMatrix[theWord.satirNo][theWord.sutunNo];
        // Set on each call, so the cell background always shows the cached bitmap, even after
        // initializePuzzleGrids set a plain colour earlier.
        puzzleGrid.setBackgroundDrawable(puzzleGridDrawable);

        // The canvas wraps the cached bitmap, so drawing on it changes what the cell shows.
        if (puzzleCanvasMatrix[theWord.satirNo][theWord.sutunNo] == null) {
            puzzleCanvasMatrix[theWord.satirNo][theWord.sutunNo] = new Canvas(
                    puzzleGridBitmap);
        }
        return puzzleCanvasMatrix[theWord.satirNo][theWord.sutunNo];
    }

    @Override
    public void onItemClick(AdapterView<?> parentView, View view,
                            int position, long id) {
        // A grid tap has no preferred direction of its own, so across is passed as the default
        // choice for the dialog.
        onPuzzleGridClicked(position, Constants.DIRECTION_ACROSS);
    }

    //////////////////////////////////////////////////////////////////////
    private void onPuzzleGridClicked(int position, int specifiedDirection) {
        // basilan matris elemanimizin satir ve sutun numaralari
        int satirNo = position / (BOYUT + 1) - 1;
        // Reverses the position formula; with BOYUT = 4, position 19 gives row 19 / 5 - 1 = 2 and
        // column 19 % 5 - 1 = 3. Header positions would give -1, so only the start cells enabled
        // in setGridEnabilities are expected here.
        int sutunNo = (position % (BOYUT + 1)) - 1;

        boolean downWordExists = false, acrossWordExists = false;
        Word downAnswer = new Word();
        Word accrossAnswer = new Word();
        AnswerDialogBuilder answerDialogBuilder;

        // Copies are taken so the dialog works on its own Word objects rather than the entries in
        // the matrix.
        if (mPuzzleWordMatrix[satirNo][sutunNo][Constants.DIRECTION_DOWN] != null) {
            downWordExists = true;
            downAnswer.copyToMe(mPuzzleWordMatrix[satirNo][sutunNo][Constants.DIRECTION_DOWN]);
        }
        if (mPuzzleWordMatrix[satirNo][sutunNo][Constants.DIRECTION_ACROSS] != null) {
            acrossWordExists = true;
            accrossAnswer
                    .copyToMe(mPuzzleWordMatrix[satirNo][sutunNo][Constants.DIRECTION_ACROSS]);
        }
        // Both words pending at this cell give a two-word dialog with the caller's preferred
        // direction; with one word, the single-word constructor is used; with none left, because
        // both were already answered, no dialog opens.
        if (downWordExists && acrossWordExists) {
            cikanHarflerYukaridanString = getFoundLettersOf(downAnswer);
            cikanHarflerSoldanString = getFoundLettersOf(accrossAnswer);
            answerDialogBuilder = new AnswerDialogBuilder(this,
                    downAnswer, accrossAnswer, specifiedDirection);
        } else if (downWordExists) {
            cikanHarflerYukaridanString = getFoundLettersOf(downAnswer);
            answerDialogBuilder = new AnswerDialogBuilder(this,
                    downAnswer);
        } else if (acrossWordExists) {
            cikanHarflerSoldanString = getFoundLettersOf(accrossAnswer);
            answerDialogBuilder = new AnswerDialogBuilder(this,
                    accrossAnswer);
        } else {
            return;
        }

        // The custom view must be set before initialize and setUpViews, which set up the builder
        // from it.
        answerDialogBuilder.setTitle("Cevabı Girin");
        answerDialogBuilder.setView(getLayoutInflater().inflate(
                R.layout.answer_dialog_view, null));
        answerDialogBuilder.initialize();
        answerDialogBuilder.setUpViews();

        answerDialogBuilder.setNegativeButton("İptal", null);
        // The OK handler checks the typed answer only after the builder has been fully set up and
        // shown.
        answerDialogBuilder.setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (answerDialogBuilder.answerIsCorrect()) {
                    // DOGRU CEVAP VERILINCE YAPILACAKLAR...............

                    Word theAnswer = answerDialogBuilder.getAnswer();
                    // Clearing the slot marks the word as solved, so tapping its start cell again
                    // will not reopen it.
                    mPuzzleWordMatrix[theAnswer.satirNo][theAnswer.sutunNo][theAnswer.yon] = null;

                    // dogru sorunun yazisini soluklastir
                    setViewAlpha(mPuzzleQuestionViewMatrix[theAnswer.satirNo][theAnswer.sutunNo][theAnswer.yon],0.15f);
                    //disable et
                    mPuzzleQuestionViewMatrix[theAnswer.satirNo][theAnswer.sutunNo][theAnswer.yon].setEnabled(false);

                    // The green triangle is drawn on the answered word's own start cell before its
                    // letters are copied in.
                    PuzzleGrid thePuzzleGrid = (PuzzleGrid) mPuzzleGridView
                            .getItemAtPosition(getItemPosition(
                                    theAnswer.satirNo, theAnswer.sutunNo));
                    drawTriangleToGrid(thePuzzleGrid, theAnswer,
                            Constants.CROSSWORD_GREEN);

                    // Letters must be in mPuzzleMatrixCompleted before the scan below, which
                    // decides through them which other words are now complete.
                    addWordToPuzzle(theAnswer);

                    // aradaki kirmizi ucgenlerin yesile donusmesi icin
                    for (int i = 0; i < BOYUT; i++) {
                        // A correct answer can complete crossing words letter by letter; every
                        // cell's pending words are checked with isFound against the player's
                        // matrix, and each complete one gets its clue faded and disabled and a
                        // green triangle.
                        for (int j = 0; j < BOYUT; j++) {
                            PuzzleGrid currentGrid = (PuzzleGrid) mPuzzleGridView
                                    .getItemAtPosition(getItemPosition(i, j));
                            Word theWord;

                            theWord = mPuzzleWordMatrix[i][j][Constants.DIRECTION_DOWN];
                            if (theWord!=null && theWord.isFound(mPuzzleMatrixCompleted)) {
                                //dogru sorunun yazisini soluklastir
                                setViewAlpha(mPuzzleQuestionViewMatrix[theWord.satirNo][theWord.sutunNo][theWord.yon],0.15f);
                                //disable et
                                mPuzzleQuestionViewMatrix[theWord.satirNo][theWord.sutunNo][theWord.yon].setEnabled(false);
                                drawTriangleToGrid(currentGrid, theWord,
                                        Constants.CROSSWORD_GREEN);

                            }

                            theWord = mPuzzleWordMatrix[i][j][Constants.DIRECTION_ACROSS];
                            if (theWord!=null && theWord.isFound(mPuzzleMatrixCompleted)) {
                                //dogru sorunun yazisini soluklastir
                                setViewAlpha(mPuzzleQuestionViewMatrix[theWord.satirNo][theWord.sutunNo][theWord.yon],0.15f);
                                //disable et
                                mPuzzleQuestionViewMatrix[theWord.satirNo][theWord.sutunNo][theWord.yon].setEnabled(false);
                                drawTriangleToGrid(currentGrid, theWord,
                                        Constants.CROSSWORD_GREEN);
                            }
                        }
                    }
                    // The win check runs only when the player closes the congratulation box, so
                    // that box always appears before the end-of-game step.
                    new AlertDialog.Builder(GameActivity.this)
                            .setTitle("Tebrikler!")
                            .setMessage("Doğru cevap.")
                            .setIcon(R.drawable.check)
                            .setNegativeButton("Tamam",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            // Compares the number of fully matching words with the
                                            // total number of words; equality means every word is
                                            // done.
                                            if (getNumberOfWordsInPuzzle() == mAllWords
                                                    .size()) {
                                                onGameOverWithSuccess();
                                            }
                                        }
                                    }).create().show();
                } else {
                    // A wrong answer changes no state; the word can be tried again.
                    new AlertDialog.Builder(GameActivity.this)
                            .setTitle("Üzgünüm")
                            .setMessage("Yanlış cevap.")
                            .setIcon(R.drawable.cross)
                            .setNegativeButton("Tamam", null).create().show();
                }
            }
        });

        answerDialogBuilder.showDialog();
    }

    /**
     * Builds the hint pattern of a word from the player's matrix, one character per letter, with
     * '_' for EMPTY cells; an across word "KAR" with only its middle letter known becomes "_A_".
     */
    private String getFoundLettersOf(Word word) {
        // acik tutulan harflerin tutuldugu dizi
        char[] foundLetterArray = new char[word.string.length()];
        ArrayList<Character> foundLetterList = new ArrayList<Character>();
        StringBuilder stringBuilder = new StringBuilder(foundLetterList.size());

        // anlasilir olsun diye
        int i, j;
        // A down word walks rows from satirNo with a fixed column, an across word walks columns
        // from sutunNo with a fixed row, and the result has exactly word.string.length()
        // characters.
        if (word.yon == Constants.DIRECTION_DOWN) {
            i = word.satirNo;
            for (j = 0; j < word.string.length(); j++) {
                foundLetterArray[j] = mPuzzleMatrixCompleted[i][word.sutunNo];
                if (foundLetterArray[j] == Constants.EMPTY) {
                    foundLetterList.add('_');
                } else {
                    foundLetterList.add(foundLetterArray[j]);
                }
                i++;
            }
        } else {
            // yon == across
            // anlasilir olsun diye
            j = word.sutunNo;
            for (i = 0; i < word.string.length(); i++) {
                foundLetterArray[i] = mPuzzleMatrixCompleted[word.satirNo][j];
                if (foundLetterArray[i] == Constants.EMPTY) {
                    foundLetterList.add('_');
                } else {
                    foundLetterList.add(foundLetterArray[i]);
                }

                j++;
            }
        }

        // birlestirme islemi
        for (Character ch : foundLetterList) {
            // The collected characters are joined in order into the returned string.
            stringBuilder.append(ch);
        }
        return stringBuilder.toString();
    }

    /**
     * The pause button has two roles: during play it opens the pause menu, and after the game ends
     * it starts a new game.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bDuraklatYeniOyun:
                if (mGameOver) {
                    createNewGame();
                } else {
                    // Marked first, so that onPause, if it runs while the menu is open, does not
                    // try to show the menu again.
                    mPausePressed = true;
                    mPauseMenuDialog.show();
                }
                break;
            case R.id.bPesEt:
                // Giving up needs confirmation; only "Evet" ends the game as a loss.
                new AlertDialog.Builder(this)
                        .setTitle("Pes ediyorsunuz...")
                        .setIcon(R.drawable.peset)
                        .setMessage("Skor bilgileriniz kaybolacak, emin misiniz?")
                        .setNegativeButton("İptal", null)
                        .setPositiveButton("Evet",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        onGameOverWithFail();
                                    }
                                }).create().show();
                break;
            default:
                break;
        }
    }

    /**
     * Reveals the full solution by writing every non-blocked letter from mPuzzleMatrix onto its
     * cell.
     */
    private void showAnswers() {
        // cevaplari yaz
        for (int i = 0; i < BOYUT; i++) {
            for (int j = 0; j < BOYUT; j++) {
                int position = getItemPosition(i, j);
                if (mPuzzleMatrix[i][j] != Constants.BLOCKED) {
                    ((PuzzleGrid) mPuzzleGridView.getItemAtPosition(position))
                            .setText("" + mPuzzleMatrix[i][j]);
                }
            }
        }
    }

    // acilan diger ekranlardan donen sonuclari isler
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        // Results are told apart by which extra key is present, checked in a fixed order; each
        // value arrives as a string.
        super.onActivityResult(requestCode, resultCode, intent);

        // Only RESULT_OK results are handled; any other result code still clears mPausePressed at
        // the end.
        if (resultCode == Activity.RESULT_OK) {

            // "kaydedildi" set to "true" means a score was saved, so the best-score labels are
            // refreshed and the list is shown.
            if (intent.getExtras().containsKey("kaydedildi")) {
                boolean kaydedildi = Boolean.parseBoolean(intent
                        .getExtras().getString("kaydedildi"));
                if (kaydedildi) {
                    HighScores.setHighScoreTextArea(this, tvBestName,
                            tvBestScore);
                    HighScores.showHighScoresInDialog(this);
                }

            } else if (intent.getExtras().containsKey("goOutThere")) {
                // "goOutThere" set to "true" closes the game screen.
                if (Boolean.parseBoolean(intent.getExtras()
                        .getString("goOutThere"))) {
                    finish();
                }
            } else if (intent.getExtras().containsKey("start_new_game")) {
                // The activity finishes and then starts the mode-selection screen by its action
                // string.
                this.finish();
                this.startActivityForResult(new Intent(
                        "android.intent.action.OYUNTIPISECIMI"), 0);
            } else if (intent.getExtras().containsKey("oyun_tipi")) {
                // Same mode-to-size mapping as onCreate, followed by a complete rebuild through
                // createPuzzle.
                mGameType = Integer.parseInt(intent.getExtras().getString("oyun_tipi"));
                switch (mGameType) {
                    case Constants.GAME_MODE_THREE_TO_THREE:
                        BOYUT = 3;
                        break;
                    case Constants.GAME_MODE_FOUR_TO_FOUR:
                        BOYUT = 4;
                        break;
                    case Constants.GAME_MODE_FIVE_TO_FIVE:
                        BOYUT = 5;
                        break;
                }
                createPuzzle();
            }
        }
        // Any returning screen ends a player-requested pause, so onPause may again show the menu
        // on its own.
        mPausePressed = false;
    }

    // tamamen bulunmus kelimelerin sayisini dondurur
    private int getNumberOfWordsInPuzzle() {
        // Counts the words whose every letter matches the player's matrix, whether they were
        // answered directly or filled in through crossings; a five-word puzzle with four matches
        // returns 4.
        int numWords = 0;
        for (int i = 0; i < BOYUT; i++) {
            for (int j = 0; j < mAcrossWords.get(i).size(); j++) {
                boolean wordFound = true;
                // An across word compares the letters along its row, a down word the letters down
                // its column; a single mismatch marks the word as not found.
                for (int k = 0; k < mAcrossWords.get(i).get(j).string.length(); k++) {
                    if (mPuzzleMatrixCompleted[mAcrossWords.get(i).get(j).satirNo][mAcrossWords
                            .get(i).get(j).sutunNo + k] != mAcrossWords.get(i)
                            .get(j).string.charAt(k)) {
                        wordFound = false;
                    }
                }

                if (wordFound) {
                    numWords++;
                }
            }
            for (int j = 0; j < mDownWords.get(i).size(); j++) {
                boolean wordFound = true;
                for (int k = 0; k < mDownWords.get(i).get(j).string.length(); k++) {
                    if (mPuzzleMatrixCompleted[mDownWords.get(i).get(j).satirNo
                            + k][mDownWords.get(i).get(j).sutunNo] != mDownWords
                            .get(i).get(j).string.charAt(k)) {
                        wordFound = false;
                    }
                }

                if (wordFound) {
                    numWords++;
                }
            }
        }
        return numWords;
    }

    @Override
    protected void onPause() {
        super.onPause(); // Always call the superclass method first

        // Leaving while the puzzle is still being built cancels the game entirely instead of
        // pausing it.
        if (mPuzzlePreparingDialog != null
                && mPuzzlePreparingDialog.isShowing()) {
            mPuzzlePreparingDialog.dismiss();
            finish();
        }

        // bulmaca hazirsa ve oyun suruyorsa duraklatma menusunu goster
        if (mPuzzleIsReady && !mGameOver && !mPausePressed) {
            // Any other interruption during play opens the pause menu, whose show listener stops
            // the stopwatch.
            mPauseMenuDialog.show();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The game never survives being fully hidden; after onStop the activity is closed.
        finish();
    }

    @Override
    public void onBackPressed() {
        // After the game ends, back simply leaves; during play it opens the pause menu instead of
        // exiting.
        if (mGameOver) {

            finish();
        } else {
            mPausePressed = true;
            mPauseMenuDialog.show();
        }
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Only the action bar's home button is handled: it closes directly after the game ends and
        // asks for confirmation during play; every item is reported as handled.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                if (mGameOver) {
                    finish();
                } else {
                    showReturnToMenuDialog();
                }
                break;
        }
        return true;
    }

    private void onGameOverWithFail() {
        mChronometer.stop();
        // A lost game keeps no time: the stopwatch is stopped and zeroed.
        mChronometer.reset();
        mGameOver = true;
        bPauseGame.setText("Yeni Oyun");
        bGiveUp.setEnabled(false);
        setViewAlpha(bGiveUp, 0.2f);
        // Answers are revealed, every cell is disabled and every clue is faded, so the only
        // remaining action is the "Yeni Oyun" button.
        showAnswers();
        setAllGridsToDisable();
        for (int i = 0; i < mPuzzleQuestionViewMatrix.length; i++) {
            for (int j = 0; j < mPuzzleQuestionViewMatrix[i].length; j++) {
                if (mPuzzleQuestionViewMatrix[i][j][Constants.DIRECTION_ACROSS] != null) {
                    //dokunulmuş sorunun yazisini soluklastir
                    setViewAlpha(mPuzzleQuestionViewMatrix[i][j][Constants.DIRECTION_ACROSS],0.15f);
                    //disable et
                    mPuzzleQuestionViewMatrix[i][j][Constants.DIRECTION_ACROSS].setEnabled(false);
                }
                if (mPuzzleQuestionViewMatrix[i][j][Constants.DIRECTION_DOWN] != null) {
                    //dokunulmuş sorunun yazisini soluklastir
                    setViewAlpha(mPuzzleQuestionViewMatrix[i][j][Constants.DIRECTION_DOWN],0.15f);
                    //disable et
                    mPuzzleQuestionViewMatrix[i][j][Constants.DIRECTION_DOWN].setEnabled(false);
                }
            }
        }
        Toast.makeText(this, "Oyun sona erdi.", Toast.LENGTH_SHORT).show();
    }

    private void onGameOverWithSuccess() {
        // Stopped but not reset, so the elapsed seconds passed to HighScores below are the final
        // playing time.
        mChronometer.stop();
        mGameOver = true;
        bPauseGame.setText("Yeni Oyun");
        setViewAlpha(bGiveUp, 0.2f);
        bGiveUp.setEnabled(false);
        setAllGridsToDisable();
        HighScores.checkForNewScore(GameActivity.this,
                mChronometer.getElapsedTimeInSeconds(), tvBestName,
                tvBestScore);
    }

    public static void setViewAlpha(View view, float alpha) {
        // A zero-length AlphaAnimation that starts and ends at the same alpha, kept after it ends
        // through fillAfter, leaves the view drawn at that alpha.
        AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);

        // make the animation duration 0 so it does
        // not transition between states
        alphaAnimation.setDuration(0);

        // make the animation persist after it ends
        // &
        // set it to the view
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parentView, View view,
                                   int position, long id) {
        // Same position-to-cell conversion as onPuzzleGridClicked.
        int satirNo = (position / (BOYUT + 1)) - 1;
        int sutunNo = (position % (BOYUT + 1)) - 1;

        boolean downWordExists = false, acrossWordExists = false;
        Word downAnswer = new Word();
        Word accrossAnswer = new Word();
        // Scans mAllWords rather than mPuzzleWordMatrix, so words already solved are found too; a
        // long press on a start cell shows the answers of both of its words in a Toast.
        for (int i = 0; i < mAllWords.size(); i++) {
            Word kelime = mAllWords.get(i);
            if (kelime.satirNo == satirNo && kelime.sutunNo == sutunNo) {
                if (kelime.yon == Constants.DIRECTION_DOWN) {
                    downWordExists = true;
                    downAnswer.copyToMe(kelime);
                } else {
                    acrossWordExists = true;
                    accrossAnswer.copyToMe(kelime);
                }
            }
        }

        if (downWordExists && acrossWordExists) {
            Toast.makeText(GameActivity.this,
                    "Down: " + downAnswer.string + "\nAcross: "
                            + accrossAnswer.string, Toast.LENGTH_SHORT).show();
        } else if (downWordExists) {
            Toast.makeText(GameActivity.this, "Down: " + downAnswer.string,
                    Toast.LENGTH_SHORT).show();
        } else if (acrossWordExists) {
            Toast.makeText(GameActivity.this, "Across: " + accrossAnswer.string,
                    Toast.LENGTH_SHORT).show();
        }

        // Returning true consumes the long press, so the normal item click does not also fire.
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int position) {
        // Item index from the pause menu: 1 asks before starting a new game, 2 asks before
        // returning to the main menu, and any other index such as 0 does nothing here.
        switch (position) {
            case 1:
                new AlertDialog.Builder(this)
                        .setTitle("Çıkış")
                        .setIcon(R.drawable.exit)
                        .setMessage(
                                "Skor bilgileriniz kaybolacak, yeni oyun başlatmak istediğinize emin misiniz?")
                        .setNegativeButton("İptal", null)
                        .setPositiveButton("Tamam",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        createNewGame();
                                    }
                                }).create().show();
                break;
            case 2:
                showReturnToMenuDialog();
                break;
            default:
                break;
        }
    }

    // xmlsiz
    private void createNewGame() {
        // Builds the size picker in code rather than from a layout; the list starts with the first
        // item selected.
        final CharSequence[] gameModeItems = {"3x3", "4x4", "5x5"};
        // Holds the selection from the list listener so that the OK handler can read it.
        final MutableInteger selectedChoice=new MutableInteger();//Integer class gibi
        AlertDialog diyalog = new AlertDialog.Builder(this)
                .setTitle("Bulmaca boyutu seçin")
                .setSingleChoiceItems(gameModeItems, 0, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        selectedChoice.setValue(which);
                    }
                })
                .setNegativeButton("İptal", null)
                .setPositiveButton("Tamam",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                mPausePressed = false;
                                // The chosen list index is compared directly with the game mode
                                // constants, so the order of gameModeItems must match them; an
                                // unmatched value keeps the previous BOYUT.
                                switch (selectedChoice.getValue()) {
                                    case Constants.GAME_MODE_THREE_TO_THREE:
                                        BOYUT = 3;
                                        break;
                                    case Constants.GAME_MODE_FOUR_TO_FOUR:
                                        BOYUT = 4;
                                        break;
                                    case Constants.GAME_MODE_FIVE_TO_FIVE:
                                        BOYUT = 5;
                                        break;
                                }
                                createPuzzle();
                            }
                        }).create();
        diyalog.show();
    }

    /**
     * Leaving mid-game throws away the current score, so a confirmation is asked first.
     */
    private void showReturnToMenuDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Çıkış")
                .setIcon(R.drawable.exit)
                .setMessage(
                        "Skor bilgileriniz kaybolacak, ana menüye dönmek istediğinize emin misiniz?")
                .setNegativeButton("İptal", null)
                .setPositiveButton("Tamam", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mGameOver = true; // onPause'da duraklatma menusu acilmasin
                        finish();
                    }
                }).create().show();
    }
}
