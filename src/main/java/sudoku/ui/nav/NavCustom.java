package sudoku.ui.nav;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sudoku.ui.UIFrame;

/**
 * NavCustom is part of the NavPane and is shown when the user has elected to enter a puzzle of their own.
 * only two buttons are displayed in here, 'Finalise' asks the UIFrame to finalise the entered puzzle.
 * 
 * The 'Back' button gives the user the chance to change their mind and cancel the custom entry.
 * 
 *  
 */

public class NavCustom extends NavTemplate {

    //UIFrame that is the parent of this component
    private UIFrame uiFrame;
    
    //Buttons
    private NavButtonTemplate finalise;
    private NavButtonTemplate back;
    
    /**
     * This panel has only two buttons and holds no puzzle state. Finalising and cancelling are
     * both left entirely to the UIFrame.
     */
    public NavCustom(UIFrame uiFrame, String title) {

        super(title);

        //Get reference to the frame
        this.uiFrame = uiFrame;

        //Instantiate Buttons
        finalise = new NavButtonTemplate("Finalise");
        back = new NavButtonTemplate("Back");

        //Add Components to the panel
        this.add(finalise);

        this.add(vSpace());

        this.add(back);

        this.add(vSpace(15));

        this.add(subTitleLabel("Instructions"));

        this.add(vSpace(15));

        // The text names the Finalise and Back buttons, so keep it in step with their labels. The
        // "\n\n" pairs give the paragraph breaks.
        this.add(textLabel("Enter a puzzle from a Newspaper or other source by entering each given grid cell at a time using the left mouse button to select and the keys 1-9 on the keyboard to input the value of the cell.\n\nWhen you are finished entering all the givens, press 'Finalise' above. The system will check that a solution exists and you will then be able to solve the puzzle.\n\nTo return to the Difficulty menu, please press 'Back'."));

        //Add action listeners to the buttons
        finalise.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                System.out.println("Nav Button Pushed - Finalise");
                finaliseButton();
            }
        });

        back.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                System.out.println("Nav Button Pushed - Back");
                backButton();
            }
        });
    }

    /**
     * Back only calls cancelCustom. Which panel appears next is up to the frame.
     */
    public void backButton() {
        uiFrame.cancelCustom();
    }
    
    /**
     * This panel does no checking of its own before handing over.
     */
    public void finaliseButton() {
        uiFrame.finaliseCustom();
    }
}
