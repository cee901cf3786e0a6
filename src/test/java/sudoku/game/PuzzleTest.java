/*
 * Runs PuzzleHarness and looks for fragments of what it prints, then checks the Puzzle rules the
 * game depends on. A reset keeps only the givens. The percentage complete counts only the cells to
 * be filled. A clone shares no cell state with the original.
 */
package sudoku.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sudoku.ui.Ui;

/** Job 24 (the puzzle harness) and the puzzle rules the game rests on. */
public class PuzzleTest {

	@Test
	public void harnessPrintsItsCases() {
		// Collects what the harness prints, so the checks can look for fixed lines of it.
		String s = Ui.printed(() -> PuzzleHarness.main(new String[0]));
		assertTrue(s.contains("Test case 1:\n0 0 0 0 0 0 0 0 0 \n"));
		assertTrue(s.contains("Test case 2:\n6 2 0 0     0 0 0 \n"));
		assertTrue(s.contains("Percentage complete: 3\n"));
		assertTrue(s.contains("Test case 8:"));
		assertTrue(s.contains("Time taken: 17\n"));
	}

	@Test
	public void resetKeepsOnlyTheGivens() {
		Puzzle p = Ui.puzzle(Ui.PUZZLE);
		p.setDigit(2, (byte) 4);
		p.getCell(3).setScribble(0, true);
		p.getCell(3).setUserSelected(UserSelectedType.SCRIBBLE);
		// Clears the entered digit, the scribble and the selection, but not the given 5 in cell 0.
		p.resetGrid();
		assertEquals(0, p.getCell(2).getValue());
		assertFalse(p.getCell(3).getScribble(0));
		assertEquals(UserSelectedType.NONE, p.getCell(3).getUserSelected());
		assertEquals(5, p.getCell(0).getValue());
		assertTrue(p.getCell(0).getGiven());
	}

	@Test
	public void percentageCountsOnlyTheCellsToFill() {
		Puzzle p = Ui.puzzle(Ui.PUZZLE); // 30 givens, 51 cells to fill
		assertEquals(0, p.getPercentageComplete());
		// Walks from index 0 and writes 1 into the first 17 empty cells; whether the digit is
		// right does not matter to the percentage.
		for (int i = 0, n = 0; n < 17; i++)
			if (p.getCell(i).getValue() == 0) {
				p.setDigit(i, (byte) 1);
				n++;
			}
		// 17 of the 51 cells to fill: 17 * 100 / 51 = 33.3, which truncates to 33.
		assertEquals(33, p.getPercentageComplete());
	}

	@Test
	public void cloneDoesNotShareCells() {
		Puzzle p = Ui.puzzle(Ui.PUZZLE);
		p.getCell(2).setScribble(3, true);
		Puzzle q = p.clone();
		// The clone's cell 2 is changed in value, scribble and hint mark; each check below reads
		// the original's cell 2.
		q.setDigit(2, (byte) 4);
		q.getCell(2).setScribble(3, false);
		q.getCell(2).setHintSelected(true);
		assertEquals(0, p.getCell(2).getValue());
		assertTrue(p.getCell(2).getScribble(3));
		assertFalse(p.getCell(2).getHintSelected());
	}
}
