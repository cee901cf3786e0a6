/*
 * Choices returned by the end-of-game dialog's show methods.
 */
package sudoku.ui;

public enum SingleEndResult
{
	NEW_PUZZLE,
	RETURN_TO_GRID,
	END_GAME,
	ERRORS_OK;
}
