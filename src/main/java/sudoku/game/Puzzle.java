package sudoku.game;

import java.io.Serializable;

/**
 * Holds a Sudoku puzzle - a 9x9 grid of cells together with its difficulty, the time spent on it
 * and the number of hints given.
 * 
 *
 */


public class Puzzle implements Serializable, Cloneable {

  /**
   * class revision Changes to this class that makes save file incompatible increment this value
   */

  private static final long serialVersionUID = 3L;

  /**
   *  An array of cells representing the puzzle. */
  // puzzle has all its cells created when constructed
  
  
  private Cell cells[][] = new Cell[9][9];
  
  /** Difficulty of puzzle. */
  private PuzzleDifficulty difficulty;

  /** Time spent working on the puzzle. Note this is a long rather than Date to make it easier
   * to accurately determine durations */
  private long time = 0;

  /** Number of hints given to get the puzzle this far. */
  private int hintsGiven = 0;

  /**
   * Construct a default (empty) puzzle.
   * Empty mean only the cells present, not their value
   * 
   * @param d Difficulty of puzzle.
   */
  public Puzzle(PuzzleDifficulty d) {
    // d may be null, as it is for the Generator's blank puzzle.
    this.difficulty = d;

    // Every cell exists after construction, so getCell never returns null for an index in range.
    for(int i=0;i<=8;i++){
    	for(int j=0;j<=8;j++){
    		this.cells[i][j]=new Cell((byte)i,(byte)j);
    	}
    }
   
    
  }

  /**
   * Set the difficulty level as indicated by the user / or RNG.
   */
  public void setDifficulty(PuzzleDifficulty d) {
    this.difficulty = d;
  }

  /**
   * Getter for the difficulty level.
   */
  public PuzzleDifficulty getDifficulty() {
    return this.difficulty;
  }

  /**
   * Set the time taken to solve the puzzle.
   */
  public void setTime(long t) {
    this.time = t;

  }

  /**
   * Retrieve the time taken to solve the puzzle.
   */
  public long getTime() {
    return this.time;
  }

  /**
   * Set the number of hints that were given during this solution.
   */
  public void setHintsGiven(int h) {
    this.hintsGiven = h;
  }

  /**
   * Returns the number of hints given.
   */
  public int getHintsGiven() {
    return this.hintsGiven;
  }

  /**
   * Retrieve the cell given its index.
   * This is a 2D array
   * 
   * @param x First index in the array
   * @param y Second index in the array
   * @return A Cell object relating to the cell at the index.
   */
  public Cell getCell(int x, int y) {
    return cells[x][y];
  }

  /**
   * Retrieve the cell given its index in the grid read row by row, 9 cells per row,
   * from 0 to 80.
   * 
   * @param x Index in the grid
   * @return A Cell object relating to the cell at the index.
   */
  public Cell getCell(int x) {
    // For example, x = 23 gives row 2, column 5. Values outside 0 to 80 throw
    // ArrayIndexOutOfBoundsException.
    int row = x / 9;
    int column = x - row * 9;
    return getCell(row, column);
  }

  /**
   * Put a given into the puzzle grid. Only givens are set this way via the editor.
   */
  public void setGiven(int x, int y, byte v) {
    // Scribbles and selection are left as they are.
    Cell c = getCell(x, y);
    c.setValue(v);
    c.setGiven(true);
  }

  /**
   * Put a given into the puzzle grid. Only given are set this way via the editor.
   */
  public void setGiven(int x, byte v) {
    int row = x / 9;
    int column = x - row * 9;
    setGiven(row, column, v);
  }

  /**
   * Set the digit of the cell specified by the (x,y) index.
   */
  public void setDigit(int x, int y, byte v) {
    // The given flag is left as it is, so a given cell changed here stays given.
    Cell c = getCell(x, y);
    c.setValue(v);
  }

  /**
   * Set the digit of the cell specified by its index in the grid.
   */

  public void setDigit(int x, byte v) {
    int row = x / 9;
    int column = x - row * 9;
    setDigit(row, column, v);
  }

  /**
   * Select all cells with a given value so that the highlight hint works properly.
   */
  public void selectAllVal(int n) {
    for (int i = 0; i <= 8; i++) {// from x value of 0 to 8
      for (int j = 0; j <= 8; j++) {// from y value of 0 to 8
        Cell c = this.cells[i][j];
        // Adds DIGIT selection without clearing earlier selections. With n = 0, every empty cell
        // is selected.
        if (c.getValue() == n) {
          c.setUserSelected(UserSelectedType.DIGIT);
        }
      }
    }
  }

  /**
   * Reset the grid back to a previous initial state
   */
  public void resetGrid() {
    for (int i = 0; i <= 8; i++) {
      for (int j = 0; j <= 8; j++) {
        Cell c = this.cells[i][j];
        // Givens keep their value and selection. For the other cells, value, scribbles and user
        // selection are cleared, but hint selection is kept.
        if (!c.getGiven()) { // if cell is not given, clear it...
          c.setValue((byte) 0);
          for (int k = 0; k <= 8; k++)
            c.setScribble(k, false); // Clear the scribble
          
          c.setUserSelected(UserSelectedType.NONE);
          
        }
      }
    }

  }

  /**
   * Deselect every cell in the grid
   */
  public void clearUserSelected() {
    for (int i = 0; i <= 8; i++) {
      for (int j = 0; j <= 8; j++) {
        Cell c = this.cells[i][j];
        c.setUserSelected(UserSelectedType.NONE);
      }
    }
  }

  /**
   * Clear the hint selection of every cell in the grid
   */
  public void clearHintSelected() {
    for (int i = 0; i <= 8; i++) {
      for (int j = 0; j <= 8; j++) {
        Cell c = this.cells[i][j];
        c.setHintSelected(false);
      }
    }
  }

  /**
   * Check the percentage of the puzzle complete. ie. the ration of cells with a value to the total
   * cells available to be filled.
   */
  public int getPercentageComplete() {

    int numberToComplete = 0;
    int numberCompleted = 0;

    for (int i = 0; i <= 8; i++) {
      for (int j = 0; j <= 8; j++) {
        Cell c = this.cells[i][j];
        if (!c.getGiven()) {
          numberToComplete++;
          if (c.getValue() != 0)
            numberCompleted++;
        }
      }
    }

    // At least one cell must be a non-given, since 81 givens make this divide by zero and throw
    // ArithmeticException. Integer division truncates, so 40 of 54 gives 74.
    int percentage = numberCompleted * 100 / numberToComplete;
    return percentage;
  }

  /*
   * Clones a puzzle
   * @see java.lang.Object#clone()
   */
@Override
public Puzzle clone() {

  
  try{
	// super.clone copies difficulty, time and hintsGiven. The cell array is replaced below so that
	// edits to the clone never reach this puzzle, which printing relies on.
	Puzzle p=(Puzzle)super.clone();
  
  	//return a copy of the cell matrix, not a reference to it
  Cell[][] a=new Cell[9][9];
  	for(int i=0;i<=8;i++){
	    for(int j=0;j<=8;j++){
        	Cell cc=this.getCell(i,j);
        	a[i][j]=cc.clone();
        	
      	}
    
  	}
  	p.cells=a;
  	return p;
  }catch(CloneNotSupportedException e) {
	  // Puzzle implements Cloneable, so this cannot be reached.
	  throw new AssertionError();
  }
  
  
}

}
