/*
 * Builds the main menu: five stacked buttons whose listeners log the push and hand off to the
 * shared UIFrame. Single Player and Competition Mode first set the matching mode flag on the frame
 * and only then navigate, so the screens reached afterwards, such as the difficulty menu, can
 * branch on that flag. The other three buttons delegate directly without touching mode state.
 */
package sudoku.ui.nav;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sudoku.ui.UIFrame;

public class NavMain extends NavTemplate {

	private UIFrame uiFrame;
	
	/**
	 * One field per button, kept so the listeners can be attached after the layout is built.
	 */
	private NavButtonTemplate single_player, competition_mode, load_game, instructions, exit_game;
	
	/*********************************************************************************
	 *  Nav Main Menu Constructor Method
	 *********************************************************************************/
	public NavMain(UIFrame uiFrame, String title) {
		super(title);
		this.uiFrame = uiFrame;
		
		single_player    = new NavButtonTemplate("Single Player");
		competition_mode = new NavButtonTemplate("Competition Mode");
		load_game		 = new NavButtonTemplate("Load Game");
		instructions	 = new NavButtonTemplate("Instructions");
		exit_game		 = new NavButtonTemplate("Exit Game");
		
		add(single_player);
		add(vSpace());
		add(competition_mode);
		add(vSpace());
		add(load_game);
		add(vSpace());
		add(instructions);
		add(vSpace());
		add(exit_game);
		add(vSpace());
		
		/*********************************************************************************
		 *  Nav Buttons - Activates on push
		 *********************************************************************************/
		single_player.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Nav Button Pushed - Single Player");
				singlePlayerButton();
			}
		});
		
		competition_mode.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Nav Button Pushed - Competition Mode");
				competitionModeButton();
			}
		});
		
		load_game.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Nav Button Pushed - Load Game");
				loadGameButton();
			}
		});
		
		instructions.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Nav Button Pushed - Instructions");
				instructionsButton();
			}
		});
		
		exit_game.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Nav Button Pushed - Exit Game");
				exitGameButton();
			}
		});
		
	}
	
	public void singlePlayerButton() {
		// The flag is set before singlePlayer() runs, so whatever it shows already sees
		// single-player mode.
		uiFrame.setSingMode(true);
		uiFrame.singlePlayer();
	}
	
	public void competitionModeButton() {
		// Competition mode is flagged before the competition menu appears; the difficulty menu's
		// generation and Back paths read this flag.
		uiFrame.setCompMode(true);
		uiFrame.showNavComp();
	}
		
	public void loadGameButton() {
		// Loading, instructions and exit carry no mode state here; all of their work happens in
		// the frame.
		uiFrame.loadGame();
	}
	
	public void instructionsButton() {
		uiFrame.displayInstructions();
	}
	
	public void exitGameButton() {
		uiFrame.exitApplication();
	}
	
}
