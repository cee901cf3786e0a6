/*
 * Shows end-of-game choices through one shared modal JDialog whose content pane is swapped between
 * four panels built once in the constructor: won, lost, connection lost and errors. Each panel
 * pairs a picture at the top with buttons whose listeners store a CompEndResult in the shared
 * result field and hide the dialog. Each show method centres the dialog on the screen, installs
 * its panel, clears result and calls setVisible(true), which blocks because the dialog is modal;
 * once a button hides it the method returns the stored choice. Closing the window without pressing
 * a button leaves result null.
 */
package sudoku.ui;

import java.awt.BorderLayout;
import java.awt.Color;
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

/**
 * Creates and handles dialogs for the end of a game
 */
public class CompEndDialog extends JDialog{
	
  /**
   * All four panels' buttons hide this one dialog and all four show methods reuse it, so one end
   * screen at most is open at a time.
   */
  private JDialog dlg;
  private Container cpWon;
  private Container cpLost;
  private Container cpConnectionLost;
  private Container cpErrors;
  /**
   * Written by a button listener on the event thread while a show method waits inside setVisible.
   */
  private CompEndResult result;
    
  /**
   * Constructor: creates the dialogs, whose buttons assign a value to
   * result depending on which button is pressed
   */
  public CompEndDialog(Frame owner) {
    super();
    // Modal with the given owner; modality is what makes setVisible in the show methods wait for a
    // button.
    dlg = new JDialog(owner, true);
    dlg.setSize(400, 180);
    dlg.setTitle("Game Finished");
    dlg.setBackground(Color.WHITE);
    dlg.setResizable(false);
    dlg.setModal(true);
    
    //cpWon - image cpWon.jpg
    cpWon = new Container();
    // getResource resolves the name relative to this class's package, so the jpg files must sit
    // beside the class on the classpath.
    ImageIcon imageWon = new ImageIcon(getClass().getResource("cpWon.jpg"));
    JLabel imageLabelWon =new JLabel(imageWon);
    imageLabelWon.setBounds(0, 0, imageWon.getIconWidth(),imageWon.getIconHeight());
    
    //two buttons to complete the dialog
    JButton endSessionButtonWon = new JButton();
    endSessionButtonWon.setHorizontalAlignment(SwingConstants.CENTER);
    endSessionButtonWon.setText("End Multiplayer");
    // The won and lost panels each get their own buttons because a Swing component can belong to
    // only one container at a time.
    endSessionButtonWon.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
        result = CompEndResult.END_SESSION;
        System.out.println("End Session");
        dlg.setVisible(false);
      }
    });
    
    JButton playAgainButtonWon = new JButton();
    playAgainButtonWon.setHorizontalAlignment(SwingConstants.CENTER);
    playAgainButtonWon.setText("    Play Again    ");
    playAgainButtonWon.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        result = CompEndResult.PLAY_AGAIN;
        System.out.println("Play Again");
        dlg.setVisible(false);
      }
    });
  
    cpWon.setLayout(new BorderLayout());
    // The picture takes the North region and the button row the South, so the image sits directly
    // above the buttons.
    cpWon.add(imageLabelWon,"North");
    
    Container cpWonButtons = new Container();    
    cpWonButtons.setLayout(new BoxLayout(cpWonButtons, BoxLayout.X_AXIS));
    // Rigid areas 60 wide before and 30 wide between the buttons set the row's spacing, and their
    // height of 80 sets the row's height.
    cpWonButtons.add(Box.createRigidArea(new Dimension(60, 80)));
    cpWonButtons.add(playAgainButtonWon);
    cpWonButtons.add(Box.createRigidArea(new Dimension(30, 80)));
    cpWonButtons.add(endSessionButtonWon);
    
    cpWon.add(cpWonButtons,"South");
    
    //cpLost - image cpLost.jpg
    cpLost = new Container(); 
    ImageIcon imageLost = new ImageIcon(getClass().getResource("cpLost.jpg")); 
    JLabel imageLabelLost =new JLabel(imageLost);
    imageLabelLost.setBounds(0, 0, imageLost.getIconWidth(),imageLost.getIconHeight());
    cpLost.setLayout(new BorderLayout());
    cpLost.add(imageLabelLost,"North");
    
    //two buttons to complete the dialog
    JButton endSessionButtonLost = new JButton();
    endSessionButtonLost.setHorizontalAlignment(SwingConstants.CENTER);
    endSessionButtonLost.setText("End Multiplayer");
    endSessionButtonLost.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
        result = CompEndResult.END_SESSION;
        System.out.println("End Session");
        dlg.setVisible(false);
      }
    });
    
    JButton playAgainButtonLost = new JButton();
    playAgainButtonLost.setHorizontalAlignment(SwingConstants.CENTER);
    playAgainButtonLost.setText("    Play Again    ");
    playAgainButtonLost.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        result = CompEndResult.PLAY_AGAIN;
        System.out.println("Play Again");
        dlg.setVisible(false);
      }
    });
   
    Container cpLostButtons = new Container();
    
    cpLostButtons.setLayout(new BoxLayout(cpLostButtons, BoxLayout.X_AXIS));
    cpLostButtons.add(Box.createRigidArea(new Dimension(60, 80)));
    cpLostButtons.add(playAgainButtonLost);
    cpLostButtons.add(Box.createRigidArea(new Dimension(30, 80)));
    cpLostButtons.add(endSessionButtonLost);
    
    cpLost.add(cpLostButtons,"South");    
    
    //cpConnectionLost - image cpConnectionLost.jpg
    //three buttons to complete the dialog
    cpConnectionLost = new Container();    
    ImageIcon imageConnectionLost = new ImageIcon(getClass().getResource("cpConnectionLost.jpg"));
    JLabel imageLabelConnectionLost =new JLabel(imageConnectionLost);
    imageLabelConnectionLost.setBounds(0, 0, imageConnectionLost.getIconWidth(),imageConnectionLost.getIconHeight());
    JButton endSessionButton = new JButton();
    
    endSessionButton.setHorizontalAlignment(SwingConstants.CENTER);
    endSessionButton.setText("End Multiplayer");
    endSessionButton.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
        result = CompEndResult.END_SESSION;
        System.out.println("End Session");
        dlg.setVisible(false);
      }
    });
    
    JButton playAgainButton = new JButton();
    playAgainButton.setHorizontalAlignment(SwingConstants.CENTER);
    playAgainButton.setText("    Play Again    ");
    playAgainButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        result = CompEndResult.PLAY_AGAIN;
        System.out.println("Play Again");
        dlg.setVisible(false);
      }
    });
    
    JButton continueButton = new JButton();
    continueButton.setHorizontalAlignment(SwingConstants.CENTER);
    continueButton.setText("Continue in Single Player");
    continueButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // CONTINUE is set only by this button on the connection-lost panel, so showConnectionLost
        // is the only show method that can return it.
        result = CompEndResult.CONTINUE;
        System.out.println("Continue");
        dlg.setVisible(false);
      }
    });
    
    cpConnectionLost.setLayout(new BorderLayout());
    cpConnectionLost.add(imageLabelConnectionLost,"North");
        
    Container cpConnectionLostButtons = new Container();
    // A vertical box of two horizontal rows gives the wide Continue button a row of its own.
    cpConnectionLostButtons.setLayout(new BoxLayout(cpConnectionLostButtons, BoxLayout.Y_AXIS));
    
    //play again and end session row
    Container cpConnectionLostSessionRow = new Container();
    cpConnectionLostSessionRow.setLayout(new BoxLayout(cpConnectionLostSessionRow, BoxLayout.X_AXIS));
    // A zero-width rigid area of height 35 sets the row height without adding space before Play
    // Again; the 8-wide one separates the two buttons.
    cpConnectionLostSessionRow.add(Box.createRigidArea(new Dimension(0, 35)));
    cpConnectionLostSessionRow.add(playAgainButton);
    cpConnectionLostSessionRow.add(Box.createRigidArea(new Dimension(8, 35)));
    cpConnectionLostSessionRow.add(endSessionButton);

    //continue row
    Container cpConnectionLostContinueRow = new Container();
    cpConnectionLostContinueRow.setLayout(new BoxLayout(cpConnectionLostContinueRow, BoxLayout.X_AXIS));
    cpConnectionLostContinueRow.add(continueButton);
   
    //continue row above the session row
    cpConnectionLostButtons.add(cpConnectionLostContinueRow);
    cpConnectionLostButtons.add(cpConnectionLostSessionRow);
    
    // With no constraint given, BorderLayout puts the button rows in the Center region, taking the
    // height left under the North image.
    cpConnectionLost.add(cpConnectionLostButtons);

    //cpErrors - image spErrors.jpg
    cpErrors = new Container();    
    ImageIcon imageErrors = new ImageIcon(getClass().getResource("spErrors.jpg"));
    JLabel imageLabelErrors = new JLabel(imageErrors);
    imageLabelErrors.setBounds(0, 0, imageErrors.getIconWidth(),imageErrors.getIconHeight());
    JButton OKButtonErrors = new JButton();
    OKButtonErrors.setHorizontalAlignment(SwingConstants.CENTER);
    OKButtonErrors.setText(" OK ");
    OKButtonErrors.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
        // Apart from null when the window is closed, ERRORS_OK is the only result the errors panel
        // can produce.
        result = CompEndResult.ERRORS_OK;
        System.out.println("Errors OK");
        dlg.setVisible(false);
      }
    });
    
    Container cpErrorsButtons = new Container();
    cpErrorsButtons.setLayout(new BoxLayout(cpErrorsButtons, BoxLayout.X_AXIS));
    // A 168-wide spacer moves the single OK button away from the left edge; its height of 55 sets
    // the row height.
    cpErrorsButtons.add(Box.createRigidArea(new Dimension(168, 55)));
    cpErrorsButtons.add(OKButtonErrors);
    
    cpErrors.setLayout(new BorderLayout());
    cpErrors.add(imageLabelErrors,"North");
    cpErrors.add(cpErrorsButtons,"South");

  }
  
  /**
   * Show the appropriate dialog
   * @return the result chosen by the user
   */
  
  public CompEndResult showWon() {
    Dimension screen =Toolkit.getDefaultToolkit().getScreenSize();
    Dimension window = dlg.getSize();
    // Centres on the whole screen rather than over the owner: a 400x180 dialog on a 1920x1080
    // screen lands at (760, 450).
    dlg.setLocation((screen.width-window.width)/2,(screen.height-window.height)/2);
    dlg.setContentPane(cpWon);
    // Cleared before blocking so that a window closed without a button yields null instead of the
    // previous choice.
    result = null;
    // Blocks here until a button listener or the window's close action hides the dialog.
    dlg.setVisible(true);
    return result;
  }
  
  public CompEndResult showLost() {
    Dimension screen =Toolkit.getDefaultToolkit().getScreenSize();
    Dimension window = dlg.getSize();
    dlg.setLocation((screen.width-window.width)/2,(screen.height-window.height)/2);
    dlg.setContentPane(cpLost);
    result = null;
    dlg.setVisible(true);
    return result;
  }
  
  public CompEndResult showConnectionLost() {
    Dimension screen =Toolkit.getDefaultToolkit().getScreenSize();
    Dimension window = dlg.getSize();
    dlg.setLocation((screen.width-window.width)/2,(screen.height-window.height)/2);
    dlg.setContentPane(cpConnectionLost);
    result = null;
    dlg.setVisible(true);
    return result;
  }

  public CompEndResult showErrors() {
	// Set before the centring math so the position uses 400x200; the size is not restored, so
	// later shows of any panel also use 400x200.
	dlg.setSize(400,200);  
    Dimension screen =Toolkit.getDefaultToolkit().getScreenSize();
    Dimension window = dlg.getSize();
    dlg.setLocation((screen.width-window.width)/2,(screen.height-window.height)/2);
    dlg.setContentPane(cpErrors);
    result = null;
    dlg.setVisible(true);
    return result;
  }
}
