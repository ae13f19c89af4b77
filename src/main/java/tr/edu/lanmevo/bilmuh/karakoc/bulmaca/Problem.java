package tr.edu.lanmevo.bilmuh.karakoc.bulmaca;

/**
 * Identifies a question by its row, its column and its direction.
 */
public class Problem
{	
	public int satirNo = 0;
	public int sutunNo = 0;
	public int yon = Constants.DIRECTION_ACROSS;
	
	// Empty constructor for the class.
	// Creates a problem at row 0, column 0, in the across direction.
	public Problem() {}
	
	// Constructor taking arguments and constructing the object.
	// Takes the row, column and direction information and constructs the instances.
	public Problem(int satirNo, int sutunNo, int yon)
	{
		this.satirNo = satirNo;
		this.sutunNo = sutunNo;
		this.yon = yon;
	}
	
	// Öbür nottan gelen satır, sütun ve yön bilgileri ile bu sorunun bulunduğu nottakileri karşılaştırır.
	// Methods checks for equality between the given and current objects.
	// Checks the row numbers, column numbers and the directions to comprise whether there are two sums pointing at the same grid or not.
	public boolean equals(Problem problem)
	{
		// This overloads Object.equals rather than overriding it, so it is used only where the
		// argument's static type is Problem. A null argument throws NullPointerException.
		return (satirNo == problem.satirNo &&
				sutunNo == problem.sutunNo &&
				   yon   == problem.yon);
	}
}
