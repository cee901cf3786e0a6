/*
 * Prints a puzzle on one page. print copies the puzzle, clears its highlights, sizes the grid from
 * the default page, and registers a Printable that draws it with DrawPuzzle once the user confirms
 * the dialog. Static fields carry these values to the callback.
 */
package sudoku.data;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import sudoku.game.Puzzle;
import sudoku.ui.DrawPuzzle;

/**
 * Class to print a puzzle. 
 *
 */
public class Print {

    private static int requestedSize;
    private static int availWidth, availHeight;
    private static Puzzle puzzle;

    /**
     * Print a puzzle
     * 
     * @param p Puzzle to print.
     * @param option 0 for a large grid, 1 for a small grid.
     */
    public static void print(final Puzzle p, final int option) {
		// Working on a clone keeps the clears below from changing the caller's puzzle.
		Print.puzzle = p.clone();
		Print.puzzle.clearUserSelected();
		Print.puzzle.clearHintSelected();
		
		PrinterJob printerJob = PrinterJob.getPrinterJob();
		PageFormat pf = printerJob.defaultPage();
		availWidth = (int) pf.getWidth();
		availHeight = (int) pf.getHeight();

		if (option == 0) {
			// A 612-wide page gives 459 here and 306 for option 1; other option values keep the
			// previous size.
			requestedSize = availWidth * 3 / 4;
		}
		if (option == 1) {
			requestedSize = availWidth / 2;
		}

		printerJob.setPrintable(new Printable() {
		    
			public int print(Graphics g, PageFormat pf, int pi) {
				// Only page index 0 exists, so a single page prints.
				if (pi >= 1) {
					return Printable.NO_SUCH_PAGE;
				}
				
				Graphics2D g2d = (Graphics2D) g;
				DrawPuzzle.draw(puzzle, g2d, requestedSize, availWidth, availHeight);
				return Printable.PAGE_EXISTS;
			}
		});

		// Nothing prints if the dialog is cancelled.
		if (printerJob.printDialog()) {
			try {
				printerJob.print();
			} catch (PrinterException pe) {
				System.out.println("Error printing: " + pe);
			}
		}
	}

}
