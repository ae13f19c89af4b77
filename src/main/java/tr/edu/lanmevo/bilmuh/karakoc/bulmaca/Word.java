/*
 * Holds one puzzle word: its text, a meaning, and a start row, column and direction. It can check
 * whether a filled grid spells it from that start cell, copy another word's fields, and compare
 * itself with another word field by field.
 */
package tr.edu.lanmevo.bilmuh.karakoc.bulmaca;

public class Word {

    public String string;
    public String anlam;
    public int satirNo;
    public int sutunNo;
    public int yon;

    public Word(int satirNo, int sutunNo, int yon, String string) {
        this.satirNo = satirNo;
        this.sutunNo = sutunNo;
        this.yon = yon;
        this.string = string;
    }

    public Word(String kelime, String anlam) {
        this.string = kelime;
        this.anlam = anlam;
    }

    public Word() {
        this.string = null;
        this.anlam = null;
    }

    // yon 0 reads along the row, yon 1 reads down the column
    public boolean isFound(char[][] puzzleMatrixCompleted) {
        try {
            int columnNumber = this.sutunNo;
            int rowNumber = this.satirNo;
            // The end column is exclusive, so a four-letter word at column 2 checks columns 2 to
            // 5.
            int columnNumberTarget = columnNumber + this.string.length();
            int rowNumberTarget = rowNumber + this.string.length();
            int i;
            switch (this.yon) {
                // For example, "EV" at row 1, column 3 passes only if grid[1][3] is 'E' and
                // grid[1][4] is 'V'.
                case Constants.DIRECTION_ACROSS:
                    for (i = columnNumber; i < columnNumberTarget; i++) {
                        int k = i - columnNumber;
                        if (puzzleMatrixCompleted[rowNumber][i] != this.string.charAt(k)) {
                            return false;
                        }
                    }
                    return true;
                case Constants.DIRECTION_DOWN:
                    for (i = rowNumber; i < rowNumberTarget; i++) {
                        int k = i - rowNumber;
                        if (puzzleMatrixCompleted[i][columnNumber] != this.string.charAt(k)) {
                            return false;
                        }
                    }
                    return true;
                // A direction value other than the two constants counts as found without reading
                // the grid.
                default:
                    return true;
            }
        } catch (StringIndexOutOfBoundsException e) {
            return false;
        }
    }

    /**
     * A null source leaves this word unchanged; otherwise all five fields are overwritten.
     */
    public void copyToMe(Word copiedFrom) {
        if (copiedFrom == null) {
            return;
        }
        this.anlam = copiedFrom.anlam;
        this.satirNo = copiedFrom.satirNo;
        this.string = copiedFrom.string;
        this.sutunNo = copiedFrom.sutunNo;
        this.yon = copiedFrom.yon;
    }

    /**
     * This overloads rather than overrides equals(Object), so it is chosen only when the
     * argument's static type is Word; text and meaning compare null-safely.
     */
    public boolean equals(Word compared) {
        return (compared != null) && (this.satirNo == compared.satirNo) && (this.sutunNo == compared.sutunNo) && (this.yon == compared.yon) && (this.string == null ? compared.string == null : this.string.equals(compared.string)) && (this.anlam == null ? compared.anlam == null : this.anlam.equals(compared.anlam));
    }
}
