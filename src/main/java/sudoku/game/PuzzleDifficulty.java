package sudoku.game;

import java.io.Serializable;

/**
 * Enumeration of difficulty levels.
 * 
 * The game supports six levels of puzzle that are suited to different players. When a puzzle is loaded
 * from a file it retains its difficulty level rating.
 * 
 *
 */
public enum PuzzleDifficulty implements Serializable, Cloneable {

	/** Not rated level. */
	NOT_RATED, 
	/** Easiest puzzle type. */
	EASY,
	/** Puzzle for people who just need a little bit of a challenge */
	MILD, 
	/** For players with some puzzle solving experience */
	TRICKY, 
	/** For experienced players */
	DIFFICULT, 
	/** Hardest puzzle type. */
	INSANE

}
