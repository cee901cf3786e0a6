/*
 * Shows a menu of five difficulty buttons plus Custom and Back, and turns each push into a request
 * on the shared UIFrame. A difficulty push first switches the panel into a waiting state, which
 * disables every button and reveals a hidden notice, and then asks the frame to generate a puzzle.
 * Both generation and Back branch on the frame's competition and single-player mode flags, so
 * those flags must already be set when this menu is used. The Custom button and its spacer can be
 * shown or hidden together from outside.
 */
package sudoku.ui.nav;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JTextPane;

import sudoku.game.PuzzleDifficulty;
import sudoku.ui.UIFrame;

public class NavDifficulty extends NavTemplate {
	
	private UIFrame uiFrame;
	
	private NavButtonTemplate easy, mild, tricky, difficult, insane, custom, back;
	
	private Component vertSpace = Box.createVerticalStrut(5);  // spacer below the Custom button, hidden along with it
	
	/**
	 * These are built by inherited helpers during field initialisation, which runs after the
	 * superclass constructor, so they already exist when the constructor adds them below the
	 * buttons.
	 */
	private JLabel waitText    = subTitleLabel("PLEASE WAIT!");
	private JTextPane waitInfo = textLabel("Your game is now being generated. Please note that this process may take a few seconds.");
	
	/*********************************************************************************
	 *  Nav Difficulty Menu Constructor Method
	 *********************************************************************************/
	public NavDifficulty(UIFrame uiFrame, String title) {
		super(title);
		this.uiFrame = uiFrame;
		
		easy      = new NavButtonTemplate("Easy");
		mild      = new NavButtonTemplate("Mild");
		tricky    = new NavButtonTemplate("Tricky");
		difficult = new NavButtonTemplate("Difficult");
		insane	  = new NavButtonTemplate("Insane");
		custom	  = new NavButtonTemplate("Custom");
		back	  = new NavButtonTemplate("Back");
		
		add(easy);
		add(vSpace());
		add(mild);
		add(vSpace());
		add(tricky);
		add(vSpace());
		add(difficult);
		add(vSpace());
		add(insane);
		add(vSpace());
		add(custom);
		add(vertSpace);
		add(back);
		// A wider 20 pixel gap separates the waiting notice from the buttons above it.
		add(vSpace(20));
		add(waitText);
		add(vSpace());
		add(waitInfo);
		
		// Both stay hidden until waitingState(true) reveals them.
		waitText.setVisible(false);
		waitInfo.setVisible(false);
		
		/*********************************************************************************
		 *  Nav Difficulty Menu Buttons - Activates on push method
		 *********************************************************************************/
		easy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Nav Button Pushed - Easy");
				buttonDifficulty(PuzzleDifficulty.EASY);
			}
		});		
		
		mild.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Nav Button Pushed - Mild");
				buttonDifficulty(PuzzleDifficulty.MILD);
			}
		});		
		
		tricky.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Nav Button Pushed - Tricky");
				buttonDifficulty(PuzzleDifficulty.TRICKY);
			}
		});		
				
		difficult.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Nav Button Pushed - Difficult");
				buttonDifficulty(PuzzleDifficulty.DIFFICULT);
			}
		});

		insane.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Nav Button Pushed - Insane");
				buttonDifficulty(PuzzleDifficulty.INSANE);
			}
		});

		custom.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Nav Button Pushed - Custom");
				customPuzzle();
			}
		});
		
		back.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Nav Button Pushed - Back");
				backButton();
			}
		});
	}
	
	public void buttonDifficulty(PuzzleDifficulty d) {
		// The waiting state is entered before the request, so no button can be pushed again while
		// generation runs.
		waitingState(true);
		
		// Generation is requested once for each mode flag that is set; with neither flag set, only
		// the waiting notice appears.
		if (uiFrame.getCompMode())
			uiFrame.generatePuzzle(d);
		
		if (uiFrame.getSingMode())
			uiFrame.generatePuzzle(d);
	}
	
	public void customPuzzle() {
		uiFrame.editCustomPuzzle();
	}
	
	public void backButton() {
		// Back returns to the competition menu in competition mode and to the main menu in
		// single-player mode.
		if (uiFrame.getCompMode())
			uiFrame.showNavComp();
		
		if (uiFrame.getSingMode())
			uiFrame.showNavMain();
	}
	
	
	// Deactivates buttons and displays waiting information whilst puzzle is generated
	public void waitingState(Boolean on) {
		// The argument is unboxed, so null throws; true shows the notice and disables all seven
		// buttons, and false reverses both.
		waitText.setVisible(on);
		waitInfo.setVisible(on);
		easy.setEnabled(!on);
		mild.setEnabled(!on);
		tricky.setEnabled(!on);
		difficult.setEnabled(!on);
		insane.setEnabled(!on);
		custom.setEnabled(!on);
		back.setEnabled(!on);
	}
	
	public void setCustomOption(Boolean on) {
		// The field spacer is toggled with the button so that hiding Custom leaves no extra gap,
		// and disabling it keeps it from firing while hidden.
		custom.setVisible(on);
		vertSpace.setVisible(on);
		custom.setEnabled(on);
	}
	
}
