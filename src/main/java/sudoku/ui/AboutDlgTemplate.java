/*
 * Builds the about window as a non-resizable 450x300 dialog whose content panel paints a
 * background image beneath a grid of labels, read-only text panes and an OK button. The
 * constructor runs initialize, which installs the panel from getdialogContent and then loads the
 * image, blocking until loading ends. Each component getter creates its widget on first call and
 * returns the cached one afterwards. The OK button only hides the dialog, so one instance can be
 * shown again and again.
 */
package sudoku.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.SwingConstants;

/* 
 * About Dialog template
 */
class AboutDlgTemplate extends JDialog {

	/**
	 * Read by the panel's paintComponent at paint time, so it can be assigned after the panel is
	 * installed, as long as this happens before the first paint.
	 */
	private Image bg = null;
	private JPanel dialogContent = null;
	private JButton closeButton = null;
	private JLabel infoLabel = null;
	private JTextPane aboutInfo = null;
	private JTextPane authorText = null;
	private JLabel authorTitle = null;
	private JLabel releaseLabel = null;

	private JButton getCloseButton() {
		if (closeButton == null) {
			closeButton = new JButton();
			closeButton.setHorizontalAlignment(SwingConstants.CENTER);
			closeButton.setText("OK");

			// Hiding rather than disposing lets AboutDialog reuse the instance and makes the
			// blocked modal setVisible(true) call return.
			closeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
				}
			}); 
		}
		return closeButton;
	}


	/**
	 * Creates a new about dialog
	 */
	AboutDlgTemplate(Frame owner, boolean modal) {
		super(owner, modal);

		initialize();
	}  

	private void initialize() {
		this.setSize(450, 300);
		this.setResizable(false); 
		this.setTitle("About Synthetic Sudoku");
		// Forces modality whatever the constructor's modal argument was, so showing the dialog
		// blocks the caller until OK hides it.
		this.setModal(true);

		this.setContentPane(getdialogContent());

		URL sideImageURL = getClass().getResource("AboutSide.jpg");

		// load the background image
		bg = getToolkit().getImage(sideImageURL);
		// Toolkit.getImage loads asynchronously; waiting on tracker ID 0 lets loading finish
		// before the first paint. On interruption only a message is printed and the dialog carries
		// on with whatever has loaded.
		MediaTracker mediaTracker = new MediaTracker(this);
		mediaTracker.addImage(bg, 0);
		try {
			mediaTracker.waitForAll();
		} catch (InterruptedException e) {
			System.out.println("Could not load AboutSide.jpg");
		}    
	}

	/**
	 * Column 0 holds the version label (row 1) and the release label (rows 2-3); the about text
	 * spans columns 1-2 in row 0; column 2 holds the author heading (row 1), the author list (row
	 * 3) and OK (rows 4-5).
	 */
	private JPanel getdialogContent() {
		if (dialogContent == null) {
			GridBagConstraints releaseConstraints;
			releaseConstraints = new GridBagConstraints();
			releaseConstraints.gridx = 0;
			releaseConstraints.fill = GridBagConstraints.HORIZONTAL;
			releaseConstraints.weightx = 0.0;
			releaseConstraints.gridheight = 2;
			releaseConstraints.anchor = GridBagConstraints.NORTH;
			releaseConstraints.gridy = 2;
			releaseLabel = new JLabel();
			releaseLabel.setText("Release: 24/02/2006");
			releaseLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			releaseLabel.setHorizontalAlignment(SwingConstants.CENTER);
			GridBagConstraints authorTitleConstraints;
			authorTitleConstraints = new GridBagConstraints();
			authorTitleConstraints.gridx = 2;
			authorTitleConstraints.fill = GridBagConstraints.HORIZONTAL;
			authorTitleConstraints.weighty = 0.0;
			authorTitleConstraints.insets = new Insets(0, 10, 0, 10);
			// This 3.0 and infoLabel's 2.2 are the largest weightx in columns 2 and 0, so spare
			// width is shared between those columns in about that ratio.
			authorTitleConstraints.weightx = 3.0;
			authorTitleConstraints.gridheight = 1;
			authorTitleConstraints.anchor = GridBagConstraints.SOUTH;
			authorTitleConstraints.gridy = 1;
			authorTitle = new JLabel();
			authorTitle.setText("Authors:");
			authorTitle.setFont(new Font("Dialog", Font.ITALIC, 12));
			GridBagConstraints authorTextConstraints;
			authorTextConstraints = new GridBagConstraints();
			// BOTH fill with weighty 1.0 lets the author list grow into spare height; its left
			// inset of 25 indents it past the heading's inset of 10.
			authorTextConstraints.fill = GridBagConstraints.BOTH;
			authorTextConstraints.gridy = 3;
			authorTextConstraints.weightx = 1.0;
			authorTextConstraints.weighty = 1.0;
			authorTextConstraints.insets = new Insets(0, 25, 0, 10);
			authorTextConstraints.gridx = 2;
			GridBagConstraints aboutInfoConstraints;
			aboutInfoConstraints = new GridBagConstraints();
			aboutInfoConstraints.fill = GridBagConstraints.HORIZONTAL;
			aboutInfoConstraints.gridy = 0;
			aboutInfoConstraints.weightx = 1.0;
			aboutInfoConstraints.weighty = 1.0;
			aboutInfoConstraints.gridwidth = 2;
			aboutInfoConstraints.anchor = GridBagConstraints.NORTH;
			aboutInfoConstraints.insets = new Insets(10, 10, 0, 10);
			aboutInfoConstraints.gridx = 1;
			GridBagConstraints closeButtonConstraints;
			closeButtonConstraints = new GridBagConstraints();
			closeButtonConstraints.insets = new Insets(0, 0, 10, 10);
			closeButtonConstraints.gridy = 4;
			closeButtonConstraints.ipadx = 0;
			closeButtonConstraints.fill = GridBagConstraints.NONE;
			// Fill NONE keeps the button at its preferred size, and SOUTHEAST with 10-pixel bottom
			// and right insets pins it to the lower right of its cell.
			closeButtonConstraints.anchor = GridBagConstraints.SOUTHEAST;
			closeButtonConstraints.gridwidth = 1;
			closeButtonConstraints.weightx = 1.0;
			closeButtonConstraints.weighty = 0.0;
			closeButtonConstraints.gridheight = 2;
			closeButtonConstraints.ipady = 0;
			closeButtonConstraints.gridx = 2;
			GridBagConstraints infoLabelConstraints;
			infoLabelConstraints = new GridBagConstraints();
			infoLabelConstraints.insets = new Insets(0, 0, 0, 0);
			infoLabelConstraints.gridy = 1;
			infoLabelConstraints.gridwidth = 1;
			infoLabelConstraints.anchor = GridBagConstraints.CENTER;
			infoLabelConstraints.weightx = 2.2;
			infoLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
			infoLabelConstraints.weighty = 0.0;
			infoLabelConstraints.gridx = 0;
			infoLabel = new JLabel();
			infoLabel.setText("Version 1.0 beta");
			infoLabel.setHorizontalAlignment(SwingConstants.CENTER);

			// The image is drawn after the normal background fill and before the children paint,
			// so it sits behind every widget; the panel is also the image observer and repaints
			// when more image data arrives.
			dialogContent = new JPanel(){
				@Override
				protected void paintComponent(Graphics g) {
					super.paintComponent(g);
					g.drawImage(bg, 0, 0, dialogContent);
				}
			};
			dialogContent.setLayout(new GridBagLayout());
			dialogContent.add(infoLabel, infoLabelConstraints);
			dialogContent.add(getCloseButton(), closeButtonConstraints);

			dialogContent.add(getAboutInfo(), aboutInfoConstraints);
			dialogContent.add(getAuthorText(), authorTextConstraints);
			dialogContent.add(authorTitle, authorTitleConstraints);
			dialogContent.add(releaseLabel, releaseConstraints);
		}
		return dialogContent;
	}

	private JTextPane getAboutInfo() {
		if (aboutInfo == null) {
			aboutInfo = new JTextPane();
			// A fixed light gray replaces the text pane's default background; with editing off the
			// text is display only.
			aboutInfo.setBackground(new Color(238, 238, 238));
			aboutInfo.setEditable(false);

			aboutInfo.setText("Synthetic Sudoku was created as an undergraduate group project for the Computer Science Tripos at the University of Cambridge.");
		}
		return aboutInfo;
	}

	private JTextPane getAuthorText() {
		if (authorText == null) {
			authorText = new JTextPane();

			authorText.setText("Alex Carter\nSam Brooks\nJordan Reed\nCasey Morgan\nTaylor Quinn\nRiley Hayes");

			authorText.setEditable(false);
			authorText.setEnabled(true);
			authorText.setBackground(new Color(238, 238, 238));
		}
		return authorText;
	}

}
