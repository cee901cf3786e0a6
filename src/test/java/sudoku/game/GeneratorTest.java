package sudoku.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sudoku.ui.Ui;

/** The solver's checks that custom puzzles and hints rest on, and the generator's ratings. */
public class GeneratorTest {

	@Test
	public void checkValidWantsExactlyOneSolution() {
		// The test puzzle has exactly one solution.
		assertTrue(Generator.checkValid(Ui.puzzle(Ui.PUZZLE)));
		// the first row's givens taken away: several solutions
		assertFalse(Generator.checkValid(Ui.puzzle("........." + Ui.PUZZLE.substring(9))));
		// two 5s in the first row: no solution
		assertFalse(Generator.checkValid(Ui.puzzle("53..7...5" + Ui.PUZZLE.substring(9))));
	}

	@Test
	public void solveFillsTheSolutionAroundTheGivens() {
		Puzzle p = Ui.puzzle(Ui.PUZZLE);
		p.setDigit(2, (byte) 1); // an entered digit is not a given and is ignored
		Puzzle s = Generator.solve(p);
		// Digits in the solution string are characters, so '0' is taken away before comparing.
		for (int i = 0; i < 81; i++)
			assertEquals(Ui.SOLUTION.charAt(i) - '0', s.getCell(i).getValue());
	}

	@Test
	public void storedPuzzlesKeepTheirRating() {
		// while looking for a Tricky puzzle the generator keeps the others it rated
		Puzzle tricky = Generator.generate(PuzzleDifficulty.TRICKY);
		// The rating stored in a generated puzzle must match a fresh rating of the same grid.
		assertEquals(Hint.rateDifficulty(tricky), tricky.getDifficulty());
		for (PuzzleDifficulty d : new PuzzleDifficulty[] { PuzzleDifficulty.EASY, PuzzleDifficulty.MILD }) {
			Puzzle p = Generator.generate(d);
			// These may be puzzles kept from the Tricky search; each must still carry, and earn,
			// the difficulty asked for.
			assertEquals(d, p.getDifficulty());
			assertEquals(d, Hint.rateDifficulty(p));
		}
	}
}
