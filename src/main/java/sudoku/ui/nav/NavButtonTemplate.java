package sudoku.ui.nav;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JButton;

/**
 * NavButtonTemplate is a customised JButton for the purpose of being used in the NavPane of the sudokuJ client.
 *
 */

public class NavButtonTemplate extends JButton {

    // Class Dimensions
    //Dimension definitions
    //Font and Colour definitions

    private Dimension d = new Dimension(160, 35);
    private Font f = new Font("sansSerif", Font.BOLD, 12);
    private Color c = Color.DARK_GRAY;

    public NavButtonTemplate(String name) {

        super(name);

        // Preferred, minimum and maximum are all 160x35, so any layout that honours these sizes
        // can neither stretch nor shrink a nav button.
        this.setPreferredSize(d);
        this.setMinimumSize(d);
        this.setMaximumSize(d);
        this.setFont(f);
        this.setForeground(c);

        // Centre all the buttons
        this.setAlignmentX(Component.CENTER_ALIGNMENT);
    }
}
