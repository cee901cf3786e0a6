/*
 * Runs FixedPuzzleStackHarness and looks for fragments of its printed cases, then pushes twelve
 * puzzles onto a stack of ten. Only the last ten come back, newest first, and an empty stack
 * answers null.
 */
package sudoku.ui;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sudoku.game.Puzzle;
import sudoku.game.PuzzleDifficulty;

/** Job 25 (the stack harness) and the undo stack's wrap-around. */
public class FixedPuzzleStackTest {

	@Test
	public void harnessPrintsItsCases() {
		String s = Ui.printed(() -> FixedPuzzleStackHarness.main(new String[0]));
		assertTrue(s.contains("Test case 3:\n11 12 03 04 05 06 07 08 09 10 \nLength: 10\nStack pointer: 2\n"));
		assertTrue(s.contains("Popped puzzle: 08\nTest case 4:\n-- -- 03 04 05 06 07 -- -- -- \n"));
		assertTrue(s.contains("Peek: 13\n"));
		assertTrue(s.contains("Test case 7:\n-- -- -- -- -- -- -- -- -- -- \n"));
	}

	@Test
	public void keepsTheLastTenAcrossTheWrap() {
		// With a capacity of 10, the twelve pushes overwrite the first two puzzles.
		FixedPuzzleStack stack = new FixedPuzzleStack(10);
		Puzzle[] pushed = new Puzzle[12];
		for (int i = 0; i < 12; i++) {
			pushed[i] = new Puzzle(PuzzleDifficulty.NOT_RATED);
			stack.push(pushed[i]);
		}
		assertSame(pushed[11], stack.peek());
		// Ten pops return pushed[11] down to pushed[2]; pushed[0] and pushed[1] were lost in the
		// wrap, so the stack is then empty.
		for (int i = 11; i >= 2; i--)
			assertSame(pushed[i], stack.pop());
		assertNull(stack.peek());
		stack.push(pushed[0]);
		stack.clear();
		assertNull(stack.peek());
		// Clearing leaves the stack empty, and pop on an empty stack returns null rather than
		// throwing.
		assertNull(stack.pop());
	}
}
