package sudoku.ui;

/**
 * Possible results of ending a multi-player game
 *
 */
public enum CompEndResult {
  /**
   * The show methods return null instead when the dialog closes without a button press.
   */
  END_SESSION, PLAY_AGAIN, CONTINUE, ERRORS_OK
}
