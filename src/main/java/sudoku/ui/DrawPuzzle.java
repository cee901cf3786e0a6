package sudoku.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import sudoku.game.Cell;
import sudoku.game.Puzzle;
import sudoku.game.UserSelectedType;

/**
 * A static method to draw a Puzzle on a Graphics2D object, ensuring the image
 * fits within the specified region of the canvas and is centred in it.
 *
 * All measures are specified in pixels.
 */

public class DrawPuzzle {

    /**
     * Given digits are bold and in this colour, while user digits are plain black, so the two can
     * be told apart.
     */
    private static Color givenDigitColour = new Color(12, 60, 108);
    private static Color gridColour = Color.BLACK;
    private static Color userDigitColour = Color.BLACK;

    /**
     * Each source image is kept with a scaled copy, and draw() paints only the scaled copies.
     */
    private static Image digitCell;
    private static Image scaledDigitCell;
    private static Image hintCell;
    private static Image scaledHintCell;
    private static Image digitHintCell;
    private static Image scaledDigitHintCell;
    private static Image scribbleHintCell;
    private static Image scaledScribbleHintCell;
    private static Image scribbleCell;
    private static Image scaledScribbleCell;

    private static Rectangle puzzlePos = new Rectangle();

    // Load the background images for selected and hinted cells
    static {
        // Names are resolved relative to this class's package, so the images must sit beside it on
        // the classpath.
        URL USER_URL = DrawPuzzle.class.getResource("SelSquare.jpg");
        URL HINT_URL = DrawPuzzle.class.getResource("HintSquare.jpg");
        URL USER_HINT_URL = DrawPuzzle.class.getResource("SelHintSquare.jpg");
        URL SCRIBBLE_HINT_URL = DrawPuzzle.class.getResource("ScribbleHintSquare.jpg");
        URL SCRIBBLE_URL = DrawPuzzle.class.getResource("ScribbleSquare.jpg");

        // If reading fails, the message is printed and any image not yet read stays null, although
        // draw() scales all five.
        try {
            digitCell = ImageIO.read(USER_URL);
            hintCell = ImageIO.read(HINT_URL);
            digitHintCell = ImageIO.read(USER_HINT_URL);
            scribbleHintCell = ImageIO.read(SCRIBBLE_HINT_URL);
            scribbleCell = ImageIO.read(SCRIBBLE_URL);
        }
        catch (IOException e) {
            System.out.println("Could not load puzzle background images.");
        }
    }


    /**
     * Should not be instantiable...
     */
    private DrawPuzzle() {}


    /**
     * Draw the cells of the puzzle, the surrounding grid, and the digits in
     * the cells.
     *
     * @param   p           The puzzle to draw
     * @param   g           A Graphics2D context on which the puzzle should be drawn
     * @param   request     The requested dimension of the drawing
     * @param   availWidth  The available space in which to draw
     * @param   availHeight The available space in which to draw
     *
     * @return A Rectangle representing the true bounds which were filled with
     *         image data (e.g. square versus non-square bounds)
     */
    public static Rectangle draw(final Puzzle p, final Graphics2D g, final int request, final int availWidth, final int availHeight) {
        // Integer division: a request of 500 gives 55 px cells and a 495 px grid, with font sizes
        // 50, 44 and 14.
        int cellSize = request / 9;
        int gf = (int) Math.round(cellSize * 0.9);
        int uf = (int) Math.round(cellSize * 0.8);
        int sf = (int) Math.round(cellSize * 0.25);

        // Centre the puzzle in the available space
        int size = cellSize * 9;
        // If the grid is larger than the space, these go negative and the grid overflows both
        // edges equally.
        int xOff = (availWidth - size) / 2;
        int yOff = (availHeight - size) / 2;

        // Calculate the line widths
        int tLineW = (cellSize / 50) + 1;
        // Box lines are just over twice the thin width: 55 px cells give thin 2 and thick 5.
        int tLineH = 2 * tLineW + 1;

        // Calculate the cell image/offset size
        int iSize = cellSize - tLineW;

        // Load the fonts
        Font givenFont = new Font("SansSerif", Font.BOLD, gf);
        Font scribbleFont = new Font("SansSerif", Font.PLAIN, sf);
        Font userFont = new Font("SansSerif", Font.PLAIN, uf);

        // Scale the image if required
        if (puzzlePos.width != size) {
            // Backgrounds are one thin line narrower than a cell, for example 53 px for 55 px
            // cells, and are rebuilt only when the size differs from puzzlePos.
            scaledDigitCell = digitCell.getScaledInstance(iSize, iSize, Image.SCALE_SMOOTH);
            scaledHintCell = hintCell.getScaledInstance(iSize, iSize, Image.SCALE_SMOOTH);
            scaledDigitHintCell = digitHintCell.getScaledInstance(iSize, iSize, Image.SCALE_SMOOTH);
            scaledScribbleCell = scribbleCell.getScaledInstance(iSize, iSize, Image.SCALE_SMOOTH);
            scaledScribbleHintCell = scribbleHintCell.getScaledInstance(iSize, iSize, Image.SCALE_SMOOTH);
        }

        // Enable antialiasing for the text
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // Draw the puzzle cells
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                // i runs across columns (x) and j down rows (y).
                Cell c = p.getCell(i, j);

                int x = xOff + (cellSize * i);
                int y = yOff + (cellSize * j);

                byte val = c.getValue();
                boolean hintSel = c.getHintSelected();
                UserSelectedType userSel = c.getUserSelected();
                boolean digitSel = userSel == UserSelectedType.DIGIT;
                boolean scribbleSel = userSel == UserSelectedType.SCRIBBLE;

                // The combined states are tested first in the chain below, so a hinted and
                // selected cell gets its own image. A cell with neither hint nor selection gets no
                // background.
                boolean digitHintSel = hintSel && digitSel;
                boolean scribbleHintSel = hintSel && scribbleSel;

                // Calculate the background image offset from the cell corner
                int bgOff = (int) Math.ceil(tLineW/2d);
                int xBg = x + bgOff;
                int yBg = y + bgOff;

                // Draw the image for this cell
                if (digitHintSel)
                    g.drawImage(scaledDigitHintCell, xBg, yBg, null);
                else if (scribbleHintSel)
                    g.drawImage(scaledScribbleHintCell, xBg, yBg, null);
                else if (scribbleSel)
                    g.drawImage(scaledScribbleCell, xBg, yBg, null);
                else if (hintSel)
                    g.drawImage(scaledHintCell, xBg, yBg, null);
                else if (digitSel)
                    g.drawImage(scaledDigitCell, xBg, yBg, null);

                // Write in the digit if it is >0, otherwise the scribbles
                // Set the Font/Colour and get the required font dimensions
                if (val == 0) {
                    g.setFont(scribbleFont);
                    g.setColor(Color.DARK_GRAY);

                    FontMetrics fmm = g.getFontMetrics();

                    // Width of the digit 5 and 0.7 of the font ascent,
                    // used to position each scribble in its mini cell
                    int dd = fmm.charWidth('5');
                    // 0.7 of the ascent stands in for the height of a digit glyph.
                    int ta = (int) Math.round(fmm.getAscent() * 0.7);

                    // Scribble s marks digit s + 1, laid out three to a row, so s = 4 (digit 5) is
                    // the centre.
                    for (int s = 0; s < 9; s++) {
                        if (c.getScribble(s)) {
                            // With 55 px cells: mini area 44, margin 5, each mini column 14 px
                            // wide.
                            int miniCellSize = (int) Math.round(cellSize * 0.80);
                            int offset = (cellSize - miniCellSize) / 2;
                            int xc = (miniCellSize / 3) * (s % 3);
                            int yc = cellSize / 2;
                            yc += (miniCellSize / 3) * (s / 3);

                            xc += (dd / 2) + offset;
                            yc -= (ta / 2) + offset;

                            g.drawString(String.valueOf(s + 1), x + xc, y + yc);
                        }
                    }
                }
                else {
                    // If this is a given digit, use the given settings
                    if (c.getGiven()) {
                        g.setFont(givenFont);
                        g.setColor(DrawPuzzle.givenDigitColour);
                    }
                    // Else use the user selected settings
                    else {
                        g.setFont(userFont);
                        g.setColor(DrawPuzzle.userDigitColour);
                    }

                    FontMetrics fm = g.getFontMetrics();

                    // Width of the digit being drawn and 0.7 of the font ascent
                    int d = fm.charWidth(val + 48);
                    int t = (int) Math.round(fm.getAscent() * 0.7);

                    // The baseline sits yNS above the cell's bottom edge, which centres a glyph of
                    // height t vertically.
                    int xNS = (cellSize - d) / 2;
                    int yNS = (cellSize - t) / 2;

                    g.drawString(String.valueOf(val), x + xNS, yOff + (cellSize * (j + 1)) - yNS);
                }
            }
        }

        // Disable antialiasing for the lines
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

        // Draw the puzzle grid
        g.setColor(DrawPuzzle.gridColour);
        // The grid is drawn after all cells, so its lines cover the edges of the backgrounds.
        Stroke thin = new BasicStroke(tLineW);
        Stroke thick = new BasicStroke(Math.round(tLineH));

        g.setStroke(thick);
        // The thick outer border comes first, then thick lines after columns and rows 3 and 6.
        g.drawRect(xOff, yOff, size, size);

        for (int i = 1; i < 3; i++) {
            g.drawLine(xOff + (3 * i) * cellSize, yOff, xOff + (3 * i) * cellSize, yOff + size);
            g.drawLine(xOff, yOff + (3 * i) * cellSize, xOff + size, yOff + (3 * i) * cellSize);
        }

        g.setStroke(thin);

        // Thin lines fall at 1, 2, 4, 5, 7 and 8 cells from each edge.
        for (int i = 0; i < 3; i++) {
            g.drawLine(xOff + (3 * i) * cellSize + cellSize, yOff, xOff + (3 * i) * cellSize + cellSize, yOff + size);
            g.drawLine(xOff + (3 * i) * cellSize + (2 * cellSize), yOff, xOff + (3 * i) * cellSize + (2 * cellSize), yOff + size);

            g.drawLine(xOff, yOff + (3 * i) * cellSize + cellSize, xOff + size, yOff + (3 * i) * cellSize + cellSize);
            g.drawLine(xOff, yOff + (3 * i) * cellSize + (2 * cellSize), xOff + size, yOff + (3 * i) * cellSize + (2 * cellSize));
        }

        // Return the image rect (for repainting)
        if (cellSize == puzzlePos.width && xOff == puzzlePos.x && yOff == puzzlePos.y) {
            return puzzlePos;
        }
        else {
            return new Rectangle(xOff, yOff, size, size);
        }
    }
}
