/*
 * Builds a modal end-of-game window with two prepared content panes. One congratulates the player,
 * shows the elapsed time and hints used, and offers three buttons; the other reports errors and
 * has one OK button. showWon and showErrors size and center the separately created dlg, swap in
 * their pane, and block in setVisible until a button hides the dialog. The pressed button's
 * listener stores its SingleEndResult in the shared result field, which the show method then
 * returns.
 */
package sudoku.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import sudoku.game.Puzzle;

public class SingleEndDialog extends JDialog
{
	private JDialog dlg;
	private Container spWon, spErrors;
	/**
	 * Not reset between shows, so a dialog closed without pressing a button returns the previous
	 * choice, or null if there was none.
	 */
	private SingleEndResult result; 
	private Puzzle puzzle;
	
	public SingleEndDialog(Frame owner, Puzzle puzzle)			
	{
		this.puzzle = puzzle;
	
		// Being modal, setVisible(true) in the show methods does not return until the dialog is
		// hidden.
		dlg = new JDialog(owner,true);
		dlg.setTitle("Game Finished");
		dlg.setBackground(Color.WHITE);
		dlg.setResizable(false);	
		dlg.setModal(true);
		
		spWon = new Container();	
		ImageIcon imageWon = new ImageIcon(getClass().getResource("spWon.jpg"));
		JLabel imageLabelWon = new JLabel(imageWon);
		imageLabelWon.setBounds(0,0,imageWon.getIconWidth(),imageWon.getIconHeight());

		// Splits the time treating it as seconds. Example: 3725 gives 1 hour, (3725-3600)/60 = 2
		// minutes and 5 seconds, shown as "1 hour, 2 minutes and 5 seconds."
		long time = puzzle.getTime();	
		long hours = time/3600;
		long minutes = (time - 3600*hours)/60;
		long seconds = time - 3600*hours - 60*minutes;
		int numOfHints = puzzle.getHintsGiven();
		String h, m, s;
		// The hour part is omitted when zero, while minutes always appear, as in "0 minutes and 42
		// seconds." Each unit takes the singular form only for exactly 1.
		if (hours == 0) h = "";
			else if (hours == 1) h = hours + " hour, ";
				else h = hours + " hours, ";
		if (minutes == 1) m = minutes + " minute and ";
			else  m = minutes + " minutes and ";
		if (seconds == 1) s = seconds + " second.";
			else s = seconds + " seconds.";
 
		JLabel textLabel1 = new JLabel("You have successfully completed the puzzle.");
		JLabel textLabel2;
		if (hours == 0) 	
      			textLabel2 = new JLabel("Time taken : " + m + s);
      			else textLabel2 = new JLabel("Time taken : " + h + m + s);
      		JLabel textLabel3 = new JLabel("Number of Hints used : " + numOfHints + ".");

		JButton newPuzzleButtonWon = new JButton();
		newPuzzleButtonWon.setHorizontalAlignment(SwingConstants.CENTER);
		newPuzzleButtonWon.setText("  New Puzzle  ");
		newPuzzleButtonWon.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)					
				{
					result = SingleEndResult.NEW_PUZZLE;
					System.out.println("New Puzzle");
					// Hiding the modal dialog lets the blocked show method continue and return the
					// result just stored.
					dlg.setVisible(false);
				}
			}
		);
	
		JButton returnToGridButtonWon = new JButton();
		returnToGridButtonWon.setHorizontalAlignment(SwingConstants.CENTER);
		returnToGridButtonWon.setText(" Return to Grid ");
		returnToGridButtonWon.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					result = SingleEndResult.RETURN_TO_GRID;
					System.out.println("Return to grid");
					dlg.setVisible(false);
				}
			}
		);
	
		JButton endGameButtonWon = new JButton();
		endGameButtonWon.setHorizontalAlignment(SwingConstants.CENTER);
		endGameButtonWon.setText(" End Game ");
		endGameButtonWon.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					result = SingleEndResult.END_GAME;
					System.out.println("End Game");
					dlg.setVisible(false);
				}
			}
		);

		Container spCongrats = new Container();
		spCongrats.setLayout(new BoxLayout(spCongrats,BoxLayout.Y_AXIS));
		imageLabelWon.setAlignmentX(Component.CENTER_ALIGNMENT);
		textLabel1.setAlignmentX(Component.CENTER_ALIGNMENT);
		textLabel2.setAlignmentX(Component.CENTER_ALIGNMENT);
		textLabel3.setAlignmentX(Component.CENTER_ALIGNMENT);
		spCongrats.add(imageLabelWon);
		spCongrats.add(textLabel1);
		spCongrats.add(textLabel2);
		spCongrats.add(textLabel3);

		spWon.setLayout(new BorderLayout());
		spWon.add(spCongrats, BorderLayout.NORTH);

		Container spWonButtons = new Container();
		spWonButtons.setLayout(new BoxLayout(spWonButtons, BoxLayout.X_AXIS));
		// The rigid areas give a 23-pixel left margin and 10-pixel gaps between buttons, and their
		// 80-pixel height sets the button row's height.
		spWonButtons.add(Box.createRigidArea(new Dimension(23,80)));
		spWonButtons.add(newPuzzleButtonWon);
		spWonButtons.add(Box.createRigidArea(new Dimension(10,80)));
		spWonButtons.add(returnToGridButtonWon);
		spWonButtons.add(Box.createRigidArea(new Dimension(10,80)));
		spWonButtons.add(endGameButtonWon);
		spWon.add(spWonButtons, BorderLayout.SOUTH);

		spErrors = new Container();	
		ImageIcon imageErrors = new ImageIcon(getClass().getResource("spErrors.jpg"));
		JLabel imageLabelErrors = new JLabel(imageErrors);
		imageLabelErrors.setBounds(0,0,imageErrors.getIconWidth(),imageErrors.getIconHeight());
		

		JButton OKButtonErrors = new JButton();
		OKButtonErrors.setHorizontalAlignment(SwingConstants.CENTER);
		OKButtonErrors.setText(" OK ");
		OKButtonErrors.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)					
				{
					result = SingleEndResult.ERRORS_OK;
					System.out.println("Errors OK");
					dlg.setVisible(false);
				}
			}
		);
		
		Container spErrorsButtons = new Container();
		spErrorsButtons.setLayout(new BoxLayout(spErrorsButtons, BoxLayout.X_AXIS));
		// The 168-pixel strut pushes the OK button toward the middle of the 400-pixel-wide dialog,
		// and its 55-pixel height sets the row height.
		spErrorsButtons.add(Box.createRigidArea(new Dimension(168,55)));
		spErrorsButtons.add(OKButtonErrors);

		spErrors.setLayout(new BorderLayout());
		spErrors.add(imageLabelErrors,BorderLayout.NORTH);
		spErrors.add(spErrorsButtons,BorderLayout.SOUTH);

	}
	
	
	public SingleEndResult showWon()
	{
		dlg.setSize(400,220);
        	Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
	        Dimension window = dlg.getSize();
       		// Centers on the screen. For example, a 1920x1080 screen and a 400x220 dialog give the
       		// location (760,430).
       		dlg.setLocation((screen.width - window.width) / 2,(screen.height - window.height) / 2);
		// Swapping the content pane chooses which of the two prepared layouts appears.
		dlg.setContentPane(spWon);
		dlg.setVisible(true);
		return result;
	}
	
	public SingleEndResult showErrors()
	{
		dlg.setSize(400,200);
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        	Dimension window = dlg.getSize();
        	dlg.setLocation((screen.width - window.width) / 2,(screen.height - window.height) / 2);
		dlg.setContentPane(spErrors);
		dlg.setVisible(true);
		return result;
	}
}
