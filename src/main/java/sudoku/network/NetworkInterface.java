/*
 * Lets the game send its progress to the opponent through either Client or Server.
 */
package sudoku.network;

public interface NetworkInterface {

	public void reportLocalStatus(int cellComplete, boolean errorFound);
}
