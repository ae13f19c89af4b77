/*
 * Fills a square grid of characters with dictionary words running down and across, separated by
 * block cells, and records each placed word with its meaning in per-column and per-row lists.
 * create resets the shared static state and repeats whole attempts until tryToCreate succeeds.
 * tryToCreate works through a FIFO queue of start positions: each is skipped, blocked, checked
 * against letters already laid by crossing words, or filled with a random word from the
 * MainActivity tables, and each placed word queues new start positions. A dead end returns false
 * up the recursion, and the attempt restarts from an empty grid. All state is static, so calls
 * must not overlap.
 */
package tr.edu.lanmevo.bilmuh.karakoc.bulmaca;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;
import java.util.Stack;

public class PuzzleCreator {
	/**
	 * Side length of the square grid; bounds the row and column indices used below.
	 */
	private static int BOYUT;
	private final static boolean DEBUG_MODE_ACTIVE = false;
	private static char[][] mPuzzleMatrix;
	/**
	 * Counts attempts across all calls to create and is not reset.
	 */
	private static int mTryCount = 0;
	/**
	 * Pending start positions. The head is read with element() and removed only once its case is
	 * settled.
	 */
	private static Queue<Problem> mProblemsToSolve = new LinkedList<Problem>();
	/**
	 * Settled positions, kept so isSolvedOrBeingSolved can refuse to queue a position a second
	 * time.
	 */
	private static Stack<Problem> mProblemsSolved = new Stack<Problem>();

	/**
	 * Across words grouped by row index; the next field groups down words by column index.
	 */
	private static ArrayList<ArrayList<Word>> mAcrossWords = new ArrayList<ArrayList<Word>>();
	private static ArrayList<ArrayList<Word>> mDownWords = new ArrayList<ArrayList<Word>>();

	/**
	 * Keeps references to the caller's grid and word lists, so the finished puzzle is read from
	 * them; size must not exceed the grid's dimensions.
	 */
	public static void create(char[][] puzzleMatrix, int size,
			ArrayList<ArrayList<Word>> accrossWords,
			ArrayList<ArrayList<Word>> downWords) {
		mPuzzleMatrix = puzzleMatrix;
		BOYUT = size;
		mAcrossWords = accrossWords;
		mDownWords = downWords;
		// Six inner lists are appended to each list on every call, and rows and columns index into
		// them directly.
		for (int i = 0; i < 6; i++) {
			mAcrossWords.add(new ArrayList<Word>());
			mDownWords.add(new ArrayList<Word>());
		}

		// Each pass starts with an empty grid, empty queues and empty word lists, and one seed: a
		// down word at the top-left corner.
		do {
			mTryCount++;
			emptyMatrix();
			mProblemsToSolve.clear();
			mProblemsSolved.clear();

			mProblemsToSolve.add(new Problem(0, 0, Constants.DIRECTION_DOWN));
			for (int i = 0; i < 6; i++) {
				mAcrossWords.get(i).clear();
				mDownWords.get(i).clear();
			}
		} while (!tryToCreate());
	}

	private static void emptyMatrix() {
		for (int i = 0; i < BOYUT; i++) {
			for (int j = 0; j < BOYUT; j++)
				mPuzzleMatrix[i][j] = Constants.EMPTY;
		}
	}

	/**
	 * Settles the head of the queue and then recurses to settle the next one. Returns true once
	 * the queue runs dry and false at the first dead end, which abandons the whole attempt.
	 * Recursion depth grows with the number of positions handled.
	 */
	public static boolean tryToCreate() {
		if (mProblemsToSolve.isEmpty())
			return true;
		Problem problem = mProblemsToSolve.element();

		ArrayList<Character> prefixArrayList = new ArrayList<Character>();
		// The word is placed at the problem cell up front; each case fills in only its text and
		// meaning.
		Word kelime = new Word();
		kelime.satirNo = problem.satirNo;
		kelime.sutunNo = problem.sutunNo;
		kelime.yon = problem.yon;

		if (problem.yon == Constants.DIRECTION_DOWN) {
			String prefixStr;
			// Sol ust kose her zaman bos bir baslangic olarak ele alinir
			if (problem.satirNo == 0 && problem.sutunNo == 0) {
				prefixStr = "";
			} else {
				// Reads the run of filled cells downward from the start, stopping at the first
				// EMPTY cell or the edge. BLOCKED cells are included, so a run may reach past a
				// block.
				for (int i = problem.satirNo; i != BOYUT
						&& mPuzzleMatrix[i][problem.sutunNo] != Constants.EMPTY; i++)
					prefixArrayList.add(mPuzzleMatrix[i][problem.sutunNo]);

				StringBuilder builder = new StringBuilder(prefixArrayList.size());
				for (Character ch : prefixArrayList) {
					builder.append(ch);
				}
				prefixStr = builder.toString();

				// The start cell is itself a block, so nothing starts here and the cell one row
				// lower is tried instead.
				if (!prefixStr.equals("") && prefixStr.charAt(0) == Constants.BLOCKED) {
					mProblemsSolved.add(mProblemsToSolve.remove());
					if (problem.satirNo + 1 < BOYUT) {
						Problem p = new Problem(problem.satirNo + 1,
								problem.sutunNo, Constants.DIRECTION_DOWN);
						if (!isSolvedOrBeingSolved(p))
							mProblemsToSolve.add(p);
					}
					return tryToCreate();
				} else if (prefixStr.equals("") && problem.satirNo < BOYUT - 1
						&& mPuzzleMatrix[problem.satirNo + 1][problem.sutunNo] == Constants.BLOCKED) {
					// An empty cell directly above a block could hold only one letter, so it
					// becomes a block and is settled.
					mPuzzleMatrix[problem.satirNo][problem.sutunNo] = Constants.BLOCKED;
					mProblemsSolved.add(mProblemsToSolve.remove());
					return tryToCreate();
				} else if (prefixStr.equals("") && problem.satirNo == BOYUT - 1) {
					// An empty cell in the last row has room for one letter only, so it is left
					// empty and settled.
					mProblemsSolved.add(mProblemsToSolve.remove());
					return tryToCreate();
				} else if (prefixStr.contains(Character.toString(Constants.BLOCKED))) {
					// Crossing words have already spelled letters up to a block, so the word here
					// is fixed. For example, a run of 'ab' followed by a block gives 'ab': it is
					// recorded if the table knows it, and the attempt fails if not. A single
					// letter is let through unrecorded.
					int indexOfBlock = prefixStr.indexOf(Constants.BLOCKED);
					String cikmisKelime = prefixStr.substring(0, indexOfBlock);
					Integer indexOfWord = MainActivity.table.get(cikmisKelime);
					if (indexOfWord == null && cikmisKelime.length() != 1) {
						return false;
					}
					if (indexOfWord != null) {
						kelime.string = cikmisKelime;
						kelime.anlam = MainActivity.siraliKelimelerinAnlamlari.get(
								cikmisKelime.length()).get(indexOfWord);
						mDownWords.get(problem.sutunNo).add(kelime);
						// This rewrites the same letters, and the block that already follows them.
						kelimeyiBulmacayaEkle(kelime);
					}
					mProblemsSolved.add(mProblemsToSolve.remove());
					return tryToCreate();
				} else if (problem.satirNo + prefixStr.length() == BOYUT) {
					// Letters already reach the grid edge, so the whole run must be a dictionary
					// word. As before a block, a single letter passes unrecorded.
					Integer index = MainActivity.table.get(prefixStr);
					if (index == null) {
						if (prefixStr.length() != 1)
							return false;
						mProblemsSolved.add(mProblemsToSolve.remove());
						return tryToCreate();
					}
					kelime.string = prefixStr;
					kelime.anlam = MainActivity.siraliKelimelerinAnlamlari.get(
							prefixStr.length()).get(index);
					mProblemsSolved.add(mProblemsToSolve.remove());

					mDownWords.get(problem.sutunNo).add(kelime);
					kelimeyiBulmacayaEkle(kelime);
					return tryToCreate();
				}
			}

			// The prefix is empty here, or it stops at an EMPTY cell before the edge. The attempt
			// fails unless some word from 2 letters up to the rows left starts with it.
			if (!thereIsAWordStartsWith(prefixStr, BOYUT - problem.satirNo)) {
				return false;
			} else {
				boolean parcaliHarfVar = false;

				// Snapshot of the column from the start to the first block or the edge, with EMPTY
				// where nothing is written yet.
				char[] cikanHarfler = new char[BOYUT - problem.satirNo];
				int i, j;
				for (i = problem.satirNo, j = 0; i < BOYUT
						&& mPuzzleMatrix[i][problem.sutunNo] != Constants.BLOCKED; i++, j++)
					cikanHarfler[j] = mPuzzleMatrix[i][problem.sutunNo];
				// A block ends the run early: the letters stop there, and the word must end before
				// it, so the pattern-based pick is used.
				if (j < cikanHarfler.length) {
					cikanHarfler = Arrays.copyOf(cikanHarfler, j);
					parcaliHarfVar = true;
				}

				// Letters after the prefix, beyond an empty gap, also force the pattern-based
				// pick, because a plain prefix match would ignore them.
				for (i = prefixStr.length(); i < cikanHarfler.length; i++) {
					if (cikanHarfler[i] != Constants.EMPTY)
						parcaliHarfVar = true;
				}

				if (parcaliHarfVar) {
					getRandomWord(kelime, cikanHarfler);
					if (kelime.string == null) {
						return false;
					}
				} else {
					// Draws prefix-matching words until one fits between the start row and the
					// bottom edge.
					do {
						getRandomWord(kelime, prefixStr);
					} while (problem.satirNo + kelime.string.length() > BOYUT);
				}
				mDownWords.get(problem.sutunNo).add(kelime);
				mProblemsSolved.add(mProblemsToSolve.remove());

				kelimeyiBulmacayaEkle(kelime);

				// For each row the new word covers, an across word can start in this column if the
				// column is the left edge or its left neighbour is a block.
				for (i = problem.satirNo; i < problem.satirNo
						+ kelime.string.length(); i++) {
					if (problem.sutunNo == 0
							|| mPuzzleMatrix[i][problem.sutunNo - 1] == Constants.BLOCKED) {
						Problem p = new Problem(i, problem.sutunNo, Constants.DIRECTION_ACROSS);
						if (!isSolvedOrBeingSolved(p))
							mProblemsToSolve.add(p);
					}
				}
				// A block follows the word. With at least two cells left below that block, a new
				// down start goes just under it. Example: BOYUT 6 and a 3-letter word from row 0
				// put the block at row 3; since 3 < 4, a down start is queued at row 4.
				if (problem.satirNo + kelime.string.length() < BOYUT - 2) {
					Problem p = new Problem(problem.satirNo
							+ kelime.string.length() + 1, problem.sutunNo, Constants.DIRECTION_DOWN);
					if (!isSolvedOrBeingSolved(p))
						mProblemsToSolve.add(p);
				} else if (problem.sutunNo == 0
						&& problem.satirNo + kelime.string.length() < BOYUT - 1) {
					// Otherwise, in the first column with exactly one row left below the block,
					// that last row is queued as an across start.
					Problem p = new Problem(problem.satirNo
							+ kelime.string.length() + 1, problem.sutunNo, Constants.DIRECTION_ACROSS);
					if (!isSolvedOrBeingSolved(p))
						mProblemsToSolve.add(p);
				}
				// The cell to the right of the block is queued as an across start, when the block
				// lies inside the grid and a column exists to its right.
				if (problem.satirNo + kelime.string.length() < BOYUT
						&& problem.sutunNo < BOYUT - 1) {
					Problem p = new Problem(problem.satirNo
							+ kelime.string.length(), problem.sutunNo + 1, Constants.DIRECTION_ACROSS);
					if (!isSolvedOrBeingSolved(p))
						mProblemsToSolve.add(p);
				}
				return tryToCreate();
			}
		} else {
			// Mirrors the down case along a row, without the top-left special case; an empty start
			// cell gives an empty prefix.
			int i;
			for (i = problem.sutunNo; i != BOYUT
					&& mPuzzleMatrix[problem.satirNo][i] != Constants.EMPTY; i++)
				prefixArrayList.add(mPuzzleMatrix[problem.satirNo][i]);

			StringBuilder builder = new StringBuilder(prefixArrayList.size());
			for (Character ch : prefixArrayList) {
				builder.append(ch);
			}
			String prefixStr = builder.toString();

			if (!prefixStr.equals("") && prefixStr.charAt(0) == Constants.BLOCKED) {
				mProblemsSolved.add(mProblemsToSolve.remove());
				if (problem.sutunNo + 1 < BOYUT) {
					Problem p = new Problem(problem.satirNo,
							problem.sutunNo + 1, Constants.DIRECTION_ACROSS);
					if (!isSolvedOrBeingSolved(p))
						mProblemsToSolve.add(p);
				}
				return tryToCreate();
			} else if (prefixStr.equals("") && problem.sutunNo < BOYUT - 1
					&& mPuzzleMatrix[problem.satirNo][problem.sutunNo + 1] == Constants.BLOCKED) {
				// One empty cell before a block in the row is too short for a word, so it becomes
				// a block too.
				mPuzzleMatrix[problem.satirNo][problem.sutunNo] = Constants.BLOCKED;
				mProblemsSolved.add(mProblemsToSolve.remove());
				return tryToCreate();
			} else if (prefixStr.equals("") && problem.sutunNo == BOYUT - 1) {
				mProblemsSolved.add(mProblemsToSolve.remove());
				return tryToCreate();
			} else if (prefixStr.contains(Character.toString(Constants.BLOCKED))) {
				int indexOfBlock = prefixStr.indexOf(Constants.BLOCKED);
				String cikmisKelime = prefixStr.substring(0, indexOfBlock);
				// As in the down case, the letters before a block must form a known word unless
				// there is only one letter.
				Integer indexOfWord = MainActivity.table.get(cikmisKelime);
				if (indexOfWord == null && cikmisKelime.length() != 1) {
					return false;
				}
				if (indexOfWord != null) {
					kelime.string = cikmisKelime;
					kelime.anlam = MainActivity.siraliKelimelerinAnlamlari.get(
							cikmisKelime.length()).get(indexOfWord);
					mAcrossWords.get(problem.satirNo).add(kelime);
					kelimeyiBulmacayaEkle(kelime);
				}
				mProblemsSolved.add(mProblemsToSolve.remove());
				return tryToCreate();
			} else if (problem.sutunNo + prefixStr.length() == BOYUT) {
				// The run reaches the right edge, so the whole tail of the row must be a
				// dictionary word; a lone letter passes unrecorded.
				Integer index = MainActivity.table.get(prefixStr);
				if (index == null) {
					if (prefixStr.length() != 1)
						return false;
					mProblemsSolved.add(mProblemsToSolve.remove());
					return tryToCreate();
				}
				kelime.string = prefixStr;
				kelime.anlam = MainActivity.siraliKelimelerinAnlamlari.get(
						prefixStr.length()).get(index);
				mAcrossWords.get(problem.satirNo).add(kelime);
				kelimeyiBulmacayaEkle(kelime);
				mProblemsSolved.add(mProblemsToSolve.remove());
				return tryToCreate();
			} else if (!thereIsAWordStartsWith(prefixStr, BOYUT
					- problem.sutunNo)) {
				return false;
			} else {
				boolean parcaliHarfVar = false;

				char[] cikanHarfler = new char[BOYUT - problem.sutunNo];
				int j;

				for (i = problem.sutunNo, j = 0; i < BOYUT
						&& mPuzzleMatrix[problem.satirNo][i] != Constants.BLOCKED; i++, j++)
					cikanHarfler[j] = mPuzzleMatrix[problem.satirNo][i];
				if (j < cikanHarfler.length) {
					cikanHarfler = Arrays.copyOf(cikanHarfler, j);
					parcaliHarfVar = true;
				}

				for (i = prefixStr.length(); i < cikanHarfler.length; i++) {
					if (cikanHarfler[i] != Constants.EMPTY)
						parcaliHarfVar = true;
				}

				if (parcaliHarfVar) {
					getRandomWord(kelime, cikanHarfler);
					if (kelime.string == null) {
						return false;
					}
				} else {
					do {
						getRandomWord(kelime, prefixStr);
					} while (problem.sutunNo + kelime.string.length() > BOYUT);
				}
				kelime.satirNo = problem.satirNo;
				kelime.sutunNo = problem.sutunNo;
				kelime.yon = problem.yon;
				kelimeyiBulmacayaEkle(kelime);
				mAcrossWords.get(problem.satirNo).add(kelime);
				mProblemsSolved.add(mProblemsToSolve.remove());

				// Each column under the new word gets a down start if it is in the top row or sits
				// below a block.
				for (i = problem.sutunNo; i < problem.sutunNo
						+ kelime.string.length(); i++) {
					if (problem.satirNo == 0
							|| mPuzzleMatrix[problem.satirNo - 1][i] == Constants.BLOCKED) {
						Problem p = new Problem(problem.satirNo, i, Constants.DIRECTION_DOWN);
						if (!isSolvedOrBeingSolved(p))
							mProblemsToSolve.add(p);
					}
				}
				// Same spacing rules as the down case, mirrored. A new across start goes two cells
				// past the word's end; failing that, a down start is queued there when the word is
				// in the top row. A down start is also queued under the trailing block.
				if (problem.sutunNo + kelime.string.length() < BOYUT - 2) {
					Problem p = new Problem(problem.satirNo, problem.sutunNo
							+ kelime.string.length() + 1, Constants.DIRECTION_ACROSS);
					if (!isSolvedOrBeingSolved(p))
						mProblemsToSolve.add(p);
				} else if (problem.satirNo == 0
						&& problem.sutunNo + kelime.string.length() < BOYUT - 1) {
					Problem p = new Problem(problem.satirNo, problem.sutunNo
							+ kelime.string.length() + 1, Constants.DIRECTION_DOWN);
					if (!isSolvedOrBeingSolved(p))
						mProblemsToSolve.add(p);
				}
				if (problem.sutunNo + kelime.string.length() < BOYUT
						&& problem.satirNo < BOYUT - 1) {
					Problem p = new Problem(problem.satirNo + 1,
							problem.sutunNo + kelime.string.length(), Constants.DIRECTION_DOWN);
					if (!isSolvedOrBeingSolved(p))
						mProblemsToSolve.add(p);
				}
				return tryToCreate();
			}
		}
	}

	/**
	 * Linear scan of settled and pending positions for one equal to the argument, so no start is
	 * queued twice.
	 */
	private static boolean isSolvedOrBeingSolved(Problem problem) {
		for (Problem p : mProblemsSolved) {
			if (problem.equals(p))
				return true;
		}
		for (Problem p : mProblemsToSolve) {
			if (problem.equals(p))
				return true;
		}
		return false;
	}

	@SuppressWarnings("unused")
	private static boolean kelimeyiBulmacayaEkle(Word kelime) {
		char[][] puzzleMatrixClone = mPuzzleMatrix.clone();
		if (kelime.yon == Constants.DIRECTION_ACROSS) {
			for (int i = 0; i < kelime.string.length(); i++) {
				if (mPuzzleMatrix[kelime.satirNo][kelime.sutunNo + i] != Constants.EMPTY) {
					if (kelime.string.charAt(i) != mPuzzleMatrix[kelime.satirNo][kelime.sutunNo
							+ i]) {
						mPuzzleMatrix = puzzleMatrixClone;
						return false;
					}
				} // TODO: sağa sola bakılmıyor
				mPuzzleMatrix[kelime.satirNo][kelime.sutunNo + i] = kelime.string
						.charAt(i);
			}
			if (kelime.string.length() + kelime.sutunNo < BOYUT) {
				if (mPuzzleMatrix[kelime.satirNo][kelime.sutunNo
						+ kelime.string.length()] != Constants.EMPTY
						&& mPuzzleMatrix[kelime.satirNo][kelime.sutunNo
								+ kelime.string.length()] != Constants.BLOCKED) {
					mPuzzleMatrix = puzzleMatrixClone;
					return false;
				}
				mPuzzleMatrix[kelime.satirNo][kelime.sutunNo
						+ kelime.string.length()] = Constants.BLOCKED;
			}
		} else if (kelime.yon == Constants.DIRECTION_DOWN) {
			for (int i = 0; i < kelime.string.length(); i++) {
				if (mPuzzleMatrix[kelime.satirNo + i][kelime.sutunNo] != Constants.EMPTY) {
					if (kelime.string.charAt(i) != mPuzzleMatrix[kelime.satirNo
							+ i][kelime.sutunNo]) {
						mPuzzleMatrix = puzzleMatrixClone;
						return false;
					}
				} // TODO: sağa sola bakılmıyor
				mPuzzleMatrix[kelime.satirNo + i][kelime.sutunNo] = kelime.string
						.charAt(i);
			}
			if (kelime.string.length() + kelime.satirNo < BOYUT) {
				if (mPuzzleMatrix[kelime.satirNo + kelime.string.length()][kelime.sutunNo] != Constants.EMPTY
						&& mPuzzleMatrix[kelime.satirNo + kelime.string.length()][kelime.sutunNo] != Constants.BLOCKED) {
					mPuzzleMatrix = puzzleMatrixClone;
					return false;
				}
				mPuzzleMatrix[kelime.satirNo + kelime.string.length()][kelime.sutunNo] = Constants.BLOCKED;
			}
		}
		return true;
	}

	/**
	 * Takes MainActivity.hashMap's list for the first character of startsWith and retries random
	 * entries until one starts with the whole prefix; startsWith must be non-empty for
	 * substring(0, 1).
	 */
	private static void getRandomWord(Word word, int length, String startsWith) {
		Random indexGenerator = new Random();
		ArrayList<Word> list = MainActivity.hashMap.get(startsWith.substring(0,
				1));
		int indexOfWord = indexGenerator.nextInt(list.size());
		Word candidate = list.get(indexOfWord);
		while (!candidate.string.startsWith(startsWith)) {
			indexOfWord = indexGenerator.nextInt(list.size());
			candidate = list.get(indexOfWord);
		}
		word.string = candidate.string;
		word.anlam = candidate.anlam;
	}

	/**
	 * Returns a random word starting with the prefix. It draws a length, then a random word of
	 * that length, and redraws both until the prefix matches.
	 */
	private static void getRandomWord(Word word, String startsWith) {
		Random indexGenerator = new Random();
		int baslangicUzunlugu;
		// Prefixes of zero or one letter still need words of at least two letters.
		if (startsWith.length() == 1 || startsWith.equals(""))
			baslangicUzunlugu = 2;
		else
			baslangicUzunlugu = startsWith.length();

		// Example: BOYUT 6 and prefix 'ab' give nextInt(5) + 2, so the length is 2 to 6.
		int length = indexGenerator.nextInt(BOYUT + 1 - baslangicUzunlugu)
				+ baslangicUzunlugu;
		// length degeri baslangicUzunlugu ile BOYUT arasinda
		int indexOfWord = indexGenerator.nextInt(MainActivity.siraliKelimeler
				.get(length).size());
		String kelime = MainActivity.siraliKelimeler.get(length).get(
				indexOfWord);
		String anlam = MainActivity.siraliKelimelerinAnlamlari.get(length).get(
				indexOfWord);
		while (!kelime.startsWith(startsWith)) {
			length = indexGenerator.nextInt(BOYUT + 1 - baslangicUzunlugu)
					+ baslangicUzunlugu;
			indexOfWord = indexGenerator.nextInt(MainActivity.siraliKelimeler
					.get(length).size());
			kelime = MainActivity.siraliKelimeler.get(length).get(indexOfWord);
			anlam = MainActivity.siraliKelimelerinAnlamlari.get(length).get(
					indexOfWord);
		}
		word.string = kelime;
		word.anlam = anlam;
	}

	/**
	 * Picks a random word matching a pattern in which EMPTY is a wildcard, and sets word.string to
	 * null when the chosen length has no match.
	 */
	private static void getRandomWord(Word word, char[] cikmisHarfler) {
		ArrayList<Integer> indexler = new ArrayList<Integer>();
		ArrayList<Integer> possibleLengths = new ArrayList<Integer>();
		int i;

		// A word may end just before any EMPTY cell from index 2 on, since that cell can take its
		// closing block; the full pattern length is allowed too. Example: a, EMPTY, b, EMPTY,
		// EMPTY allows lengths 3, 4 and 5, because index 2 holds b.
		for (i = 2; i < cikmisHarfler.length; i++) {
			if (cikmisHarfler[i] == Constants.EMPTY)
				possibleLengths.add(i);
		}
		possibleLengths.add(cikmisHarfler.length);
		Random lengthGenerator = new Random();
		// Only this one length is tried; the caller fails the attempt if it has no match.
		int length = possibleLengths.get(lengthGenerator
				.nextInt(possibleLengths.size()));

		// Keeps the index of each word of that length whose letters agree with every fixed letter
		// of the pattern.
		for (i = 0; i < MainActivity.siraliKelimeler.get(length).size(); i++) {
			boolean devamEt = true;
			for (int j = 0; j < length && devamEt; j++) {
				if ((cikmisHarfler[j]) != Constants.EMPTY
						&& (MainActivity.siraliKelimeler.get(length).get(i)
								.charAt(j) != cikmisHarfler[j]))
					devamEt = false;
			}
			if (devamEt) {
				indexler.add(i);
			}
		}
		if (indexler.isEmpty()) {
			word.string = null;
			return;
		}
		Random indexGenerator = new Random();
		int index = indexGenerator.nextInt(indexler.size());
		word.string = MainActivity.siraliKelimeler.get(length).get(
				indexler.get(index));
		word.anlam = MainActivity.siraliKelimelerinAnlamlari.get(length).get(
				indexler.get(index));
	}

	/**
	 * Scans the word lists from length max(prefix length, 2) up to maxLength for a word that
	 * starts with the prefix; an empty prefix matches the first word found. Example: prefix 'k'
	 * with maxLength 4 checks lengths 2, 3 and 4.
	 */
	private static boolean thereIsAWordStartsWith(String prefix, int maxLength) {
		int length = prefix.length();
		if (length == 0 || length == 1)
			length = 2;
		for (int i = length; i < maxLength + 1; i++) {
			for (int j = 0; j < MainActivity.siraliKelimeler.get(i).size(); j++) {
				if (MainActivity.siraliKelimeler.get(i).get(j).startsWith(prefix))
					return true;
			}
		}
		return false;
	}
}
