package tr.edu.lanmevo.bilmuh.karakoc.bulmaca;

/**
 * Holds the row chosen in a size dialog, so that the dialog's listeners can change it. It is 0
 * until set.
 */
public class MutableInteger {
	private int value = 0;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
