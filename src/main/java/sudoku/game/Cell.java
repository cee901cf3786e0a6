package sudoku.game;

import java.io.Serializable;

/**
 * Single Sudoku puzzle cell
 * 
 *
 */
//cells are part of the puzzle so they are created by the puzzle class
//they also need to be cloneable
public class Cell implements Serializable, Cloneable {

	/** Class revision changes to this class change serialization so save games are invalidated */
	private static final long serialVersionUID = 3L;

	/** The cell's value */
	private byte value = 0;

	/** Is this a given cell */
	private boolean given = false;

	/** How this cell has been selected by the user. */
	private volatile UserSelectedType userSelected = UserSelectedType.NONE;

	/** Has this cell been selected by a hint. */
	private volatile boolean hintSelected = false;

	/** Each entry of this array corresponds to a possible digit of the cell
	   false-exclude that digit so user didn't select that scribble
	   true- include that digit so user selected that scribble   */ 
	private boolean scribbles[]=new boolean[9];


	// Location of this object in the puzzle array.
	private byte xPos = 0;
	private byte yPos = 0;

	/**
	 * Construct a cell 
	 * 
	 * @param xPos First index of the cell in the puzzle array
	 * @param yPos Second index of the cell in the puzzle array
	 */
	public Cell(byte xPos, byte yPos) {
		this.xPos = xPos;
		this.yPos = yPos;
	}

	/**
	 * Return the value in the cell
	 * 
	 * @return cell value
	 */
	// if value=0 there is no digit
	public byte getValue() {
		return value;
	}

	/**
	 * Set the value in the cell
	 * 
	 * @param v cell value
	 */
	public void setValue(byte v) {
		// There is no range check. 0 means empty, and the given flag is left unchanged.
		this.value = v;
	}


	/**
	 * Check if user has selected a given possible digit
	 * 
	 * @param x Integer indicating which possible digit -- value from 0 to 8
	 * @return True if x is user specified.
	 */
	public boolean getScribble(int x){
		// x must be 0 to 8. Any other value throws ArrayIndexOutOfBoundsException.
		return scribbles[x];
	}

	/**
	 * User wants to scribble on pt x
	 * 
	 * @param x Integer indicating which possible digit -- value from 0 to 8
	 * @param b To scribble on x or don't scrible on x
	 */

	public void setScribble(int x, boolean b){
		this.scribbles[x]=b;
	}

	/**
	 * Check if cell is a given cell.
	 * 
	 * @return True if cell is a given cell.
	 */
	public boolean getGiven() {
		return given;
	}

	/**
	 * Indicate if cell is a given cell.
	 * 
	 * @param b True if given cell. False otherwise.
	 */
	public void setGiven(boolean b) {
		this.given = b;
	}


	/**
	 * Get how this cell is selected by the user
	 * 
	 * @return The user selection type of this cell.
	 */
	public UserSelectedType getUserSelected() {
		return this.userSelected;
	}

	/**
	 * Set how this cell is selected by the user
	 * 
	 * @param ust The user selection type.
	 */
	public void setUserSelected(UserSelectedType ust) {
		// The field is volatile, so this write is visible to other threads calling
		// getUserSelected. No other locking is used.
		this.userSelected = ust;
	}

	/**
	 * Check if this cell is selected by a hint
	 * 
	 * @return True if selected by a hint.
	 */
	public boolean getHintSelected() {
		return this.hintSelected;
	}

	/**
	 * Set if this cell is selected by a hint
	 * 
	 * @param b True if selected by a hint.
	 */
	public void setHintSelected(boolean b) {
		this.hintSelected = b;
	}


	/** 
	 * @return Returns the x position.
	 */
	public byte getXPos() {
		return xPos;
	}

	/** 
	 * @return Returns the y position.
	 */
	public byte getYPos() {
		return yPos;
	}

	/* Clones the cell with its own copy of the scribbles.
	 * @see java.lang.Object#clone()
	 */
	@Override
	public Cell clone() {
		try {
			Cell c=(Cell) super.clone();
			// super.clone copies fields shallowly. Without this line, clone and original would
			// share one scribble array, and marking a digit in one would mark it in both.
			c.scribbles=this.scribbles.clone();
			return c;
		}catch(CloneNotSupportedException e) {
			// Cell implements Cloneable, so this cannot be reached.
			throw new AssertionError();
		}
	
	}

}
