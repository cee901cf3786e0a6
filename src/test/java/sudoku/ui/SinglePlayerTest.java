/*
 * Plays single player games through the frame's panels and menus and through simulated mouse and
 * key events, then reads the results back from the current puzzle. Most tests use the fixed puzzle
 * PUZZLE, whose answer is SOLUTION. Ui.edt runs each action on the event thread. A Ui.Answer
 * created before an action answers the dialog the action opens, and its answered() returns the
 * dialog's text. The tests cover generating a puzzle, entering digits and scribbles, undo and
 * redo, the hint levels, reset, pause, the timer, solve, finishing, ending a game, custom puzzles,
 * and hint techniques on part solved grids.
 */
package sudoku.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static sudoku.ui.Ui.PUZZLE;
import static sudoku.ui.Ui.SOLUTION;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextPane;

import org.junit.After;
import org.junit.Test;

import sudoku.game.Cell;
import sudoku.game.Generator;
import sudoku.game.Hint;
import sudoku.game.Puzzle;
import sudoku.game.PuzzleDifficulty;
import sudoku.game.UserSelectedType;
import sudoku.ui.nav.NavCustom;
import sudoku.ui.nav.NavDifficulty;
import sudoku.ui.nav.NavMain;
import sudoku.ui.nav.NavSingle;

/** Jobs 2 to 12: a single player game driven through its panels and menus. */
public class SinglePlayerTest {

	/**
	 * The frame the test opens; close disposes it after each test.
	 */
	private UIFrame f;

	@After
	public void close() {
		if (f != null)
			f.dispose();
	}

	/**
	 * Opens a frame showing PUZZLE in single player mode and returns its single player panel.
	 */
	private NavSingle single() {
		f = Ui.single(PUZZLE);
		return Ui.nav(f, NavSingle.class);
	}

	private int value(int i) {
		return Ui.current(f).getCell(i).getValue();
	}

	/**
	 * Finds the n-th empty cell of PUZZLE, counting from 0; n-- == 0 tests and counts down in one
	 * step, so n = 1 skips the first '.' and returns the second. It throws when PUZZLE has fewer
	 * than n + 1 empty cells.
	 */
	private static int empty(int n) {
		for (int i = 0; i < 81; i++)
			if (PUZZLE.charAt(i) == '.' && n-- == 0)
				return i;
		throw new IllegalArgumentException();
	}

	/**
	 * The text of the hint panel's text pane, where each hint message shows.
	 */
	private String hintText() {
		return Ui.find(Ui.find(f.getContentPane(), HintPanel.class), JTextPane.class).getText();
	}

	@Test
	public void easyGeneratesARatedPuzzleAndRunsTheTimer() {
		f = Ui.start();
		Ui.edt(() -> Ui.nav(f, NavMain.class).singlePlayerButton());
		NavDifficulty difficulty = Ui.nav(f, NavDifficulty.class);
		assertSame(difficulty, Ui.nav(f));
		Ui.edt(() -> difficulty.buttonDifficulty(PuzzleDifficulty.EASY));
		// The wait notice is already shown when the button call returns, while the puzzle is still
		// being generated.
		assertTrue(Ui.named(difficulty, JLabel.class, "PLEASE WAIT!").isVisible());
		// Generating can take long, so the wait allows up to 300 seconds.
		Ui.waitFor(() -> Ui.nav(f) instanceof NavSingle, 300000);
		Puzzle p = Ui.current(f);
		assertEquals(PuzzleDifficulty.EASY, p.getDifficulty());
		assertEquals(PuzzleDifficulty.EASY, Hint.rateDifficulty(p));
		assertTrue(Generator.checkValid(p));
		// The timer runs without any input: after 2.5 seconds the time must have grown.
		long t = p.getTime();
		Ui.sleep(2500);
		assertTrue(p.getTime() > t);
	}

	@Test
	public void digitsScribblesArrowsAndSelection() {
		single();
		int e = empty(0);
		Ui.type(f, e, '4');
		assertEquals(4, value(e));
		Ui.type(f, 0, '9'); // a given cell cannot be changed
		assertEquals(5, value(0));
		// Selects the cell and clears it with Backspace.
		Ui.click(f, e, MouseEvent.BUTTON1, 1);
		Ui.key(f, KeyEvent.VK_BACK_SPACE, '\b');
		assertEquals(0, value(e));

		// right click selects for scribbles, D switches back to digits
		Ui.click(f, e, MouseEvent.BUTTON3, 1);
		// With the cell selected for scribbles, digit keys toggle scribbles 0 and 1 (digits 1 and
		// 2) and leave the value at 0.
		Ui.key(f, KeyEvent.VK_1, '1');
		Ui.key(f, KeyEvent.VK_2, '2');
		Cell c = Ui.current(f).getCell(e);
		assertEquals(UserSelectedType.SCRIBBLE, c.getUserSelected());
		assertTrue(c.getScribble(0) && c.getScribble(1) && !c.getScribble(2));
		assertEquals(0, c.getValue());
		Ui.key(f, KeyEvent.VK_D, 'd');
		Ui.key(f, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED); // one column right: index + 9
		Ui.key(f, KeyEvent.VK_6, '6');
		assertEquals(6, value(e + 9));

		// Enter selects every cell holding the digit
		Ui.click(f, 0, MouseEvent.BUTTON1, 1);
		// With cell 0 (a 5) selected, Enter must mark every cell holding a 5 as a digit selection
		// and no other cell.
		Ui.key(f, KeyEvent.VK_ENTER, '\n');
		Puzzle p = Ui.current(f);
		for (int i = 0; i < 81; i++)
			assertEquals(p.getCell(i).getValue() == 5, p.getCell(i).getUserSelected() == UserSelectedType.DIGIT);
	}

	@Test
	public void undoAndRedoStepUpToTenTimes() {
		NavSingle n = single();
		JButton undo = Ui.named(n, JButton.class, "Undo");
		JButton redo = Ui.named(n, JButton.class, "Redo");
		assertFalse(undo.isEnabled());
		// Eleven correct entries, yet only ten undos are possible: after them Undo is disabled and
		// the first entry stays.
		for (int k = 0; k < 11; k++)
			Ui.type(f, empty(k), SOLUTION.charAt(empty(k)));
		for (int k = 0; k < 10; k++) {
			assertTrue(undo.isEnabled());
			Ui.edt(() -> n.undoButton());
		}
		assertFalse(undo.isEnabled());
		Ui.edt(() -> Ui.menu(f, "Undo").doClick()); // Edit > Undo past the end keeps the puzzle
		assertEquals(SOLUTION.charAt(empty(0)) - '0', value(empty(0)));
		assertEquals(0, value(empty(1)));
		assertTrue(redo.isEnabled());
		Ui.edt(() -> Ui.menu(f, "Redo").doClick());
		// Redo restores the second entry, the last one undone.
		assertEquals(SOLUTION.charAt(empty(1)) - '0', value(empty(1)));
		Ui.type(f, empty(11), SOLUTION.charAt(empty(11))); // the entry ends the redo stack
		// After the new entry, Redo changes nothing and the digit in empty(11) stays.
		Ui.edt(() -> Ui.menu(f, "Redo").doClick());
		assertEquals(SOLUTION.charAt(empty(11)) - '0', value(empty(11)));
		Ui.edt(() -> Ui.menu(f, "Undo").doClick());
		// Undo takes back only the newest entry; the given in cell 0 is untouched.
		assertEquals(0, value(empty(11)));
		assertEquals(5, value(0));
		Ui.edt(() -> f.showPuzzle(Ui.puzzle(PUZZLE))); // a new game has nothing to undo
		Ui.edt(() -> Ui.menu(f, "Undo").doClick());
		assertEquals(0, value(empty(0)));
	}

	@Test
	public void hintRaisesItsLevelAndCountsHints() {
		NavSingle n = single();
		// Each hint call on a clean grid raises the hint level: advice first, then a marked cell,
		// then scribbles filled in.
		Ui.edt(() -> n.hintButton());
		assertEquals("Try using scribbles in more cells", hintText());
		Ui.edt(() -> n.hintButton());
		assertTrue(hintText().startsWith("The marked cell has had some scribbles entered"));
		Ui.edt(() -> Ui.menu(f, "Hint!").doClick());
		assertEquals("Try using the new scribbles", hintText());
		// SOLUTION.charAt(i) - '1' turns the answer into a scribble index, so an answer of 4 is
		// scribble 3; every empty cell must now carry its answer.
		for (int i = 0; i < 81; i++)
			if (value(i) == 0)
				assertTrue(Ui.current(f).getCell(i).getScribble(SOLUTION.charAt(i) - '1'));
		// Three hints were asked for, two by button and one by menu, and the label counts all
		// three.
		assertTrue(Ui.named(n, JLabel.class, "3 Hints Used").isVisible());
	}

	@Test
	public void levelThreeScribblesHintKeepsAnUndoneErrorsDigit() {
		NavSingle n = single();
		int e = empty(0);
		// The right digit and then a wrong one make two undoable entries in the same cell.
		Ui.type(f, e, SOLUTION.charAt(e));
		Ui.type(f, e, Ui.wrong(SOLUTION.charAt(e)));
		Ui.edt(() -> n.hintButton());
		Ui.edt(() -> n.hintButton());
		assertEquals("Amend the marked cell", hintText());
		// After the undo the cell holds its right digit, so the next hint finds no error and goes
		// on to the scribbles level.
		Ui.edt(() -> n.undoButton()); // the right digit is back, the hint level stays
		Ui.edt(() -> n.hintButton());
		assertEquals("Try using the new scribbles", hintText());
		assertEquals(SOLUTION.charAt(e) - '0', value(e));
	}

	@Test
	public void resetClearsEntriesButNotGivens() {
		NavSingle n = single();
		Ui.type(f, empty(0), '1');
		Ui.click(f, empty(1), MouseEvent.BUTTON3, 1);
		Ui.key(f, KeyEvent.VK_3, '3');
		// The loop below checks that every cell goes back to its given digit or 0, with no
		// scribbles.
		Ui.edt(() -> n.resetButton());
		Puzzle p = Ui.current(f);
		for (int i = 0; i < 81; i++) {
			assertEquals(PUZZLE.charAt(i) == '.' ? 0 : PUZZLE.charAt(i) - '0', p.getCell(i).getValue());
			for (int s = 0; s < 9; s++)
				assertFalse(p.getCell(i).getScribble(s));
		}
	}

	@Test
	public void pauseHidesTheGridAndStopsTheTimer() {
		NavSingle n = single();
		// Pausing shows the notice and disables Hint!.
		Ui.edt(() -> n.pauseButton());
		Puzzle p = Ui.current(f);
		JLabel paused = Ui.named(n, JLabel.class, "Game Paused!");
		assertTrue(paused.isVisible());
		assertFalse(Ui.named(n, JButton.class, "Hint!").isEnabled());
		// the logo in the centre, where the grid shows an empty cell
		MainPanel mp = Ui.main(f);
		// The centre pixel of the main panel is not white while paused.
		assertNotEquals(0xFFFFFF, Ui.paint(mp).getRGB(mp.getWidth() / 2, mp.getHeight() / 2) & 0xFFFFFF);
		long t = p.getTime();
		Ui.sleep(2200);
		// No time passes during the 2.2 seconds of pause; after resuming, time grows again.
		assertEquals(t, p.getTime());
		Ui.edt(() -> n.pauseButton());
		assertFalse(paused.isVisible());
		Ui.sleep(2200);
		assertTrue(p.getTime() > t);
	}

	@Test
	public void timerMenuHidesAndShowsTheTime() {
		NavSingle n = single();
		JLabel time = Ui.named(n, JLabel.class, "Time Taken");
		// The Timer menu item toggles the time label: the first click hides it and the second
		// shows it.
		Ui.edt(() -> Ui.menu(f, "Timer").doClick());
		assertFalse(time.isVisible());
		Ui.edt(() -> Ui.menu(f, "Timer").doClick());
		assertTrue(time.isVisible());
	}

	@Test
	public void solveShowsTheSolutionAndStopsEditing() {
		NavSingle n = single();
		// After Solve, every cell holds its answer and both Hint! and Solve are disabled.
		Ui.edt(() -> Ui.menu(f, "Solve").doClick());
		for (int i = 0; i < 81; i++)
			assertEquals(SOLUTION.charAt(i) - '0', value(i));
		assertFalse(Ui.named(n, JButton.class, "Hint!").isEnabled());
		assertFalse(Ui.menu(f, "Solve").isEnabled());
	}

	@Test
	public void finishingShowsTimeAndHintsOrTheErrors() {
		single();
		Ui.Answer back = new Ui.Answer(f, "Return to Grid");
		// Completing the grid correctly opens a dialog with the hint count and time, answered with
		// Return to Grid.
		Ui.fill(f, SOLUTION, empty(0));
		String shown = back.answered();
		assertTrue(shown, shown.contains("You have successfully completed the puzzle."));
		assertTrue(shown, shown.contains("Number of Hints used : 0."));
		assertTrue(shown, shown.contains("Time taken : 0 minutes and"));

		Ui.click(f, empty(0), MouseEvent.BUTTON1, 1);
		// Delete clears the cell again; typing a wrong digit into it fills the grid with one
		// error, which opens the errors dialog instead.
		Ui.key(f, KeyEvent.VK_DELETE, (char) KeyEvent.VK_DELETE);
		char wrong = Ui.wrong(SOLUTION.charAt(empty(0)));
		Ui.Answer ok = new Ui.Answer(f, "OK");
		Ui.type(f, empty(0), wrong);
		assertTrue(ok.answered().contains("spErrors.jpg"));
	}

	@Test
	public void endGameReturnsToTheMainMenu() {
		NavSingle n = single();
		// Answering No keeps the same panel; Yes from the End Game menu returns to the main menu.
		Ui.Answer no = new Ui.Answer(f, "No");
		Ui.edt(() -> n.endGameButton());
		no.answered();
		assertSame(n, Ui.nav(f));
		Ui.Answer yes = new Ui.Answer(f, "Yes");
		Ui.edt(() -> Ui.menu(f, "End Game").doClick());
		yes.answered();
		assertTrue(Ui.nav(f) instanceof NavMain);
	}

	@Test
	public void customPuzzleNeedsOneSolution() {
		f = Ui.start();
		Ui.edt(() -> Ui.nav(f, NavMain.class).singlePlayerButton());
		Ui.edt(() -> Ui.nav(f, NavDifficulty.class).customPuzzle());
		NavCustom custom = Ui.nav(f, NavCustom.class);
		assertSame(custom, Ui.nav(f));
		// With only the 5 in cell 0 the grid has many solutions, so finalising is refused and the
		// custom panel stays.
		Ui.type(f, 0, '5');
		Ui.Answer ok = new Ui.Answer(f, "OK");
		Ui.edt(() -> custom.finaliseButton());
		assertTrue(ok.answered().contains("no unique solution"));
		assertSame(custom, Ui.nav(f));

		// Enters the rest of PUZZLE's givens; cell 0 already holds its 5.
		for (int i = 1; i < 81; i++)
			if (PUZZLE.charAt(i) != '.')
				Ui.type(f, i, PUZZLE.charAt(i));
		Ui.edt(() -> custom.finaliseButton());
		assertTrue(Ui.nav(f) instanceof NavSingle);
		// The finished custom puzzle has exactly PUZZLE's givens, and its other cells still take
		// entries.
		assertTrue(f.getCustMode());
		Puzzle p = Ui.current(f);
		for (int i = 0; i < 81; i++)
			assertEquals(PUZZLE.charAt(i) != '.', p.getCell(i).getGiven());
		Ui.type(f, empty(0), '4');
		assertEquals(4, value(empty(0)));
		assertTrue(Ui.named(Ui.nav(f), JButton.class, "New Custom Puzzle").isEnabled());
	}

	@Test
	public void hintsTakeErrorsThenScribblesThenTechniques() {
		single();
		int wrongCell = empty(0);
		// Cell 37, beside the given 4 at index 36.
		int scribbleCell = 37;
		char wrong = Ui.wrong(SOLUTION.charAt(wrongCell));
		Ui.type(f, wrongCell, wrong);
		// scribble the 4 given at index 36, beside it; 4 is the answer of the error cell
		Ui.click(f, scribbleCell, MouseEvent.BUTTON3, 1);
		Ui.key(f, KeyEvent.VK_4, '4');

		// The first three hints treat the error: count it, mark the cell, then remove its digit.
		Ui.edt(() -> f.hint());
		assertEquals("You have 1 error in your solution", hintText());
		Ui.edt(() -> f.hint());
		assertEquals("Amend the marked cell", hintText());
		assertTrue(Ui.current(f).getCell(wrongCell).getHintSelected());
		Ui.edt(() -> f.hint());
		assertEquals("The marked cell was an error", hintText());
		assertEquals(0, value(wrongCell));

		// The next three treat the bad scribble: advise, mark the cell, then remove scribble index
		// 3, the digit 4.
		Ui.edt(() -> f.hint());
		assertEquals("Try checking your scribbles", hintText());
		Ui.edt(() -> f.hint());
		assertTrue(Ui.current(f).getCell(scribbleCell).getHintSelected());
		Ui.edt(() -> f.hint());
		assertFalse(Ui.current(f).getCell(scribbleCell).getScribble(3));

		// The next three fill in scribbles, after which each empty cell carries its answer.
		Ui.edt(() -> f.hint());
		assertEquals("Try using scribbles in more cells", hintText());
		Ui.edt(() -> f.hint());
		Ui.edt(() -> f.hint());
		for (int i = 0; i < 81; i++)
			if (value(i) == 0)
				assertTrue(Ui.current(f).getCell(i).getScribble(SOLUTION.charAt(i) - '1'));

		// The last three name a technique, mark an empty cell, then fill it with its answer.
		Ui.edt(() -> f.hint());
		assertTrue(hintText(), hintText().startsWith("Try checking for"));
		Ui.edt(() -> f.hint());
		int marked = -1;
		for (int i = 0; i < 81; i++)
			if (Ui.current(f).getCell(i).getHintSelected())
				marked = i;
		assertEquals(0, value(marked));
		Ui.edt(() -> f.hint());
		assertEquals(SOLUTION.charAt(marked) - '0', value(marked));
		// Four rounds of three hints give 12.
		assertEquals(12, Ui.current(f).getHintsGiven());
		assertTrue(Ui.named(Ui.nav(f), JLabel.class, "12 Hints Used").isVisible());
	}

	/**
	 * Shows a part solved puzzle with the scribbles given (each a string of
	 * digits, "-" on a filled cell), asks for a hint up to level 3, and checks
	 * that the grid still agrees with the solution.
	 */
	private void hintKeepsToTheSolution(String givens, String entered, String solution, String scribbles) {
		// One entry per cell, split on single spaces, so the string must hold 81 entries.
		String[] cells = scribbles.split(" ");
		Puzzle p = Ui.puzzle(givens);
		// A '.' in the entered grid gets that cell's scribbles; digit d sets scribble d - '1'.
		// Other cells that are not givens get the entered digit. Givens come from the givens
		// string, and a "-" entry is never read.
		for (int i = 0; i < 81; i++)
			if (entered.charAt(i) == '.')
				for (char d : cells[i].toCharArray())
					p.getCell(i).setScribble(d - '1', true);
			else if (givens.charAt(i) == '.')
				p.setDigit(i, (byte) (entered.charAt(i) - '0'));
		f = Ui.start();
		// Single player mode is set before the puzzle is shown, both on the event thread.
		Ui.edt(() -> {
			f.setSingMode(true);
			f.showPuzzle(p);
		});
		// Three hints take a hint through its three levels.
		for (int k = 0; k < 3; k++)
			Ui.edt(() -> f.hint());
		Puzzle after = Ui.current(f);
		int filled = 0;
		// Every filled cell must hold its answer, and every empty cell must still carry its answer
		// as a scribble, so no hint took away a right candidate.
		for (int i = 0; i < 81; i++) {
			Cell c = after.getCell(i);
			if (c.getValue() != 0) {
				assertEquals(solution.charAt(i) - '0', c.getValue());
				filled++;
			} else
				assertTrue(c.getScribble(solution.charAt(i) - '1'));
		}
		// The count of non-'.' cells in the entered grid includes the givens; the hints must not
		// leave fewer filled cells.
		assertTrue(filled >= entered.replace(".", "").length());
		// Disposed here because each call opens a new frame and replaces f.
		f.dispose();
	}

	@Test
	public void colouringAndXYWingHintsKeepToTheSolution() {
		// colouring reveals the next digit; every cell scribbled with its answer only
		String solution = "465378192712496835839215647957683214146529783283147956624951378571832469398764521";
		// Builds 81 single-digit entries, each cell's answer alone, for example "4 6 5 ...".
		StringBuilder answers = new StringBuilder();
		for (char d : solution.toCharArray())
			answers.append(d).append(' ');
		hintKeepsToTheSolution(
				"4.5...1.2..249.8.......5...9..6.3..4..6...7..2..1.7..6...9.......1.324..3.8...5.1",
				"4.53..192..249.8....9..5.4.9.76.32.4..6..97..2.31.79.6.249.......1.324.9398764521",
				solution, answers.toString());
		// XY-Wings with the pivot and a pincer in a row, the scribbles trimmed up to them
		hintKeepsToTheSolution(
				".2..3..4....2.7...86...97....6..29...4.....2...54..6....27...13...8.6....8..5..6.",
				".2.63..4....2.7..686..497.2..6..29.4.4896..2.2954..6..652794813...8264.5.8..5.26.",
				"729635148514287396863149752376512984148963527295478631652794813931826475487351269",
				"579 - 79 - - 158 15 - 89 459 13 49 - 18 - 135 89 - - - 13 15 - - - 35 - "
						+ "137 137 - 135 178 - - 3578 - 137 - - - - 135 35 - 17 - - - - 17 138 - 37 178 "
						+ "- - - - - - - - - 1379 137 13 - - - - 79 - 479 - 479 13 - 13 - - 79");
		// A further part solved grid with trimmed scribbles, run through the same check.
		hintKeepsToTheSolution(
				"8.5...6.3.4.9...5.2..1......6.4.2.1...........8.3.1.2......3..1.2...4.7.9.4...2.8",
				"815247693.4.9.815229.1...8..6.4.2.1.1.2..9...48.3.1.2...8.23941.21894.7.9.4.1.2.8",
				"815247693746938152293156487567482319132579864489361725658723941321894576974615238",
				"- - - - - - - - - 37 - 367 - 36 - - - - - - 36 - 356 56 47 - 47 "
						+ "357 - 379 - 578 - 3578 - 579 - 357 - 56 5678 - 4578 36 4567 - - 79 - 567 - 57 - 5679 "
						+ "567 57 - 567 - - - - - 36 - - - - - 35 - 56 - 357 - 567 - 56 - 36 -");
	}
}
