/*
 * Checks the bundled dictionary in two ways: it builds 100 puzzles of each size from 3 to 5 with
 * the tables MainActivity loads, and it reads the raw file line by line. For each puzzle, every
 * reported word is stored as a key of direction, row, column and letters. Then every maximal run
 * of two or more letters in the grid must match one of those keys, so a puzzle can hold no word it
 * does not report.
 */
package tr.edu.lanmevo.bilmuh.karakoc.bulmaca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The dictionary res/raw/sozluk, as MainActivity loads it and PuzzleCreator uses it. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

	/**
	 * The word must be in MainActivity.table, and its value is an index into the meanings kept for
	 * words of that length. Each letter is then compared along the row (yon 0) or down the column
	 * (yon 1) from the start cell.
	 */
	private static void assertWordStandsInMatrix(Word word, char[][] matrix, int yon) {
		Integer position = MainActivity.table.get(word.string);
		assertNotNull(word.string, position);
		assertEquals(MainActivity.siraliKelimelerinAnlamlari.get(word.string.length()).get(position), word.anlam);
		for (int k = 0; k < word.string.length(); k++) {
			char letter = yon == 0 ? matrix[word.satirNo][word.sutunNo + k] : matrix[word.satirNo + k][word.sutunNo];
			assertEquals(word.string.charAt(k), letter);
		}
	}

	@Test(timeout = 300000)
	public void loadedDictionaryBuildsPuzzlesWhoseEveryRunOfLettersIsOneOfTheirWords() throws Exception {
		// Building MainActivity starts loading the dictionary on the app's own thread;
		// waitForAppThreads joins that thread so the tables are full before PuzzleCreator runs.
		Robolectric.buildActivity(MainActivity.class).setup();
		AppDriver.waitForAppThreads();
		for (int size = 3; size <= 5; size++) {
			for (int n = 0; n < 100; n++) {
				char[][] matrix = new char[size][size];
				ArrayList<ArrayList<Word>> across = new ArrayList<>(), down = new ArrayList<>();
				// across.get(i) holds the words of row i and down.get(i) those of column i, as the
				// satirNo and sutunNo asserts below require.
				PuzzleCreator.create(matrix, size, across, down);
				Set<String> words = new HashSet<>();
				for (int i = 0; i < size; i++) {
					// The game turns blank cells into blocks.
					for (int j = 0; j < size; j++) {
						matrix[i][j] = matrix[i][j] == ' ' ? '#' : matrix[i][j];
					}
					for (Word word : across.get(i)) {
						assertEquals(i, word.satirNo);
						assertWordStandsInMatrix(word, matrix, 0);
						words.add("across " + word.satirNo + " " + word.sutunNo + " " + word.string);
					}
					for (Word word : down.get(i)) {
						assertEquals(i, word.sutunNo);
						assertWordStandsInMatrix(word, matrix, 1);
						words.add("down " + word.satirNo + " " + word.sutunNo + " " + word.string);
					}
				}
				// The set counts a word reported twice only once; every puzzle must have at least
				// two distinct words.
				assertTrue(words.size() >= 2);
				for (int i = 0; i < size; i++) {
					for (int j = 0; j < size; j++) {
						String acrossRun = run(matrix, i, j, 0), downRun = run(matrix, i, j, 1);
						// A run is checked only where it starts, at the left or top edge or right
						// after a block. Example: row "AB#CD" gives "AB" at column 0 and "CD" at
						// column 3, while "B" at column 1 is a tail and is skipped.
						if (acrossRun.length() > 1 && (j == 0 || matrix[i][j - 1] == '#')) {
							assertTrue(acrossRun, words.contains("across " + i + " " + j + " " + acrossRun));
						}
						if (downRun.length() > 1 && (i == 0 || matrix[i - 1][j] == '#')) {
							assertTrue(downRun, words.contains("down " + i + " " + j + " " + downRun));
						}
					}
				}
			}
		}
	}

	/** The letters from (row, column) across (yon 0) or down (yon 1) up to a block or the edge. */
	private static String run(char[][] matrix, int row, int column, int yon) {
		StringBuilder letters = new StringBuilder();
		// Both indexes are bounded by matrix.length because the matrix is square.
		while (row < matrix.length && column < matrix.length && matrix[row][column] != '#') {
			letters.append(matrix[row][column]);
			// yon 1 advances only the row and yon 0 only the column.
			row += yon;
			column += 1 - yon;
		}
		return letters.toString();
	}

	@Test
	public void everyLineParsesAsReadWordsExpects() throws Exception {
		// The path is relative, so this test must run with the module root as its working
		// directory.
		List<String> lines = Files.readAllLines(Paths.get("src/main/res/raw/sozluk"), StandardCharsets.UTF_8);
		Set<String> words = new HashSet<>();
		for (String line : lines) {
			int space = line.indexOf(' ');
			assertTrue(line, space > 0);
			String word = line.substring(0, space);
			// The text before the first space must be 2 to 5 capitals of the 29-letter Turkish
			// alphabet; the line must end with a period and no word may appear twice.
			assertTrue(line, word.matches("[ABCÇDEFGĞHIİJKLMNOÖPRSŞTUÜVYZ]{2,5}"));
			assertTrue(line, line.endsWith("."));
			assertTrue("twice: " + word, words.add(word));
		}
	}
}
