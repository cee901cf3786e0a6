package sudoku.game;

import java.util.HashSet;

// SudokuCell class holds information about the particular
// cell that it represents. In a two dimentional array of
// cells, this class can be considered one particular cell.
// It has methods for getting access to variety of its
// properties like digit inside the cell, the digits alleged
// possibly by the player, positions of the digits that are already
// filled in for the current row, column and inside its sub-grid
// which the current cell is part of.

class SudokuCell {

	// cellvalue is the digit that user chose for this cell
	// at the time of game play
	private int cellValue = 0;

	// row and column in the 2D array of this SudokuCell
	private int row, column;

	// temporary guesses user might have made
	private HashSet collection = new HashSet();
	private int collectionCount = 0;

	// following three arrays and an int are used for dealing with
	// state when a cell value set first time and all the cells
	// which have positions for any value being violated

	private boolean [] ImpossibleNumbers = new boolean[10];
	private int ImpossibleNumbersCount;
	private int [] rowsOfNumbersWhichAreInvalidForCurrentCell = 
						new int[20];
	private int [] columnsOfNumbersWhichAreInvalidForCurrentCell =
						new int[20];

	private SudokuCell NextCell ;

	/**
	 * Runs clearAllImpossibleNumbers before the peer table is filled, so a new cell starts with no
	 * impossible digits and a count of zero.
	 */
	public SudokuCell (int row, int col, SudokuCell next) {
		cellValue = 0;
		this.row = row;
		this.column = col;

		this.NextCell = next;

		// initialize impossible numbers set to false
		clearAllImpossibleNumbers();

		findPositionsOfAllImpossibleNumbersFor (row, col);
	}

	/**
	 * True while another cell follows in the chain built through the constructor's next argument;
	 * the last cell holds null.
	 */
	public boolean hasNext () {

		boolean hasNext = false;

		if ( NextCell != null) 
			hasNext = true;

		return hasNext;
	}

	public int getRow () {
		return row;
	}

	public  int getColumn () {
		return column;
	}

	// getter and setter methods
	public int getValue () {
		return cellValue;
	}

	public void setValue (int input) {
		cellValue = input;
	}

	// These functions are responsible for:
	// -- Checking whether a digit is among the temporary values
	// user has chosen
	// -- Adding a digit to that collection
	// -- Removing a digit
	boolean contains (int input) {
		return collection.contains(input);
	}

	void add (int input) {
		collection.add (input);
	}

	void remove (int input) {
		collection.remove (input);
	}

	public void setInvalidNumbersCount(int input) {

		ImpossibleNumbersCount = input;
	}
	public int getInvalidNumbersCount() {

		return ImpossibleNumbersCount;
	}

	/**
	 * Callers bump this once per digit they mark in getInvalidNumbersSet, so the count and the
	 * flags stay in step.
	 */
	public void increamentInvalidNumbersCount() {
		ImpossibleNumbersCount++;
	}

	/**
	 * Index k here pairs with index k of getInvalidColumns; the two arrays together list the 20
	 * peer cells.
	 */
	public int [] getInvalidRows() {

		return rowsOfNumbersWhichAreInvalidForCurrentCell;
	}

	public int [] getInvalidColumns() {

		return columnsOfNumbersWhichAreInvalidForCurrentCell;

	}

	/**
	 * Indexed directly by digit, so slots 1 to 9 are used and slot 0 is never a real digit.
	 */
	public boolean [] getInvalidNumbersSet() {

		return ImpossibleNumbers;
	}

	public SudokuCell getNextCell() {

		return NextCell;
	}

	// This method checks if the value of this cell is same
	// as the value passed as an argument and returns true
	// or false accordingly
	public boolean ifEqual(int input) {

		if (cellValue == input)
			return true;
		else
			return false;
	}

	// method for initializing all impossible numbers for this cell
	// to be set to default value of false
	public void clearAllImpossibleNumbers() {

		int digit;

		for (digit = 0; digit < 10; digit++)
			ImpossibleNumbers[digit] = false;

		ImpossibleNumbersCount = 0;
	}
	// This method clears the collection of temporary values
	public void initialize () {
		collection.clear();
		collectionCount = 0;
	}

	// This method sets the positions of numbers
	// (--rows and columns) which can not be kept at
	// this cells position

	public void findPositionsOfAllImpossibleNumbersFor 
		(int row, int col) {

		int i, j, k = 0;

		// Step one stores the 8 other cells of the same row, in slots 0 to 7.
		for (i = 0; i < 9; i++) {
      if (i == col) continue;

			rowsOfNumbersWhichAreInvalidForCurrentCell[k++] = row;
			columnsOfNumbersWhichAreInvalidForCurrentCell[k-1] = i;

		}

		// Step two stores the 8 other cells of the same column, in slots 8 to 15.
		for (j = 0; j < 9; j++) {
			if (j == row) continue;

			rowsOfNumbersWhichAreInvalidForCurrentCell[k++] = j;
			columnsOfNumbersWhichAreInvalidForCurrentCell[k-1] = col;
		}

		// Rounds down to the sub-grid corner; for row 5 and column 7 that is row 3 and column 6.
		int RowSubGrid = row / 3 * 3;
		int ColSubGrid = col / 3 * 3;

		for (i = 0; i < 3; i++) {
			for (j = 0; j < 3; j++) {
				// Sub-grid cells sharing this row or column were already stored, so only 4 remain,
				// filling slots 16 to 19: 8 + 8 + 4 = 20, the array size.
				if ( ((RowSubGrid + i) == row) || 
					 ((ColSubGrid + j) == col) )
					continue;

				rowsOfNumbersWhichAreInvalidForCurrentCell[k++] = RowSubGrid + i;
				columnsOfNumbersWhichAreInvalidForCurrentCell[k-1] = ColSubGrid + j;

			}
		}

	}

}
