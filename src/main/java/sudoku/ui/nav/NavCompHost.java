package sudoku.ui.nav;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sudoku.ui.UIFrame;

/**
 * NavCompHost is part of the NavPane and is shown after the user has elected to host a computer versus game.
 * It shows a "Please wait screen" while waiting for another player to connect.
 * 
 *  
 */


public class NavCompHost extends NavTemplate {
    
    //UIFrame that is the parent of this component
    private UIFrame uiFrame;
    
    //Declare Buttons
    private NavButtonTemplate cancel;
    
    
    
    public NavCompHost(UIFrame uiFrame, String title) {
        
        super(title);

        //Get reference to the frame
        this.uiFrame = uiFrame;

        //Instantiate Buttons
        cancel = new NavButtonTemplate("Cancel (Main Menu)");

        //Add Components to the panel
        
        //The cancel Button
        this.add(cancel);
        this.add(vSpace(15));

        //Instructions in a textPane
        this.add(subTitleLabel("Information"));
        this.add(vSpace(15));
        // The "\n\n" gives a blank line. The text names the Cancel button, so keep it matching
        // that label.
        this.add(textLabel("Waiting for another player to connect...\n\nPress cancel to return to the Main Menu"));
        
        //Add action listener to the buttons
        cancel.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                System.out.println("Nav Button Pushed - Cancel");
                cancelButton();
            }
        });
    }

    /**
     * The frame cancels hosting first and then shows the main menu. This panel keeps no hosting
     * state of its own.
     */
    public void cancelButton() {
        uiFrame.cancelHosting();
        uiFrame.showNavMain();
    }
    
}
