package sudoku.game;

import java.util.Random;

/**
 * Generates and solves puzzles by backtracking over a chain of 81 cells. puzzle holds the givens
 * being built; solve() keeps the first solution in solution and, if it finds one, a second in
 * otherSolution.
 */
public class Solver {
	public SudokuCell[][] arraysOfCells;
	private SudokuCell CurrentCell;

	private int[][] puzzle;
	private int[] puzzleBed;
	private int numberOfGivens;
	private int[][] puzzleCopy;

	/**
	 * constructor
	 */
	public Solver() {
		this.puzzle = new int[9][9];
		this.puzzleBed = new int[81];
		this.numberOfGivens = 0;
		this.puzzleCopy = new int[9][9];

		this.arraysOfCells = new SudokuCell[9][9];
		SudokuCell next = null;
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				// Each cell is built with the previously created cell as its link, so the chain
				// starts at [8][8].
				next = this.arraysOfCells[i][j] = new SudokuCell(i, j, next);
			}
		}
		this.CurrentCell = next;
	}

	public int[][] getPuzzle() {
		return this.puzzle;
	}

	public int getCellValueAt(int row, int column) {
		return this.arraysOfCells[row][column].getValue();
	}

	public void setCellValueAt(int row, int column, int input) {
		this.arraysOfCells[row][column].setValue(input);
	}

	public void clearCells() {
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				this.arraysOfCells[i][j].setValue(0);
			}
		}
	}

	public void clearPuzzle() {
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				this.puzzle[i][j] = 0;
			}
		}
	}

	public void clearSolution() {
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				this.solution[i][j] = 0;
			}
		}
	}

	public void clearOtherSolution() {
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				this.otherSolution[i][j] = 0;
			}
		}
	}

	private int randomInt(int range) {
		Random random = new Random();
		return random.nextInt(range);
	}

	public void toArraysOfCells(int[][] input) {
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				this.arraysOfCells[i][j].setValue(input[i][j]);
			}
		}
	}

	public SudokuCell getCurrentCell() {
		return this.CurrentCell;
	}

	public void toArrays(int[][] input) {

		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				input[i][j] = this.arraysOfCells[i][j].getValue();
			}
		}

	}

	public void findAllImpossibles() {
		findAllImpossibleNumbers();
	}

	/**
	 * Find the value that is not possible to be placed in the given cell
	 */
	private void findAllImpossibleNumbers() {
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				SudokuCell currentCell = this.arraysOfCells[i][j];
				boolean[] currentInvalidNumbersSet = currentCell.getInvalidNumbersSet();
				currentCell.clearAllImpossibleNumbers();

				// The 20 peers are 8 in the row, 8 in the column and 4 more in the box. An empty
				// peer marks index 0, which the count below skips.
				for (int k = 0; k < 20; k++) {
					int[] currentInvalidRows = currentCell.getInvalidRows();
					int[] currentInvalidColumns = currentCell.getInvalidColumns();
					currentInvalidNumbersSet[this.arraysOfCells[currentInvalidRows[k]][currentInvalidColumns[k]]
							.getValue()] = true;
				}
				// The count is the number of distinct digits excluded, 0 to 9; 9 means the cell
				// has no candidate left.
				for (int k = 1; k <= 9; k++) {
					if (currentInvalidNumbersSet[k]) {
						currentCell.increamentInvalidNumbersCount();
					}
				}
			}
		}
	}

	/**
	 * Function to minimise puzzle without checking symmetry
	 */
	private void minimisePuzzle() {
		int[][] tempPuzzleHolder = this.puzzle;

		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				System.out.println("position " + i + j + "Cell value = " + this.puzzle[i][j]); // test

				// Saved because findUnessesary zeroes this cell in the same array before it
				// checks.
				int copyDigit = this.puzzle[i][j];
				if (this.puzzle[i][j] != 0) {
					if (findUnessesary(i, j, tempPuzzleHolder)) {
						System.out.println("found unessesary in for loop"); // test
						this.puzzle[i][j] = 0;

						System.out.println("location is set to zero" + i + " , " + j); // test
					} else {
						this.puzzle[i][j] = copyDigit;
					}
					System.out.println("location remains " + this.puzzle[i][j]); // test
				} else {
					System.out.println("zero remains zero"); // test
				}
			}
		}
		this.puzzle = tempPuzzleHolder;
	}

	/**
	 * This is the function to minimise the puzzle with symmetry
	 */
	private void minimiseSymmetricPuzzle() {
		int[][] tempPuzzleHolder = this.puzzle;

		/**
		 * repeat 81 times
		 */
		for (int scanner = 0; scanner < 81; scanner++) {

			/**
			 * define initial positions and its symmetry
			 */
			int row = findRow(scanner);
			int column = findColumn(scanner);

			int rowSymmetric = 8 - row;
			int columnSymmetric = 8 - column;

			System.out.println("position " + row + column + "Cell value = " + this.puzzle[row][column]); // test
			System.out.println("position " + rowSymmetric + columnSymmetric + "Cell value = "
					+ this.puzzle[rowSymmetric][columnSymmetric]);

			int copyDigit1 = this.puzzle[row][column];
			int copyDigit2 = this.puzzle[rowSymmetric][columnSymmetric];

			/**
			 * only check positions holding a digit
			 */
			if (this.puzzle[row][column] != 0) {

				// Each check clears its cell in puzzle, and && skips the second when the first
				// fails; the else branch restores both either way.
				if (findUnessesary(row, column, tempPuzzleHolder)
						&& findUnessesary(rowSymmetric, columnSymmetric, tempPuzzleHolder)) {
					System.out.println("found unessesary"); // test
					/**
					 * set both to zero
					 */
					this.puzzle[row][column] = 0;
					this.puzzle[rowSymmetric][columnSymmetric] = 0;

					System.out.println("location is set to zero" + row + " , " + column); // test
					System.out.println("location is set to zero" + rowSymmetric + " , " + columnSymmetric); // test

				}

				/**
				 * if is not an unessesary digit, set the position back
				 */
				else {
					this.puzzle[row][column] = copyDigit1;
					this.puzzle[rowSymmetric][columnSymmetric] = copyDigit2;
					System.out.println("location remains " + this.puzzle[row][column]); // test
					System.out.println("location remains " + this.puzzle[rowSymmetric][columnSymmetric]); // test
				}
			} else {
				System.out.println("zero remains zero"); // test
			}

		}
		this.puzzle = tempPuzzleHolder;
		System.out.println("Search finished"); // test
	}

	/**
	 * Check the truth value of the unessesary
	 */
	private boolean findUnessesary(int i, int j, int[][] input) {
		boolean isUnessesary = false;
		this.puzzleCopy = this.puzzle;
		int[][] tempPuzzleHolder1 = input;
		// The cell is cleared in the caller's array itself. The digit counts as removable only if
		// the cleared grid still has exactly one solution.
		tempPuzzleHolder1[i][j] = 0;
		SudokuCell[][] tempCells = this.arraysOfCells;
		this.toArraysOfCells(tempPuzzleHolder1);
		this.solve();
		isUnessesary = this.solutionExist & this.hasUniqueSolution;
		System.out.println("findUnessesary called to check location " + i + " , " + j); // test
		if (isUnessesary) {
			System.out.println("Unessesary FOUND"); // test
		}
		this.arraysOfCells = tempCells;
		this.puzzle = this.puzzleCopy;

		return isUnessesary;
	}

	public void push(SudokuCell input) {
		this.pushIntoStack(input);
	}

	public void pop(SudokuCell input) {
		this.popFromStack(input);
	}

	public int getStackPointer() {
		return this.pointerToCurrentStack;
	}

	public void setStackPointer(int input) {
		this.pointerToCurrentStack = input;
	}

	public void increaseStackPointer() {
		this.pointerToCurrentStack++;
	}

	public void decreaseStackPointer() {
		this.pointerToCurrentStack--;
	}

	/**
	 * One row per filled cell, at most 81, and one column per peer, 20.
	 */
	private boolean[][] booleanStack = new boolean[81][20];
	private int[][] numberStack = new int[81][20];
	private int pointerToCurrentStack = 0;
	private boolean hasUniqueSolution;
	private boolean solutionExist;

	/**
	 * The function that pushes items into stacks
	 */
	private void pushIntoStack(SudokuCell input) {
		// For each peer, records whether the pushed digit was already excluded and the old count,
		// then excludes it. The count rises only when the flag is newly set, so it stays a count
		// of distinct digits.
		for (int k = 0; k < 20; k++) {
			int[] currentInvalidRows = input.getInvalidRows();
			int[] currentInvalidColumns = input.getInvalidColumns();
			SudokuCell currentCell = this.arraysOfCells[currentInvalidRows[k]][currentInvalidColumns[k]];
			boolean[] currentInvalidNumbersSet = currentCell.getInvalidNumbersSet();
			this.booleanStack[this.pointerToCurrentStack][k] = currentInvalidNumbersSet[input.getValue()];
			this.numberStack[this.pointerToCurrentStack][k] = currentCell.getInvalidNumbersCount();
			currentInvalidNumbersSet[input.getValue()] = true;
			if (!this.booleanStack[this.pointerToCurrentStack][k]) {
				currentCell.increamentInvalidNumbersCount();
			}
		}

		this.pointerToCurrentStack++;
		// while push, set them in boolean true, store current state, set corresponding
		// cells invalid number count+=1
	}

	/**
	 * The function that pop items from stacks
	 */
	private void popFromStack(SudokuCell input) {
		// Must get the same cell, still holding the digit it had at its push, because the digit
		// index comes from input.getValue(). The pointer drops first because push leaves it one
		// past the top.
		this.pointerToCurrentStack--;
		for (int k = 0; k < 20; k++) {
			int[] currentInvalidRows = input.getInvalidRows();
			int[] currentInvalidColumns = input.getInvalidColumns();
			SudokuCell currentCell = this.arraysOfCells[currentInvalidRows[k]][currentInvalidColumns[k]];
			boolean[] currentInvalidNumbersSet = currentCell.getInvalidNumbersSet();
			currentInvalidNumbersSet[input.getValue()] = this.booleanStack[this.pointerToCurrentStack][k];
			currentCell.setInvalidNumbersCount(this.numberStack[this.pointerToCurrentStack][k]);
		}

		// decrement stack pointer, push back saved invalid number count and boolean
		// flags
	}

	public void print() {
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				System.out.print(this.arraysOfCells[i][j].getValue());
			}
			System.out.println();
		}
	}

	/**
	 * The field of setting the puzzle part
	 */
	public void resetPuzzle() {
		this.puzzle = new int[9][9];
	}

	public Puzzle convertToPuzzle() {
		int[][] puzzleArrays = this.getPuzzle();
		Puzzle converted = new Puzzle(PuzzleDifficulty.NOT_RATED);

		byte currentDigit = 0;
		// Reset so the count covers only this conversion.
		this.numberOfGivens = 0;
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				currentDigit = (byte) puzzleArrays[i][j];
				if (currentDigit != 0) {
					converted.setGiven(i, j, currentDigit);
					this.numberOfGivens += 1;
				}
			}
		}
		System.out.println("Number of givens : " + this.numberOfGivens); // test
		return converted;
	}

	public int getNumberOfGivens() {
		return this.numberOfGivens;
	}

	/**
	 * Converts the solution to Pzzle class
	 */
	public Puzzle convertSolutionToPuzzle() {
		int[][] solutionArrays = this.getSolution();
		Puzzle converted = new Puzzle(PuzzleDifficulty.NOT_RATED);

		byte currentDigit = 0;

		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				currentDigit = (byte) solutionArrays[i][j];
				if (currentDigit != 0) {
					converted.setGiven(i, j, currentDigit);

				}
			}
		}

		return converted;
	}

	String toStrings(int[][] array) {
		String result = "";
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				if (array[i][j] == 0) {
					// Written row by row, with '.' for an empty cell.
					result = result.concat("."); // Alternate to add "."
				} else {
					result = result.concat(Integer.valueOf(array[i][j]).toString());
				}
			}
		}
		return result;

	}

	/**
	 * ****** Start - part for locating the cell positions
	 */

	/**
	 * Position the puzzlebed in order
	 */
	private void fillPuzzleBed() {
		for (int i = 0; i < 81; i++) {
			this.puzzleBed[i] = i;
		}
	}

	/**
	 * randomly position the puzzlebed
	 */
	private void randomFillPuzzleBed() {
		for (int i = 0; i < 81; i++) {

			// Swapping with a random index in 0..i gives every order of the 81 cell numbers the
			// same chance.
			int h = this.randomInt(i + 1);

			int hh = this.puzzleBed[h];
			this.puzzleBed[h] = this.puzzleBed[i];
			this.puzzleBed[i] = hh;
		}
	}

	/**
	 * locate the row of the array
	 */
	private int findRow(int input) {
		if (input >= 81 && input < 0) {
			return 0;
		}
		// Cell number to row, e.g. 23 gives row 2.
		return this.puzzleBed[input] / 9;
	}

	/**
	 * locate the column of the array
	 */
	private int findColumn(int input) {
		if (input >= 81 && input < 0) {
			return 0;
		}
		// Cell number modulo 9, e.g. 23 gives 23 - 18 = column 5.
		return this.puzzleBed[input] - (this.puzzleBed[input] / 9) * 9;
	}

	/**
	 * Convert an puzzle into puzzle array
	 */
	public void convertFromPuzzle(Puzzle p) {
		int[][] tempHolder = new int[9][9];
		int currentDigit = 0;
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				// Only givens are copied; every other cell becomes 0.
				if (p.getCell(i, j).getGiven()) {
					currentDigit = p.getCell(i, j).getValue();
					tempHolder[i][j] = currentDigit;
				}
			}
		}

		this.toArraysOfCells(tempHolder);
	}

	/**
	 * Produce a puzzle through random producing
	 */
	public void produce() {
		this.clearCells();
		this.clearPuzzle();
		// Position the puzzlebed in order and randomly
		this.fillPuzzleBed();
		this.randomFillPuzzleBed();
		// Locate the row and column
		int row = this.findRow(0);
		int column = this.findColumn(0);

		// A single given can always be completed.
		this.puzzle[row][column] = 1;

		while (true) {
			// Reloaded every pass because solve() leaves the solution, not the givens, in the
			// cells.
			this.toArraysOfCells(this.puzzle);
			this.solve();
			if (this.checkIfUnique()) {
				this.toArraysOfCells(this.puzzle);
				break;
			}

			// Both solutions agree on every given, so the first cell where they differ is empty.
			// Fixing it to the first solution's digit rules out the second and keeps the grid
			// solvable; each pass adds one given.
			for (int i = 0; i < 81; i++) {
				row = this.findRow(i);
				column = this.findColumn(i);
				if (this.getSolutionAt(row, column) != this.getOtherSolutionAt(row, column)) {
					this.puzzle[row][column] = this.getSolutionAt(row, column);
					break;
				}
			}
		}

	}

	/**
	 * produce a vertically and hoeizontally symetric puzzle
	 */
	public void produceSymmetric() {
		this.clearCells();
		this.clearPuzzle();

		// If i or j is 4 the mirrored positions coincide and later writes win. The digits differ,
		// so the seed never conflicts.
		int i = this.randomInt(9);
		int j = this.randomInt(9);
		this.puzzle[i][j] = 1;
		this.puzzle[8 - i][j] = 2;
		this.puzzle[i][8 - j] = 3;
		this.puzzle[8 - i][8 - j] = 4;

		/**
		 * Position the puzzlebed in order and randomly
		 */
		this.fillPuzzleBed();
		this.randomFillPuzzleBed();

		while (true) {
			this.toArraysOfCells(this.puzzle);
			this.solve();
			if (this.checkIfUnique()) {
				// Minimised only once uniqueness holds. The cells are reloaded afterwards because
				// solving overwrites them.
				this.minimiseSymmetricPuzzle();
				this.toArraysOfCells(this.puzzle);
				break;
			}

			for (int k = 0; k < 81; k++) {
				int row = this.findRow(k);
				int column = this.findColumn(k);
				if (this.getSolutionAt(row, column) != this.getOtherSolutionAt(row, column)) {
					this.puzzle[row][column] = this.getSolutionAt(row, column);
					// The mirrored cells take their digits from the same solution, so the givens
					// stay consistent with it.
					this.puzzle[8 - row][column] = this.getSolutionAt(8 - row, column);
					this.puzzle[row][8 - column] = this.getSolutionAt(row, 8 - column);
					this.puzzle[8 - row][8 - column] = this.getSolutionAt(8 - row, 8 - column);
					break;
				}
			}
		}

	}

	/**
	 * produce a rotational symetric puzzle
	 */
	public void produceRotationalSymmetric() {
		this.clearCells();
		this.clearPuzzle();

		int i = this.randomInt(9);
		int j = this.randomInt(9);
		this.puzzle[i][j] = 1;
		this.puzzle[8 - i][8 - j] = 2;

		this.fillPuzzleBed();
		this.randomFillPuzzleBed();

		while (true) {
			this.toArraysOfCells(this.puzzle);
			this.solve();
			if (this.checkIfUnique()) {
				this.toArraysOfCells(this.puzzle);
				break;
			}

			for (int k = 0; k < 81; k++) {
				int row = this.findRow(k);
				int column = this.findColumn(k);
				if (this.getSolutionAt(row, column) != this.getOtherSolutionAt(row, column)) {
					this.puzzle[row][column] = this.getSolutionAt(row, column);
					this.puzzle[8 - row][8 - column] = this.getSolutionAt(8 - row, 8 - column);
					break;
				}
			}
		}

	}

	/*
	 * ****** Start - Convert Arrays To OR FROM STRING
	 */

	/**
	 * @param input
	 *            String to be convert into array
	 */
	public void toArraysOfCells(String input) {
		// Any other length leaves the cells unchanged.
		if (input.length() != 81) {
			return;
		}

		int[][] converted = new int[9][9];

		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				// Character c*9+r fills [r][c], the order toString writes, so the two round-trip.
				// Anything but '1'..'9' becomes 0, e.g. '7' - 48 = 7.
				char c = input.charAt((j * 9) + i);
				if ((c >= '1') && (c <= '9')) {
					converted[i][j] = c - 48;
				} else {
					converted[i][j] = 0;
				}
			}
		}

		this.toArraysOfCells(converted);
	}

	/**
	 * @param input
	 *            String to be converted
	 */
	public int[][] toArrays(String input) {
		// Any other length yields an all-empty grid.
		if (input.length() != 81) {
			int[][] blank = new int[9][9];
			return blank;
		}

		int[][] converted = new int[9][9];

		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				char c = input.charAt((j * 9) + i);
				if ((c >= '1') && (c <= '9')) {
					converted[i][j] = c - 48;
				} else {
					converted[i][j] = 0;
				}
			}
		}

		return converted;
	}

	@Override
	public String toString() {
		String s = "";

		int[][] converted = new int[9][9];
		// Reads the cells' current values, which after solve() hold the first solution.
		this.toArrays(converted);

		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				if (converted[j][i] != 0) {
					s += (char) (48 + converted[j][i]);
				} else {
					s += '.';
				}
			}
		}

		return s;
	}

	/**
	 * ************ GETTERS AND SETTERS ******************************
	 *
	 */
	private int[][] solution = new int[9][9];
	private int[][] otherSolution = new int[9][9];
	private int test = 0;
	private int[][] testmore = new int[9][9];

	public int[][] getSolution() {
		return this.solution;
	}

	public int getSolutionAt(int row, int column) {
		return this.solution[row][column];
	}

	public int[][] getOtherSolution() {
		return this.otherSolution;
	}

	public int getOtherSolutionAt(int row, int column) {
		return this.otherSolution[row][column];
	}

	public boolean checkIfUnique() {
		return this.hasUniqueSolution;
	}

	public boolean checkIfHasSolution() {
		return this.solutionExist;
	}

	/**
	 * ************ BACKTRACKING ****************************************
	 *
	 */

	/**
	 * Find a cell that has the most "invalid numbers" stored in it. The @return
	 * type is an object of the cell that has most "invalid numbers"
	 */
	private SudokuCell findCellWithMostInvalidNumbers() {

		SudokuCell cellWithMostInvalidNumbers = null; // create a pointer for the cell having most invalidNumbers
		// Starts at -1 so an empty cell is taken even with count 0. Ties keep the earlier cell in
		// the chain. Null means no empty cell remains.
		int currentHighInvalidCount = -1;
		SudokuCell currentCell = this.getCurrentCell(); // always start from the top corner

		// pass through the whole link list and find the maximum out
		while (currentCell != null) {
			if (currentCell.getValue() == 0) { // ** Make sure the given one is not accidentally counted
				if (currentHighInvalidCount < currentCell.getInvalidNumbersCount()) {
					cellWithMostInvalidNumbers = currentCell;
					currentHighInvalidCount = currentCell.getInvalidNumbersCount();
				}
			}
			currentCell = currentCell.getNextCell();
		}
		// when then the pointer will be pointing to such cell object , @return this cell
		return cellWithMostInvalidNumbers;
	}

	/**
	 * Find the most Invalid Count (the type is integer), used for judging
	 */
	private int findMaxInvalidCount() {

		// Stays -1 when no cell is empty, so it never equals 9 on a full grid.
		int maxInvalidCount = -1;
		SudokuCell currentCell = this.getCurrentCell();
		while (currentCell != null) {
			if (currentCell.getValue() == 0) {
				if (maxInvalidCount < currentCell.getInvalidNumbersCount()) {
					maxInvalidCount = currentCell.getInvalidNumbersCount();
				}
			}
			currentCell = currentCell.getNextCell();
		}
		return maxInvalidCount;
		// give out the most the invalid number, used for judge
	}

	/**
	 * Solve the problem : note that the interating method is called inside this
	 *
	 */
	public boolean solve() {
		// Reset first so that a rejected grid reports no solution and not unique.
		this.solutionExist = false;
		this.hasUniqueSolution = false;
		this.setStackPointer(0); // initialization to make it start from 0
		// Candidate marks are rebuilt from the cells, which also discards marks left by a search
		// that stopped early.
		this.findAllImpossibles();
		SudokuCell currentCell = this.getCurrentCell(); // all cells
		while (currentCell != null) {
			boolean[] currentInvalidNumbersSet = currentCell.getInvalidNumbersSet(); // the set of the invalid numbers
			// A filled cell whose digit a peer excludes means a repeated digit; the grid is
			// rejected without searching.
			if (currentCell.ifEqual(0) || !currentInvalidNumbersSet[currentCell.getValue()]) {
			} else {
				return false;
				// immediately give out false
			}
			currentCell = currentCell.getNextCell(); // set the next cell as the "current cell"
		}
		this.interate();
		if (this.solutionExist) {
			// The search leaves either the second solution or only the givens in the cells, so the
			// first solution is loaded back.
			this.toArraysOfCells(this.solution);
		}
		// Reports only that a solution exists; uniqueness comes from checkIfUnique.
		return this.solutionExist;
	}

	/*
	 * The solver
	 */
	private boolean interate() {
		SudokuCell cellWithMostInvalidNumbers = this.findCellWithMostInvalidNumbers(); // assume the pointer pointing to
																						// the cell having most invalid
																						// numbers
		int maxInvalidCount = this.findMaxInvalidCount(); // the maximum integer
		// Some empty cell has all nine digits excluded, so this branch is a dead end.
		if (maxInvalidCount == 9) {
			return false;
		}

		if (cellWithMostInvalidNumbers == null) // reach the end of the whole puzzle
		{
			if (this.solutionExist) { // if found a solution before
				this.hasUniqueSolution = false; // there are more than one solutions
				this.toArrays(this.otherSolution); // set as the "other solution"
				return true; // save as different solution, recursion should end
			}

			this.hasUniqueSolution = true; // there should be only such one solution
			this.solutionExist = true; // solution exists
			this.toArrays(this.solution); // set the kind of solution that can be solved for the first sudoku
			return false; // keep searching for a second solution
		}

		boolean[] currentInvalidNumbersSet = cellWithMostInvalidNumbers.getInvalidNumbersSet(); // set of invalid numbers
		for (int i = 1; i <= 9; i++) {
			if (currentInvalidNumbersSet[i]) { // identify the invalid number
			} else {
				// The digit is set before push and kept until pop, because both read it from the
				// cell.
				cellWithMostInvalidNumbers.setValue(i); // fill the valid number in the cell
				this.push(cellWithMostInvalidNumbers); // push the assumed valid number in the stack
				if (this.interate()) { // Recursion of trying different solutions
					// On success only the pointer is lowered and the marks are not restored;
					// solve() rebuilds them on its next call.
					this.decreaseStackPointer(); // decrease the stack pointer for stack protection
					return true; // end the whole recursion
				} else { // If here, it means the iteration returns false, that means not found a solution
					this.pop(cellWithMostInvalidNumbers); // pop the last wrong solution from stack
				}
			}
		}
		// Cleared so this cell counts as empty again for the caller's next choice.
		cellWithMostInvalidNumbers.setValue(0); // no digit led to a second solution, so clear the cell
		return false; // end the inner recursion
	}

}
