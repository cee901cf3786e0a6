package sudoku.ui.nav;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import sudoku.ui.UIFrame;

/**
 * NavCompPlay contains the elements that stay shown during a computer versus game until the game has completed.
 * This panel consists of the game status bars which show how far the player and the opponent are through the puzzle
 * and 5 action buttons that do as their labels suggest. These buttons interact with the uiFrame class. 
 * 
 *  
 */


public class NavCompPlay extends NavTemplate {
    
    //UIFrame that is the parent of this component
    private UIFrame uiFrame;
    /**
     * This value is shown only on the hint button. resetPanel sets it to 10, and updateHintDisplay
     * recomputes it from the UIFrame's count.
     */
    private int hintsRemaining;

    //Buttons
    private NavButtonTemplate hint;
    private NavButtonTemplate undo;
    private NavButtonTemplate redo;
    private NavButtonTemplate reset;
    private NavButtonTemplate endGame;
    
    //Status Bars
    private StatusBar localStatus;
    private StatusBar opponentStatus;


    public NavCompPlay(UIFrame uiFrame, String title) {

        super(title);

        //Get reference to the frame
        this.uiFrame = uiFrame;

        //Instantiate Buttons
        hint = new NavButtonTemplate("Hint!");
        undo = new NavButtonTemplate("Undo");
        redo = new NavButtonTemplate("Redo");
        reset = new NavButtonTemplate("Reset Grid");
        endGame = new NavButtonTemplate("End Game");
        
        //Define the Statusbars
        localStatus = new StatusBar();
        opponentStatus = new StatusBar();
        // The opponent bar starts without the error colour. The local bar is never given an error
        // flag here, as the note text promises.
        opponentStatus.barHasErrors(false);        	

        Box b = new Box(BoxLayout.X_AXIS);
        // 77 + 6 strut + 77 = 160, the width of one full nav button, so the undo/redo pair lines
        // up with the buttons above and below.
        Dimension d = new Dimension(77,35);

        undo.setMinimumSize(d);
        redo.setMinimumSize(d);
        undo.setMaximumSize(d);
        redo.setMaximumSize(d);

        JPanel statusPanel = new JPanel();

        //Add Components to the panel
        this.add(hint);

        this.add(vSpace());

        b.add(undo);
        b.add(Box.createHorizontalStrut(6));
        b.add(redo);

        // The box is fixed at 160x35 like a single NavButtonTemplate, so it cannot widen the
        // column.
        b.setMinimumSize(new Dimension(160,35));
        b.setMaximumSize(new Dimension(160,35));

        this.add(b);

        this.add(vSpace());

        this.add(reset);

        this.add(vSpace());

        this.add(endGame);

        // Status grid: the heading is in row 0, labels and bars in rows 1 to 4, and the note in
        // row 5. Only the note row has weight, so it takes any spare space.
        GridBagConstraints gBC = new GridBagConstraints();
        gBC.insets = new Insets(10,0,0,0);
        gBC.gridx = 1;
        gBC.gridy = 0;
        gBC.gridwidth = 3;
        gBC.anchor = GridBagConstraints.CENTER;
        gBC.weightx = 0;
        gBC.weighty = 0;
        gBC.fill = GridBagConstraints.CENTER;

        GridBagConstraints gBC1 = new GridBagConstraints();
        gBC1.insets = new Insets(10,20,0,20);
        gBC1.gridx = 1;
        gBC1.gridy = 1;
        gBC1.gridwidth = 3;
        gBC1.anchor = GridBagConstraints.WEST;
        gBC1.fill = GridBagConstraints.HORIZONTAL;
        gBC1.weightx = 0;
        gBC1.weighty = 0;


        GridBagConstraints gBC2 = new GridBagConstraints();
        gBC2.insets = new Insets(0,20,0,0);
        gBC2.gridx = 1;
        gBC2.gridy = 2;
        gBC2.gridwidth = 1;
        gBC2.anchor = GridBagConstraints.CENTER;
        gBC2.fill = GridBagConstraints.CENTER;
        gBC2.weightx = 0;
        gBC2.weighty = 0;

        GridBagConstraints gBC3 = new GridBagConstraints();
        gBC3.insets = new Insets(10,20,0,20);
        gBC3.gridx = 1;
        gBC3.gridy = 3;
        gBC3.gridwidth = 3;
        gBC3.anchor = GridBagConstraints.WEST;
        gBC3.fill = GridBagConstraints.HORIZONTAL;
        gBC3.weightx = 0;
        gBC3.weighty = 0;


        GridBagConstraints gBC4 = new GridBagConstraints();
        gBC4.insets = new Insets(0,20,0,0);
        gBC4.gridx = 1;
        gBC4.gridy = 4;
        gBC4.gridwidth = 1;
        gBC4.anchor = GridBagConstraints.CENTER;
        gBC4.fill = GridBagConstraints.CENTER;
        gBC4.weightx = 0;
        gBC4.weighty = 0;

        GridBagConstraints gBC5 = new GridBagConstraints();
        gBC5.insets = new Insets(10,5,0,5);
        gBC5.gridx = 0;
        gBC5.gridy = 5;
        gBC5.gridwidth = 3;
        gBC5.anchor = GridBagConstraints.NORTH;
        gBC5.fill = GridBagConstraints.HORIZONTAL;
        gBC5.weightx = 1;
        gBC5.weighty = 1;

        statusPanel.setBackground(Color.white);
        statusPanel.setLayout(new java.awt.GridBagLayout());
        statusPanel.add(subTitleLabel("Game Status"), gBC);
        statusPanel.add(textLabel("Your Status"), gBC1);
        statusPanel.add(localStatus,gBC2);
        statusPanel.add(textLabel("Your Opponent's Status"), gBC3);
        statusPanel.add(opponentStatus,gBC4);
        statusPanel.add(textLabel("Note: The status bars are based on the number of cells entered, not the number of correct cells. Your status bar will always remain blue but if your opponent's status bar turns red it means they have made errors!"),gBC5);

        this.add(statusPanel);

        //Add action listeners to the buttons
        hint.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                System.out.println("Nav Button Pushed - Hint");
                hintButton();
            }
        });

        undo.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                System.out.println("Nav Button Pushed - Undo");
                undoButton();
            }
        });

        redo.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                System.out.println("Nav Button Pushed - Redo");
                redoButton();
            }
        });

        reset.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                System.out.println("Nav Button Pushed - Reset");
                resetButton();
            }
        });
        
        endGame.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                System.out.println("Nav Button Pushed - End Game");
                endGameButton();
            }
        });
        // This is called last, once all buttons exist, so a new panel starts with 10 hints and
        // with undo and redo disabled.
        resetPanel();
    }
    
    //Resets the hint count and hint button, and disables undo and redo.
    public void resetPanel(){
    	hintsRemaining=10;
    	undoEnable(false);
    	redoEnable(false);
    	hint.setText("Hint! (" + hintsRemaining + " remaining)");
    	hint.setEnabled(true);
    }
    
    //Updates the opponent progress bar; a complete grid without errors means the local player has lost.
    public void setOpponentProgress(int percentage,boolean errors){
    	opponentStatus.setBarSize(percentage);
    	showOpponentError(errors);
    	System.out.println("NavCompPlay Received Opponent Progress: " + percentage + "% Errors: " + errors);
    	if (percentage==100 && !errors){
    		uiFrame.localPlayerLost();
    	}
    }
    
    //Updates the Players status bar to whatever percentage the UIFrame believes the player to be complete at.
    public void setPlayerProgress(int percentage){
    	localStatus.setBarSize(percentage);
    }
    
    public void hintButton() {
        uiFrame.hint();
    }

    public void undoButton() {
        uiFrame.undo();
    }

    public void redoButton() {
        uiFrame.redo();
    }
    
    public void endGameButton() {
        uiFrame.endGame();
    }
    
    public void resetButton(){
    	uiFrame.resetGrid();
    	// The bar is zeroed here right after the reset, without waiting for the frame to report
    	// progress.
    	setPlayerProgress(0);
    }
    
    //Updates the hint button to display how many hints remain for the player since the UIframe in charge of hint supply.
    public void updateHintDisplay(int hintsAllowed){
    	hintsRemaining = hintsAllowed-uiFrame.getHintsUsed();
    	hint.setText("Hint! (" + hintsRemaining + " remaining)");
    }
    
  //Disables the hint button once all hints have been used.
    public void disableHintButton(){
    	// This replaces the count text. Only resetPanel restores both the label and the enabled
    	// state.
    	hint.setEnabled(false);
    	hint.setText("All Hints Used!");
    }
    
    /**
     * The argument is boxed, so passing null throws NullPointerException when it is unboxed for
     * setEnabled.
     */
    public void undoEnable(Boolean on){
    	undo.setEnabled(on);
    }
    
    public void redoEnable(Boolean on){
    	redo.setEnabled(on);
    }
    
    public void showOpponentError(Boolean error){
    	opponentStatus.barHasErrors(error);
    }
    
}
