/*
 * Drives a Puzzle through a fixed sequence of edits and prints its grid after each one, so the
 * output can be checked by eye. Givens and digits are set through both the two-coordinate and the
 * single-position overloads. Selection flags are then set and cleared, the grid is reset, and a
 * clone is taken. Tests 7 and 8 change only the original and then only the clone, so comparing the
 * printed grids shows whether the two share cell state.
 */
package sudoku.game;

/**
 * The <code>PuzzleHarness</code> class displays the state of a <code>Puzzle</code>.
 *
 */
public class PuzzleHarness {

    public static void main(String[] args) {
        Puzzle p = new Puzzle(PuzzleDifficulty.NOT_RATED);

        // test case 1
        System.out.println("Test case 1:");
        display(p);
        System.out.println("Hints given: " + p.getHintsGiven());
        System.out.println("Time taken: " + p.getTime());
        System.out.println("");

        p.setGiven(0, 0, (byte) 6);
        p.setGiven(1, 1, (byte) 1);
        p.setGiven(2, 2, (byte) 2);
        p.setGiven(80, (byte) 9);
        p.setGiven(70, (byte) 8);

        p.setDigit(79, (byte) 8);
        p.setDigit(1, (byte) 2);
        p.setDigit(3, 2, (byte) 7);

        // test case 2
        p.getCell(0, 4).setHintSelected(true);
        p.getCell(0, 5).setUserSelected(UserSelectedType.DIGIT);
        System.out.println("Test case 2:");
        display(p);
        System.out.println("Percentage complete: " + p.getPercentageComplete());
        System.out.println("");

        // test case 3
        p.clearUserSelected();
        System.out.println("Test case 3:");
        display(p);

        // test case 4
        System.out.println(" ");
        System.out.println("Test case 4:");
        p.clearHintSelected();
        display(p);

        // test case 5
        System.out.println(" ");
        System.out.println("Test case 5:");
        p.resetGrid();
        display(p);
        System.out.println("Percentage complete: " + p.getPercentageComplete());
        System.out.println("");

        // test case 6
        System.out.println("Test case 6:");
        // Both grids are printed before either one changes, so any later difference comes only
        // from the edits that follow.
        Puzzle p2 = p.clone();
        display(p);
        System.out.println("");
        display(p2);
        System.out.println("");

        // test case 7
        p.setGiven(0, 8, (byte) 8);
        p.setTime(17L);
        System.out.println("Test case 7:");
        display(p);
        System.out.println("Time taken: " + p.getTime());
        System.out.println("");
        display(p2);
        System.out.println("Time taken: " + p2.getTime());
        System.out.println("");
    
        // test case 8
        System.out.println("Test case 8:");
        p2.setGiven(8, 0, (byte) 9);
        display(p);
        System.out.println("");
        display(p2);
    }

    /**
     * Prints nine lines, each built from getCell(j, i) with i running 0 to 8; a cell whose user
     * selection is DIGIT, or whose hint flag is set, prints as blank instead of its value.
     */
    public static void display(Puzzle p) {
        for (int j = 0; j <= 8; j++) {
            String s = "";
            for (int i = 0; i <= 8; i++) {
                Cell c = p.getCell(j, i);
                byte b = c.getValue();
                if ((c.getUserSelected() != UserSelectedType.DIGIT) && !c.getHintSelected()) {
                    s += b + " ";
                } else {
                    // Two spaces match the width of a one-digit value plus its separator, which
                    // keeps the later columns aligned.
                    s += "  ";
                }
            }
            System.out.println(s);
        }
    }

}
