package sudoku.ui.nav;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;

import sudoku.ui.UIFrame;

/**
 * Side panel for a single player game. It starts its own timer thread in the constructor; run()
 * advances the puzzle time once a second while timerOn is true.
 */
public class NavSingle extends NavTemplate implements Runnable {

	private UIFrame uiFrame;
	
	/*********************************************************************************
	 *  Declaration of all navigation variables
	 *********************************************************************************/
	private long puzzleTime;
	private int hintsUsed = 0;
	/**
	 * undoActive and redoActive start null and are unboxed in pauseMode. undoEnable and redoEnable
	 * must run first (resetPanel calls both), or pausing throws a NullPointerException.
	 */
	private Boolean undoActive, redoActive, timerDisplayState = true;
	private Thread timer;
	/**
	 * Starts false, so the clock does not count until setTimer(true) is called.
	 */
	private Boolean timerOn = false;
	
	private NavButtonTemplate hint, undo, redo, pause, save, reset, generateNew, endGame;
	private Box b = new Box(BoxLayout.X_AXIS);            // used for undo and redo group
	
	private JLabel hintsUsedSoFar = new JLabel("0 Hints Used"); // text updated in the correct singular or plural form i.e. hint vs hints
	private JLabel timeTakenTitle = new JLabel("Time Taken");
	private JLabel timeTaken      = new JLabel("00:00:00"); 
	private JLabel pausedMessage  = new JLabel("Game Paused!");

	/*********************************************************************************
	 *  Nav Single Player Menu Constructor Method
	 *********************************************************************************/
	public NavSingle(UIFrame uiFrame, String title) {
		super(title);
		this.uiFrame = uiFrame;       
		
		
		hint 		 = new NavButtonTemplate("Hint!");
		undo         = new NavButtonTemplate("Undo");
		redo		 = new NavButtonTemplate("Redo");
		pause		 = new NavButtonTemplate("Pause Game");
		save         = new NavButtonTemplate("Save Game");
		reset		 = new NavButtonTemplate("Reset Grid");
		generateNew  = new NavButtonTemplate("Generate New");
		endGame 	 = new NavButtonTemplate("End Game");
		
		
		timeTakenTitle.setAlignmentX(Component.CENTER_ALIGNMENT);
		timeTakenTitle.setFont(new Font("SansSerif", Font.PLAIN, 14));
		timeTaken.setAlignmentX(Component.CENTER_ALIGNMENT);
		timeTaken.setFont(new Font("SansSerif", Font.PLAIN,16));
		
		hintsUsedSoFar.setAlignmentX(Component.CENTER_ALIGNMENT);
		hintsUsedSoFar.setFont(new Font("SansSerif", Font.PLAIN, 14));
		
		pausedMessage.setAlignmentX(Component.CENTER_ALIGNMENT);
		pausedMessage.setFont(new Font("SansSerif", Font.BOLD, 16));
		
		// The undo and redo buttons are fixed at 77 px, so both plus the 6 px strut exactly fill
		// the 160 px row: 77 + 6 + 77 = 160.
		Dimension d = new Dimension(77,35);
		undo.setMinimumSize(d);
		redo.setMinimumSize(d);
		undo.setMaximumSize(d);
		redo.setMaximumSize(d);
		
		add(hint);
		add(vSpace());
			
		b.add(undo);
		b.add(Box.createHorizontalStrut(6));
		b.add(redo);

		// Pinning the row's minimum and maximum size stops BoxLayout from stretching it to the
		// panel width.
		b.setMinimumSize(new Dimension(160,35));
		b.setMaximumSize(new Dimension(160,35));
		add(b);
		
		add(vSpace());
		add(pause);
		add(vSpace());
		add(save);
		add(vSpace());
		add(reset);
		add(vSpace());
		add(generateNew);
		add(vSpace());
		add(endGame);
		add(vSpace(10));
		add(pausedMessage);
		add(timeTakenTitle);
		add(timeTaken);
		add(vSpace(10));
		add(hintsUsedSoFar);
	
		// The paused message keeps its place in the layout but is shown only by pauseMode(true).
		pausedMessage.setVisible(false);
		
		/*********************************************************************************
		 *  Nav Buttons - Activates on push
		 *********************************************************************************/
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
		
		pause.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Nav Button Pushed - Pause");
				pauseButton();
			}
		});
		
		save.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Nav Button Pushed - Save");
				saveButton();
			}
		});
		
		reset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Nav Button Pushed - Reset");
				resetButton();
			}
		});
		
		generateNew.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Nav Button Pushed - Generate New");
				generateNewButton();
			}
		});
		
		endGame.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Nav Button Pushed - End Game");
				endGameButton();
			}
		});
		
		// this is where the timer thread is created and started, running this panel's run()
		timer = new Thread(this);
		// The thread loops for the life of the panel. Counting is controlled only by timerOn, not
		// by stopping the thread.
		timer.start();
	}

	// various actionPerformed commands called upon button push
	public void hintButton() {
		uiFrame.hint();
	}
	
	public void undoButton() {
		uiFrame.undo();
	}
	
	public void redoButton() {
		uiFrame.redo();
	}
	
	public void pauseButton() {
		uiFrame.pauseGame();
	}
	
	public void saveButton() {
		uiFrame.saveGame();
	}
	
	/**
	 * In custom mode this opens the puzzle editor instead of generating a puzzle. The panel is
	 * reset only when a puzzle is generated.
	 */
	public void generateNewButton() {
		if (uiFrame.getCustMode())
			uiFrame.editCustomPuzzle();
		else {
			uiFrame.generatePuzzle();
			resetPanel();
		}
	}
	
	public void endGameButton() {
		uiFrame.endGame();
		// Custom mode is cleared after the game ends, so the next game starts in normal mode.
		uiFrame.setCustMode(false); // Custom mode in uiframe set to false
	}
	
	public void resetButton() {
		uiFrame.resetGrid();
	}
	
	
	// Nav buttons Enable/Disable method
	public void undoEnable(Boolean on) {
		undoActive = on;
		undo.setEnabled(on);
	}
	
	public void redoEnable(Boolean on) {
		redoActive = on;
		redo.setEnabled(on);
	}
	
	// Disables game functionality and shows the paused message while the game is paused
	public void pauseMode(Boolean on) {
		hint.setEnabled(!on);
		// Undo and redo are only re-enabled on resume if they were active before the pause, so
		// pausing cannot unlock an empty undo or redo.
		if (undoActive)
			undo.setEnabled(!on);
		if (redoActive)
			redo.setEnabled(!on);
		reset.setEnabled(!on);
		generateNew.setEnabled(!on);
		
		hintsUsedSoFar.setVisible(!on);
		pausedMessage.setVisible(on);
		// If the timer was hidden with toggleTimer, pausing and resuming leave it hidden.
		if (timerDisplayState) {
			timeTakenTitle.setVisible(!on);
			timeTaken.setVisible(!on);
		}
		if (on)
			pause.setText("Resume");
		else
			pause.setText("Pause Game");
	}
	
	// converts a time in seconds to a string in hh:mm:ss format
	public String timeToString(long t) {
		// Example: t = 3725 gives hours 1, secs 5, mins (3725 - 3600 - 5) / 60 = 2, so "01:02:05".
		// Hours are padded only below 10, so 360000 gives "100:00:00".
		long secs = t % 60, hours = t/3600, mins = (t-(hours*3600)-secs)/60;
		String time = "";
		
		if (hours < 10)     // hours shown in two digit format 
			time = time + "0" + hours + ":";
		else
			time = time + hours + ":";
		
		if (mins < 10)      // mins shown in two digit format
			time = time + "0" + mins + ":";
		else
			time = time + mins + ":";
		
		if (secs < 10)      // seconds shown in two digit format
			time = time + "0" + secs;
		else
			time = time + secs;
		
		return time;
	}
	
	public void toggleTimer() {
		timerDisplayState = !timerDisplayState;
		timeTakenTitle.setVisible(timerDisplayState);
		timeTaken.setVisible(timerDisplayState);
	}
	
	// sets the timer to on or off
	public void setTimer(Boolean on) {
		timerOn = on;
	}
	
	/*********************************************************************************
	 *  Timer clock function - every second while the timer is on, the puzzle time
	 *  held by uiFrame is increased by one and displayed in hh:mm:ss format
	 *********************************************************************************/
	public void run() {
		
		    	System.out.println("Timer Initialised");
		        long oldTime = 0;   // used to determine when to print out puzzle time
		        
		        // The loop has no exit. InterruptedException is swallowed, so interrupting the
		        // thread only cuts one sleep short.
		        for (;;) {
		        	
		        	// Delays the thread by 1000ms
		        	try {
		        		Thread.sleep(1000);
		        	} catch (InterruptedException e) {}
		        	
		            // When timer is Paused nothing happens
		            // When Resumed, true is present and code continues
					if (timerOn) {
						
						// puzzle time is stored in uiFrame so it can be saved and loaded with the game
						puzzleTime = uiFrame.getPuzzleTime();
						// The time is read back from uiFrame on every tick, so a value set there,
						// such as a loaded game's time, carries on from that point.
						puzzleTime++;
						uiFrame.setPuzzleTime(puzzleTime);
						
				    	// Update timeTaken text with the new puzzle time (in hh:mm:ss format)
						timeTaken.setText(timeToString(puzzleTime));

						// prints the time out in command terminal
						if ((puzzleTime - oldTime) > 9) {
							oldTime = puzzleTime;
							System.out.println("Puzzle Time is " +timeToString(puzzleTime)+ " (prints every 10 secs)");
						}
					}
		        }
	}
	
	public void resetPanel() {
		System.out.println("Single Player Panel Reset");
		// These calls also set undoActive and redoActive, which pauseMode needs to be non-null.
		undoEnable(false);
		redoEnable(false);
		// Only the local copy and the label are cleared. The next tick reads the time from uiFrame
		// again.
		puzzleTime = 0;
		timeTaken.setText(timeToString(puzzleTime));
		
		// Update hints usage
		hintsUsed = uiFrame.getHintsUsed();
		hintsUsedSoFar.setText(hintsUsed + " Hints Used");      // Update hints text
		
		hint.setEnabled(true);
		pause.setEnabled(true);
		save.setEnabled(true);
		reset.setEnabled(true);
		generateNew.setEnabled(true);
		endGame.setEnabled(true);
		
		if (uiFrame.getCustMode())
			generateNew.setText("New Custom Puzzle");
		else
			generateNew.setText("Generate New");
	}
	
	/**
	 * Used when the puzzle is solved. It stops the clock and leaves only Generate New and End Game
	 * usable.
	 */
	public void solveDisplay() {
		setTimer(false);

		hint.setEnabled(false);
		undo.setEnabled(false);
		redo.setEnabled(false);
		pause.setEnabled(false);
		save.setEnabled(false);
		reset.setEnabled(false);
		
		generateNew.setEnabled(true);
		endGame.setEnabled(true);
	}
	
	public void updateHintDisplay() {
		hintsUsed = uiFrame.getHintsUsed();
		// The singular "Hint" is used only for exactly one hint.
		if (hintsUsed == 1)
			hintsUsedSoFar.setText(hintsUsed + " Hint Used");
		else
			hintsUsedSoFar.setText(hintsUsed + " Hints Used");
	}

}
