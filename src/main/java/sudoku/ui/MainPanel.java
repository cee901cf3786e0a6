/*
 * Shows one of three things: a logo scaled to fit, the puzzle grid, or an HTML instructions pane.
 * It also turns mouse presses and key presses into cell selection and edits. A click is mapped to
 * a cell through the grid rectangle returned by the most recent puzzle paint, so the grid must
 * have been painted before clicks can select anything. Selection is tracked in three places:
 * selectedCell, the multipleSelected flag, and each Cell's own UserSelectedType marker. Every
 * handler clears the old markers before it sets new ones. Each edit first clones the puzzle and
 * hands that snapshot to the frame through changeMade.
 */
package sudoku.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

import sudoku.game.Cell;
import sudoku.game.Puzzle;
import sudoku.game.UserSelectedType;

// central display window where the puzzle is displayed

public class MainPanel extends JPanel implements MouseListener, KeyListener
{
	private UIFrame 	uiFrame;
	private Puzzle 		puzzle = null;
	private Image 		logo = null;
	private Image 		scaledLogo = null;
	/**
	 * The logo's natural pixel size. The scaling in paintComponent caps each dimension at this
	 * size, so the logo is shrunk to fit but never enlarged.
	 */
	private Dimension 	logoSize = null;
	private Point 		scaledPos = new Point();
	/**
	 * The panel size the scaled logo was last computed for. It starts as the size at construction,
	 * so the first paint at any other size triggers scaling.
	 */
	private Dimension 	logoPanelSize = getSize();
	/**
	 * The grid bounds returned by the last DrawPuzzle.draw call, used for hit testing in getCell.
	 * It stays null until a puzzle has been painted.
	 */
	private Rectangle 	puzzlePos = null;
	private JScrollPane 	instructionsPane = null;
	private JButton 	hideButton = null;
	private boolean 	displayInstructions = false;
	private boolean 	editorMode = false;
	private Cell 		selectedCell = null;
	/**
	 * True while a same-value highlight made by selectAllVal is active. The markers are then
	 * spread over many cells and must be cleared through the puzzle, not through selectedCell
	 * alone.
	 */
	private boolean 	multipleSelected = false;


	public MainPanel(UIFrame uiFrame)
	{
		this.uiFrame = uiFrame;

		addMouseListener(this);
		addKeyListener(this);
		URL 		logoURL = getClass().getResource("LargeLogo.jpg");
		logo = getToolkit().getImage(logoURL);

		// Blocks until the image has fully loaded, so the getWidth and getHeight calls below
		// return real sizes rather than -1 for an image still loading.
		MediaTracker mediaTracker = new MediaTracker(this);
		mediaTracker.addImage(logo, 0);
		try {
	        	mediaTracker.waitForAll();
		}
		catch(java.lang.InterruptedException e) {
		    	System.out.println("Could not load LargeLogo.jpg");
		}

		logoSize = new Dimension(
			logo.getWidth(null), 
			logo.getHeight(null)
		);

		setBackground(Color.WHITE);
		
		setFocusable(true);

		JEditorPane instructionsEditor = new JEditorPane();
		URL instructionsHTML = getClass().getResource("Instructions.htm");
		instructionsEditor.setContentType("text/html");
		try (java.io.InputStream instructionsStream = instructionsHTML.openStream()) {
			// read before the pane is shown: a page loading in the background while the frame is laid out can hang it
			instructionsEditor.read(instructionsStream, instructionsHTML);
		}
		catch(java.io.IOException e) { 
			System.out.println("Could not load Instructions.htm");
		}
		
		instructionsEditor.setEditable(false);
		instructionsEditor.setContentType("text/html");
		instructionsPane = new JScrollPane(instructionsEditor);
		instructionsPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		instructionsPane.setVisible(false);

		hideButton = new JButton("Hide instructions");
		hideButton.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
					{ setDisplayInstructions(false); }
			}
		);
		hideButton.setVisible(false);
		
		// Layout: the instructions pane sits in row 0, fills its cell and takes all extra space
		// through its weights, with ipady adding 178 pixels to its height. The hide button sits in
		// row 1, aligned to the right.
		GridBagConstraints gbcButton = new GridBagConstraints();
		gbcButton.gridx = 0;
		gbcButton.insets = new Insets(0, 10, 10, 10);
		gbcButton.anchor = GridBagConstraints.EAST;
		gbcButton.gridy = 1;
		
		GridBagConstraints gbcText = new GridBagConstraints();
		gbcText.fill = GridBagConstraints.BOTH;
		gbcText.gridy = 0;
		gbcText.ipady = 178;
		gbcText.weightx = 1.0;
		gbcText.weighty = 1.0;
		gbcText.insets = new Insets(10, 10, 10, 10);
		gbcText.gridx = 0;

		setLayout(new GridBagLayout());
		setSize(300, 200);
		add(instructionsPane, gbcText);
		add(hideButton, gbcButton);
	}


	/**
	 * Clears markers left on the new puzzle and drops the local selection, so key presses do
	 * nothing until the next click selects a cell.
	 */
	public void setPuzzle(Puzzle puzz)
	{
		puzzle = puzz;
		if (puzzle != null)
			puzzle.clearUserSelected();
		selectedCell = null;
		multipleSelected = false;
		
		repaint();
	}


	/**
	 * Hiding the instructions also asks the frame to show its hint panel. Showing them does not
	 * hide that panel from here.
	 */
	public void setDisplayInstructions(boolean show)
	{
		displayInstructions = show;
		
		if (show)
		{
			hideButton.setVisible(true);
			instructionsPane.setVisible(true);
		}
		else
		{
			hideButton.setVisible(false);
			instructionsPane.setVisible(false);
			uiFrame.hintPanelVisible(true);
		}
	}


	public void setEditorMode(boolean b)
		{ this.editorMode = b; }


	public void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D)g;

		// While instructions are shown, nothing custom is drawn; the child components still paint
		// themselves.
		if (!displayInstructions)
		{
			if (puzzle == null)
			{
				// The scaled copy is rebuilt only when the panel size changes, not on every
				// repaint.
				if (!logoPanelSize.equals(getSize()))
				{
					logoPanelSize = getSize();

					// Example: a 400x300 panel and a 500x200 logo give maxWidth min(350,500)=350
					// and maxHeight min(250,200)=200. The ratios are 0.7 and 1.0, so the factor is
					// 0.7 and the scaled size is 350x140. That is drawn at ((400-350)/2,
					// (300-140)/2) = (25,80).
					float maxWidth =  
						(float)Math.min(logoPanelSize.width - 50, logoSize.width);
					float maxHeight =  
						(float)Math.min(logoPanelSize.height - 50, logoSize.height);
					
					float widthRatio = maxWidth / (float)logoSize.width;
					float heightRatio = maxHeight / (float)logoSize.height;
					
					float scFactor = Math.min(widthRatio, heightRatio);
					
					float scaledWidth = logoSize.width * scFactor;
					float scaledHeight = logoSize.height * scFactor;
					
					Dimension scaledSize = new Dimension(
						Math.round(scaledWidth),
						Math.round(scaledHeight)
					);
	
					// When a rounded dimension is zero, scaling is skipped and the earlier scaled
					// logo and position are kept.
					if (scaledSize.width != 0 && scaledSize.height != 0)
					{
						scaledLogo = logo.getScaledInstance(
							scaledSize.width,
							scaledSize.height,
							Image.SCALE_SMOOTH
						);
							
						MediaTracker mediaTracker = new MediaTracker(this);
						mediaTracker.addImage(scaledLogo, 0);
						try {
							mediaTracker.waitForAll();
						}
						catch(java.lang.InterruptedException e) {
							System.out.println("There was a problem loading the logo.");
						}
					
						scaledPos.x = (logoPanelSize.width - scaledSize.width) / 2;
						scaledPos.y = (logoPanelSize.height - scaledSize.height) / 2;
					}
				}
				
				g.drawImage(scaledLogo, scaledPos.x, scaledPos.y, this);
			}
			else
			{
				int panelWidth = getWidth();
				int panelHeight = getHeight();
				
				// The grid side is 50 pixels less than the panel's smaller dimension. The
				// rectangle DrawPuzzle returns records where it placed the grid.
				int size = Math.min(panelWidth, panelHeight);
				
				puzzlePos = DrawPuzzle.draw(
					puzzle, 
					g2, 
					size - 50, 
					panelWidth, 
					panelHeight
				);
			}
		}
	}


	// returns the grid cell at the x and y coordinates

	private Cell getCell(int x, int y)
	{
		Cell returnCell = null;

		if (puzzle != null)
		{
			// The cell size uses integer division. Example: a grid at x=20 with width 450 gives
			// cellSize 50, so a click at x=145 gives relativeX 125 and column 2. The result is
			// null when there is no puzzle or the point lies outside the grid.
			int cellSize = puzzlePos.width / 9;
			int relativeX = x - puzzlePos.x;
			int relativeY = y - puzzlePos.y;
			
			if (
				relativeX > 0 && 
				relativeX < puzzlePos.width && 
				relativeY > 0 && 
				relativeY < puzzlePos.height
			)
			{
				int cellX = relativeX / cellSize;
				int cellY = relativeY / cellSize;
				
				returnCell = puzzle.getCell(cellX, cellY);
			}
		}
		
		return returnCell;
	}


	public void mousePressed(MouseEvent e)
	{
		// Takes keyboard focus so that later key presses reach this panel's keyPressed.
		requestFocusInWindow();

		Cell c = getCell(e.getX(), e.getY());
		if (c != null)
		{
			byte val = c.getValue();
			int clicks = e.getClickCount();
			boolean rightClk = e.getButton() == MouseEvent.BUTTON3;
			// A double left click on a filled cell highlights every cell with that value. The
			// first press of that double click arrives with a count of 1 and has already made the
			// cell selectedCell, which selectAllCurrentVal then reads.
			if (clicks == 2 && !rightClk && val != 0)
				selectAllCurrentVal();
			else if (clicks == 1)
			{
				// A single left click selects any cell for digit entry. A single right click
				// selects only an empty cell, for scribbles, and a right click on a filled cell is
				// ignored.
				boolean goScribble = val == 0 && rightClk;
				boolean goNormal = !rightClk;
				
				if (goScribble || goNormal)
				{
					// Removes the previous cell's marker and any puzzle-wide highlight before the
					// new cell is marked.
					if (selectedCell != null)
						selectedCell.setUserSelected(UserSelectedType.NONE);
					if (multipleSelected)
					{
						puzzle.clearUserSelected();
						multipleSelected = false;
					}
					if (goScribble)
						c.setUserSelected(UserSelectedType.SCRIBBLE);
					else
						c.setUserSelected(UserSelectedType.DIGIT);
					selectedCell = c;
	
					repaint();
				}
			}
		}
	}

        public void mouseReleased(MouseEvent e) {}
        public void mouseClicked(MouseEvent e) {}
        public void mouseEntered(MouseEvent e) {}
        public void mouseExited(MouseEvent e) {}


        public void keyPressed(KeyEvent e) 
	{
		if (selectedCell != null)
		{
			int code = e.getKeyCode();
			
			char c = e.getKeyChar();
			// Subtracting 48, the code of '0', turns '1'..'9' into 1..9. Every other character
			// falls outside that range and is not treated as a digit.
			int digit = c - 48;
			boolean digitMode = selectedCell.getUserSelected() == UserSelectedType.DIGIT;
			boolean scribbleMode = selectedCell.getUserSelected() == UserSelectedType.SCRIBBLE;
			// No edits are allowed while a multi-cell highlight is active. A given cell can be
			// edited only in editor mode.
			boolean editAcceptable = 
				!multipleSelected &&
				(!selectedCell.getGiven() || selectedCell.getGiven() && editorMode);
			boolean isDigitKey = digit > 0 && digit < 10;
			boolean isDeleteKey = c == KeyEvent.VK_BACK_SPACE || c == KeyEvent.VK_DELETE;
			boolean isArrowKey = code == KeyEvent.VK_LEFT || code == KeyEvent.VK_RIGHT ||
				code == KeyEvent.VK_UP || code == KeyEvent.VK_DOWN;
			boolean isDorS = code == KeyEvent.VK_D || code == KeyEvent.VK_S;
			boolean isEnterKey = code == KeyEvent.VK_ENTER;
	
			if (editAcceptable)
			{
				// The snapshot is taken before any change and passed to changeMade only by the
				// branches that actually modify the cell.
				Puzzle oldPuzz = puzzle.clone();
				
				if (isDigitKey && digitMode)
				{
					selectedCell.setValue((byte)digit);
						
					// In editor mode a typed digit becomes a given, and deleting it (below) clears
					// the given flag.
					if (editorMode)
						selectedCell.setGiven(true);
						
					uiFrame.changeMade(oldPuzz);
	
					repaint();
				}
				else if (isDeleteKey && digitMode)
				{
					selectedCell.setValue((byte)0);
					
					if (editorMode)
						selectedCell.setGiven(false);
					uiFrame.changeMade(oldPuzz);
					repaint();
				}
				else if (isDigitKey && scribbleMode)
				{
					// Scribbles are indexed 0..8, so key 5 toggles index 4.
					int scrArrayVal = digit - 1;
					boolean currentScr = selectedCell.getScribble(scrArrayVal);
					selectedCell.setScribble(scrArrayVal, !currentScr);
					uiFrame.changeMade(oldPuzz);
					
					repaint();
				}
			}
			// These keys are handled whether or not editing is allowed: arrows move the cursor, D
			// or S switches mode except on given cells, and Enter highlights cells with the
			// selected cell's value when that value is nonzero.
			if (isArrowKey)
				arrowKeyPressed(code);
			else if (isDorS && !selectedCell.getGiven())
				digitScribbleToggle(code);
			else if (isEnterKey && selectedCell.getValue() != 0)
				selectAllCurrentVal();
		}
	}
	

	//  moves cursor depending upon which arrow key has been pressed

	private void arrowKeyPressed(int code)
	{
		// Movement wraps around the edges, so Left from column 0 lands on column 8. In scribble
		// mode the loop keeps stepping in the same direction past given cells.
		int xPos = selectedCell.getXPos();
		int yPos = selectedCell.getYPos();
		UserSelectedType ust = selectedCell.getUserSelected();
		Cell nextCell = null;

		do
		{
			switch (code)
			{
				case KeyEvent.VK_LEFT :
					xPos = xPos == 0 ? 8 : xPos - 1;
					break;
	
				case KeyEvent.VK_RIGHT :
					xPos = xPos == 8 ? 0 : xPos + 1;
					break;
	
				case KeyEvent.VK_UP :
					yPos = yPos == 0 ? 8 : yPos - 1;
					break;
	
				case KeyEvent.VK_DOWN :
					yPos = yPos == 8 ? 0 : yPos + 1;
					break;
			} // switch
			nextCell = puzzle.getCell(xPos, yPos);
		} while (ust == UserSelectedType.SCRIBBLE && nextCell.getGiven());

		// Clearing through the puzzle also removes the selected cell's own marker. Otherwise only
		// the old cell's marker needs removing.
		if (multipleSelected)
		{
			puzzle.clearUserSelected();
			multipleSelected = false;
		}
		else
			selectedCell.setUserSelected(UserSelectedType.NONE);
		
		selectedCell = nextCell;
		// The new cell keeps the same mode, digit or scribble, as the old one.
		selectedCell.setUserSelected(ust);

		repaint();
	}



	// toggles between digit and scribble selections
	
	private void digitScribbleToggle(int code)
	{
		// Only DIGIT with S, or SCRIBBLE with D, changes anything. Pressing the key for the mode
		// already set does nothing.
		UserSelectedType ust = selectedCell.getUserSelected();
		
		if (ust == UserSelectedType.DIGIT && code == KeyEvent.VK_S)
		{
			selectedCell.setUserSelected(UserSelectedType.SCRIBBLE);
			repaint();
		}
		else if (ust == UserSelectedType.SCRIBBLE && code == KeyEvent.VK_D)
		{
			selectedCell.setUserSelected(UserSelectedType.DIGIT);
			repaint();
		}
	}


	// selects all squares with the same digit as the current location
	
	private void selectAllCurrentVal()
	{
		if (selectedCell != null)
			selectedCell.setUserSelected(UserSelectedType.NONE);
		
		// selectedCell still refers to the same cell after this, so Enter and the arrow keys keep
		// working from it while the highlight shows.
		puzzle.selectAllVal(selectedCell.getValue());
		
		multipleSelected = true;
		
		repaint();
	}


        public void keyReleased(KeyEvent e) {}
        public void keyTyped(KeyEvent e) {}
}
