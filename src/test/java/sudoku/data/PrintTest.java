/*
 * Runs Print.print once for each fill option, with the print dialog or the no-printer notice
 * cancelled, then reads by reflection the static fields Print leaves behind: the page puzzle, the
 * requested grid size and the available width and height. Option 0 must ask for three quarters of
 * the width and option 1 for half. The page must be a separate puzzle, so the user's puzzle keeps
 * its selection. The page is then drawn with DrawPuzzle onto a white image of the available size,
 * and the test checks where the grid lands and that marked cells print plain.
 */
package sudoku.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;

import org.junit.Test;

import sudoku.game.Puzzle;
import sudoku.game.UserSelectedType;
import sudoku.ui.DrawPuzzle;
import sudoku.ui.Ui;

/** Job 15 as far as it runs without a printer: the page that Print hands to the print job. */
public class PrintTest {

	/**
	 * Returns a private static field of Print by name; setAccessible lifts the private check, and
	 * get(null) works only because the field is static.
	 */
	private static Object printed(String name) throws ReflectiveOperationException {
		Field field = Print.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	@Test
	public void fillPageDrawsThreeQuartersOfTheWidthOtherwiseHalf() throws Exception {
		Puzzle p = Ui.puzzle(Ui.PUZZLE);
		p.getCell(2).setUserSelected(UserSelectedType.DIGIT);
		p.getCell(3).setHintSelected(true);
		for (int option = 0; option < 2; option++) {
			// the print dialog, or the notice that there is no printer, is cancelled
			Ui.Answer cancel = new Ui.Answer(null, "Cancel|OK");
			// The lambda needs an effectively final copy of the loop variable.
			int fill = option;
			Ui.edt(() -> Print.print(p, fill));
			cancel.answered();

			Puzzle page = (Puzzle) printed("puzzle");
			int size = (Integer) printed("requestedSize");
			int width = (Integer) printed("availWidth");
			int height = (Integer) printed("availHeight");
			// Integer division truncates, so a width of 601 gives 450 for option 0 and 300 for
			// option 1.
			assertEquals(option == 0 ? width * 3 / 4 : width / 2, size);
			assertNotSame(p, page);
			assertEquals(UserSelectedType.DIGIT, p.getCell(2).getUserSelected());

			BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, width, height);
			Rectangle grid = DrawPuzzle.draw(page, g, size, width, height);
			// The drawn grid is a whole number of cells wide, so the size rounds down to a
			// multiple of nine: 455 gives 50 * 9 = 450.
			assertEquals(size / 9 * 9, grid.width);
			// The grid is centred across the width: a width of 600 and a grid of 450 give x = 75.
			assertEquals((width - grid.width) / 2, grid.x);
			// the selected and hinted cells are printed plain
			int cell = grid.width / 9;
			// Index i is taken as column i / 9 and row i % 9, so cells 2 and 3 are sampled in
			// column 0, rows 2 and 3, half a cell across and a quarter down; the mask drops the
			// alpha byte.
			for (int i = 2; i <= 3; i++)
				assertEquals(0xFFFFFF, img.getRGB(grid.x + cell / 2 + (i / 9) * cell,
						grid.y + cell / 4 + (i % 9) * cell) & 0xFFFFFF);
			// In an RGB image an opaque white pixel reads as -1, so this checks that something is
			// drawn on the grid's left edge.
			assertTrue(img.getRGB(grid.x, grid.y + cell / 2) != -1);
		}
	}
}
