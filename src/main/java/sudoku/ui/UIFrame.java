/*
 * Builds the game's main Swing window and coordinates every game mode through one shared Puzzle
 * field. Navigation panels sit in a CardLayout on the left and are switched only through
 * swapNavTo, while MainPanel draws the current puzzle and HintPanel sits beneath it. Each edit
 * reaches changeMade with a snapshot of the grid before the edit, which feeds the undo and redo
 * stacks and triggers the end-of-game check once the grid is full. A background thread started at
 * the end of the constructor polls a flag and generates puzzles, then routes them by mode flags to
 * play or hosting. In competition the serverMachine and clientMachine flags decide whether Server
 * or Client closes the link and reports progress, and end dialogs return results that doCER and
 * doSER dispatch.
 */
package sudoku.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

import sudoku.data.Print;
import sudoku.data.SaveRestore;
import sudoku.game.Generator;
import sudoku.game.Hint;
import sudoku.game.Puzzle;
import sudoku.game.PuzzleDifficulty;
import sudoku.network.Client;
import sudoku.network.HostSummary;
import sudoku.network.Server;
import sudoku.ui.nav.NavComp;
import sudoku.ui.nav.NavCompHost;
import sudoku.ui.nav.NavCompJoin;
import sudoku.ui.nav.NavCompPlay;
import sudoku.ui.nav.NavCustom;
import sudoku.ui.nav.NavDifficulty;
import sudoku.ui.nav.NavMain;
import sudoku.ui.nav.NavSingle;

/**
 * Main application window. It sets up the menus, the navigation panels and the
 * puzzle panels, and drives the game flow for single player, custom and
 * multiplayer games, including loading, saving and printing.
 * 
 * A background thread generates puzzles on request so that generation does not
 * block the interface. See: run() method
 */
/********************************************************************************************/
public class UIFrame extends JFrame implements Runnable {

	private NavMain navMain;
	private NavDifficulty navDifficulty;
	private NavSingle navSingle;
	private NavCustom navCustom;
	private NavComp navComp;
	private NavCompHost navCompHost;
	private NavCompJoin navCompJoin;
	private NavCompPlay navCompPlay;
	/**
	 * Card name now on show; swapNavTo moves it into previousPanel before each switch.
	 */
	private String currentPanel;
	/**
	 * Holds only one step of history, so showPreviousNav toggles between two cards rather than
	 * walking back further.
	 */
	private String previousPanel;
	private HintPanel hintPanel;
	private MainPanel mainPanel;
	private AboutDialog about;
	private CompEndDialog compEndDlg;
	private CompEndResult cER;
	private SingleEndDialog singEndDlg;
	private SingleEndResult sER;
	/**
	 * compMode and singMode are kept opposite by their setters, but showNavMain sets both to
	 * false, meaning no game is active.
	 */
	private Boolean compMode;
	private Boolean singMode;
	/**
	 * Set independently of the other two modes; the constructor's showNavMain call sets it to
	 * false, so the getter never returns the unset value.
	 */
	private Boolean custMode;
	/**
	 * Request flag polled by run(); generatePuzzle sets it and run() clears it once a puzzle is
	 * built.
	 */
	private Boolean generate;
	/**
	 * Role flags for competition: hostGame and hostCompetitionSetup set server, the joinGame
	 * overloads set client, and the two are always set together as a pair.
	 */
	private Boolean serverMachine = false;
	private Boolean clientMachine = false;
	/**
	 * Toggled by pauseGame; while true the grid is hidden but the puzzle field is kept, so
	 * resuming can show it again.
	 */
	private Boolean paused = false;
	/**
	 * Counts hint requests since the last edit or reset; hint() increments it, and changeMade,
	 * showPuzzle and resetGrid set it back to zero.
	 */
	private int hintLevel;
	private Thread generatorThread;
	/**
	 * Difficulty of the last generation request, reused by generatePuzzle() with no argument.
	 */
	private PuzzleDifficulty diff = PuzzleDifficulty.NOT_RATED;
	/********************************************************************************************/
	private JMenuItem save_menu_item = new JMenuItem("Save");
	private JMenuItem saveas_menu_item = new JMenuItem("Save As...");
	private JMenuItem load_menu_item = new JMenuItem("Load");
	private JMenuItem print_menu_item = new JMenuItem("Print");
	private JMenuItem exit_menu_item = new JMenuItem("Exit");
	private JMenuItem undo_menu_item = new JMenuItem("Undo");
	private JMenuItem redo_menu_item = new JMenuItem("Redo");
	private JMenuItem generatenew_menu_item = new JMenuItem("New Puzzle");
	private JMenuItem custom_menu_item = new JMenuItem("Enter Custom");
	private JMenuItem reset_menu_item = new JMenuItem("Reset Grid");
	private JMenuItem hint_menu_item = new JMenuItem("Hint!");
	private JMenuItem pause_menu_item = new JMenuItem("Pause");
	private JCheckBoxMenuItem timer_checkbox = new JCheckBoxMenuItem("Timer");
	private JMenuItem solve_menu_item = new JMenuItem("Solve");
	private JMenuItem endgame_menu_item = new JMenuItem("End Game");
	private JMenuItem host_menu_item = new JMenuItem("Host Game");
	private JMenuItem join_menu_item = new JMenuItem("Join Game");
	private JMenuItem instructions_menu_item = new JMenuItem("Instructions");
	private JMenuItem about_menu_item = new JMenuItem("About");
	/**
	 * Kept as a field so pauseGame and solve can disable the whole Multiplayer submenu as well as
	 * its items.
	 */
	JMenu multi_menu = new JMenu("Multiplayer");
	/********************************************************************************************/

	private Client client = new Client(this);
	private Server server = new Server(this);
	private SaveRestore saveRestore = new SaveRestore();
	/**
	 * The puzzle being played or edited; undo, redo, load, solve, custom entry and the generator
	 * thread all replace this reference, so other methods must read it fresh.
	 */
	private Puzzle puzzle = new Puzzle(PuzzleDifficulty.NOT_RATED);
	private JPanel navCards = new JPanel(new CardLayout());
	/**
	 * Layout of navCards, used by swapNavTo to show a card by its registered name.
	 */
	private CardLayout cl = (CardLayout) (navCards.getLayout());
	/**
	 * Snapshots of earlier grids; changeMade pushes the pre-edit state here and undo pops from it.
	 * Both stacks are built with a size argument of 10.
	 */
	private FixedPuzzleStack undoList = new FixedPuzzleStack(10);
	/**
	 * States undone from; cleared by any new edit in changeMade so redo only replays a straight
	 * line of undos.
	 */
	private FixedPuzzleStack redoList = new FixedPuzzleStack(10);

	/**
	 * Builds panels, dialogs and menus, puts the window into its main-menu state, and starts the
	 * generator thread last, after everything run() touches exists.
	 */
	public UIFrame() {

		super("Synthetic Sudoku - A Project By Group India");
		Container cp = getContentPane();
		// Enforces an 800 by 600 minimum: if either side drops below, both are reset, so dragging
		// to 1000 by 500 snaps the window back to 800 by 600 and loses the extra width.
		this.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				JFrame f = ((JFrame) e.getSource());
				if (f.getWidth() < 800 || f.getHeight() < 600) {
					f.setSize(800, 600);
				}
			}
		});
		// Closing the window ends the process at once, with none of the confirmation that
		// exitApplication asks for.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				System.exit(0);
			}
		});

		/********************************************************************************************/
		mainPanel = new MainPanel(this);
		mainPanel.setPreferredSize(new Dimension(600, 550));
		hintPanel = new HintPanel(this);
		hintPanel.setPreferredSize(new Dimension(10, 50));
		about = new AboutDialog(this);
		compEndDlg = new CompEndDialog(this);
		/********************************************************************************************/
		navMain = new NavMain(this, "Main Menu");
		navDifficulty = new NavDifficulty(this, "Select Difficulty");
		navSingle = new NavSingle(this, "Single Player");
		navCustom = new NavCustom(this, "Custom Puzzle");
		navComp = new NavComp(this, "Multiplayer");
		navCompHost = new NavCompHost(this, "Host A Game");
		navCompJoin = new NavCompJoin(this, "Join A Game");
		navCompPlay = new NavCompPlay(this, "Competition Mode");

		// Placeholder only; the constructor's showNavMain call moves currentPanel's "navMain" into
		// it before any user action.
		previousPanel = "Previous";
		currentPanel = "navMain";

		// These names are the keys swapNavTo and showPreviousNav pass to the CardLayout, so they
		// must match the strings used in those calls exactly.
		navCards.add(navMain, "navMain");
		navCards.add(navDifficulty, "navDifficulty");
		navCards.add(navSingle, "navSingle");
		navCards.add(navCustom, "navCustom");
		navCards.add(navComp, "navComp");
		navCards.add(navCompHost, "navCompHost");
		navCards.add(navCompJoin, "navCompJoin");
		navCards.add(navCompPlay, "navCompPlay");
		navCards.setBorder(new LineBorder(Color.BLACK));
		navCards.setPreferredSize(new Dimension(200, 50));
		navCards.setBackground(Color.white);

		BorderLayout b = new BorderLayout();
		JPanel workPanel = new JPanel(b);
		workPanel.setBorder(new LineBorder(Color.BLACK));
		workPanel.add(mainPanel, "Center");
		workPanel.add(hintPanel, "South");

		// Navigation cards sit on the left, and the board with its hint strip beneath it fills the
		// rest.
		cp.add(navCards, "West");
		cp.add(workPanel, "Center");
		/********************************************************************************************/

		JMenuBar menu_bar = new JMenuBar();
		JMenu file_menu = new JMenu("File");
		JMenu edit_menu = new JMenu("Edit");
		JMenu puzzle_menu = new JMenu("Puzzle");
		JMenu help_menu = new JMenu("Help");

		/********************************************************************************************/
		// set tick for timer checkbox here as default is on
		timer_checkbox.setSelected(true);

		// saves game
		save_menu_item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Menu button pushed - Save");
				saveGame();
			}
		});

		// saves game as
		saveas_menu_item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Menu button pushed - Save As");
				saveGameAs();
			}
		});

		// loads game
		load_menu_item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Menu button pushed - Load");
				loadGame();
			}
		});

		// prints puzzle
		print_menu_item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Menu button pushed - Print");
				printPuzzle();
			}
		});

		// exits application
		exit_menu_item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Menu button pushed - Exit");
				exitApplication();
			}
		});

		// undo
		undo_menu_item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Menu button pushed - Undo");
				undo();
			}
		});

		// redo
		redo_menu_item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Menu button pushed - Redo");
				redo();
			}
		});

		// enters a custom puzzle
		custom_menu_item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Menu button pushed - Custom Mode");
				// The difficulty panel is told to enter custom entry first, then the frame
				// switches to single-player mode.
				navDifficulty.customPuzzle();
				setSingMode(true);
			}
		});

		// new puzzle
		generatenew_menu_item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Menu button pushed - Generate New");
				// Clears the board and marks a non-custom single game, then opens difficulty
				// selection; the puzzle field itself is not replaced here.
				mainPanel.setPuzzle(null);
				setSingMode(true);
				setCustMode(false);
				singlePlayer();
			}
		});

		// resets game
		reset_menu_item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Menu button pushed - Restart");
				resetGrid();
			}
		});

		// hint button
		hint_menu_item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Menu button pushed - Hint");
				hint();
			}
		});

		// pause game
		pause_menu_item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Menu button pushed - Pause");
				pauseGame();
			}
		});

		// timer checkbox
		timer_checkbox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Menu button pushed - Timer");
				switchTimer();
			}
		});

		// solve button
		solve_menu_item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Menu button pushed - Solve");
				solve();
			}
		});

		// end game
		endgame_menu_item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Menu button pushed - End Game");
				endGame();
			}
		});

		// host game
		host_menu_item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Menu button pushed - Host");
				// Competition mode is set before the difficulty panel opens, so a puzzle generated
				// from that choice is hosted by run() rather than played alone.
				setCompMode(true);
				hostCompetitionSetup();
			}
		});

		// join game
		join_menu_item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Menu button pushed - Join");
				setCompMode(true);
				showNavCompJoin();
			}
		});

		// instructions
		instructions_menu_item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Menu button pushed - Instructions");
				displayInstructions();
			}
		});

		// about
		about_menu_item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				System.out.println("Menu button pushed - About");
				showAboutDialog();
			}
		});

		/********************************************************************************************/

		file_menu.setMnemonic('f');
		edit_menu.setMnemonic('e');
		puzzle_menu.setMnemonic('z');
		help_menu.setMnemonic('h');

		multi_menu.setMnemonic('m');

		// sets underline mnemonics
		save_menu_item.setMnemonic('s');
		saveas_menu_item.setMnemonic('a');
		load_menu_item.setMnemonic('l');
		print_menu_item.setMnemonic('p');
		exit_menu_item.setMnemonic('x');
		undo_menu_item.setMnemonic('u');
		redo_menu_item.setMnemonic('r');
		generatenew_menu_item.setMnemonic('g');
		custom_menu_item.setMnemonic('c');
		reset_menu_item.setMnemonic('r');
		hint_menu_item.setMnemonic('i');
		pause_menu_item.setMnemonic('p');
		timer_checkbox.setMnemonic('t');
		solve_menu_item.setMnemonic('s');
		host_menu_item.setMnemonic('h');
		join_menu_item.setMnemonic('j');
		endgame_menu_item.setMnemonic('n');
		instructions_menu_item.setMnemonic('i');
		about_menu_item.setMnemonic('a');

		// sets accelerators
		save_menu_item.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_S,
				ActionEvent.CTRL_MASK));
		saveas_menu_item.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_S,
				ActionEvent.ALT_MASK));
		load_menu_item.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_O,
				ActionEvent.CTRL_MASK));
		print_menu_item.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_P,
				ActionEvent.CTRL_MASK));
		undo_menu_item.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_Z,
				ActionEvent.CTRL_MASK));
		redo_menu_item.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_Y,
				ActionEvent.CTRL_MASK));
		generatenew_menu_item.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_N,
				ActionEvent.CTRL_MASK));
		hint_menu_item.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_H,
				ActionEvent.CTRL_MASK));
		// Bound to the bare P key with no modifier, unlike the other shortcuts.
		pause_menu_item.setAccelerator(KeyStroke.getKeyStroke("P"));
		instructions_menu_item.setAccelerator(KeyStroke.getKeyStroke("F1"));

		file_menu.add(save_menu_item);
		file_menu.add(saveas_menu_item);
		file_menu.add(load_menu_item);
		file_menu.add(print_menu_item);
		file_menu.addSeparator();
		file_menu.add(exit_menu_item);
		edit_menu.add(undo_menu_item);
		edit_menu.add(redo_menu_item);
		puzzle_menu.add(generatenew_menu_item);
		puzzle_menu.add(custom_menu_item);
		puzzle_menu.add(reset_menu_item);
		puzzle_menu.add(hint_menu_item);
		puzzle_menu.add(solve_menu_item);
		puzzle_menu.add(pause_menu_item);
		puzzle_menu.add(timer_checkbox);
		puzzle_menu.addSeparator();
		multi_menu.add(host_menu_item);
		multi_menu.add(join_menu_item);
		puzzle_menu.add(multi_menu);
		puzzle_menu.addSeparator();
		puzzle_menu.add(endgame_menu_item);

		help_menu.add(instructions_menu_item);
		help_menu.add(about_menu_item);

		menu_bar.add(file_menu);
		menu_bar.add(edit_menu);
		menu_bar.add(puzzle_menu);
		menu_bar.add(help_menu);
		setJMenuBar(menu_bar);

		/********************************************************************************************/
		compMode = false;
		singMode = false;

		server = new Server(this);
		client = new Client(this);

		// Sets the initial enabled state of every menu item and clears the board.
		showNavMain();

		generate = false;
		// Runs this frame's run() method, which polls for generation requests.
		generatorThread = new Thread(this);

		/********************************************************************************************/

		this.pack();

		// Started only after the window is built and packed, since run() calls into navSingle and
		// mainPanel.
		generatorThread.start();

	}

	/*********************************************************************************/
	/* MAIN & MULTIPLAYER NAVIGATION METHODS #NAVIGATION #MULTIPLAYER */
	/*********************************************************************************/

	public void showNavMain() {
		// Returns to the idle state: the menu allows only starting, loading or joining a game, the
		// hint strip is hidden, all mode flags are cleared and the timer stops.
		swapNavTo("navMain");

		save_menu_item.setEnabled(false);
		saveas_menu_item.setEnabled(false);
		load_menu_item.setEnabled(true);
		print_menu_item.setEnabled(false);
		exit_menu_item.setEnabled(true);
		undo_menu_item.setEnabled(false);
		redo_menu_item.setEnabled(false);
		generatenew_menu_item.setEnabled(true);
		custom_menu_item.setEnabled(true);
		reset_menu_item.setEnabled(false);
		hint_menu_item.setEnabled(false);
		pause_menu_item.setEnabled(false);
		timer_checkbox.setEnabled(true);
		solve_menu_item.setEnabled(false);
		host_menu_item.setEnabled(true);
		join_menu_item.setEnabled(true);
		endgame_menu_item.setEnabled(false);

		instructions_menu_item.setEnabled(true);
		about_menu_item.setEnabled(true);

		hintPanel.hideButton();
		hintPanel.setVisible(false);

		compMode = false;
		singMode = false;
		setCustMode(false);
		mainPanel.setPuzzle(null);
		navSingle.setTimer(false);
	}

	/**
	 * responsible for showing the difficulty selection panel
	 */
	public void showNavDifficulty() {
		// The waiting state is cleared so the difficulty panel accepts a new choice; showPuzzle
		// clears it again after generation.
		swapNavTo("navDifficulty");
		setCustMode(false);
		navDifficulty.waitingState(false);
	}

	// responsible for showing the nav single panel
	public void showNavSingle() {
		// Enables every menu item for an active single game, then resets the side panel, which
		// also clears both undo stacks and restarts the timer.
		swapNavTo("navSingle");

		save_menu_item.setEnabled(true);
		saveas_menu_item.setEnabled(true);
		load_menu_item.setEnabled(true);
		print_menu_item.setEnabled(true);
		exit_menu_item.setEnabled(true);
		undo_menu_item.setEnabled(true);
		redo_menu_item.setEnabled(true);
		generatenew_menu_item.setEnabled(true);
		custom_menu_item.setEnabled(true);
		reset_menu_item.setEnabled(true);
		hint_menu_item.setEnabled(true);
		pause_menu_item.setEnabled(true);
		timer_checkbox.setEnabled(true);
		solve_menu_item.setEnabled(true);
		host_menu_item.setEnabled(true);
		join_menu_item.setEnabled(true);
		endgame_menu_item.setEnabled(true);
		instructions_menu_item.setEnabled(true);
		about_menu_item.setEnabled(true);

		setSingMode(true);

		resetSinglePanel();
	}

	// responsible for showing the custom panel
	public void showNavCustom() {
		swapNavTo("navCustom");
	}

	// responsible for showing the main competition panel
	public void showNavComp() {
		swapNavTo("navComp");
		mainPanel.setPuzzle(null);
	}

	// responsible for showing the host panel
	public void showNavCompHost() {
		swapNavTo("navCompHost");
		mainPanel.setPuzzle(null);
	}

	// responsible for showing the join panel
	public void showNavCompJoin() {
		swapNavTo("navCompJoin");
		// Sets the join panel's refresh flag as it is shown.
		navCompJoin.setRefresh(true);
		mainPanel.setPuzzle(null);
	}

	// responsible for showing the panel when playing competition mode
	public void showNavCompPlay() {
		// Competition play disables new-puzzle, custom, pause, timer and solve so both players
		// stay on the shared puzzle, then resets the progress display.
		swapNavTo("navCompPlay");

		// sets menu items
		save_menu_item.setEnabled(true);
		saveas_menu_item.setEnabled(true);
		load_menu_item.setEnabled(true);
		print_menu_item.setEnabled(true);
		exit_menu_item.setEnabled(true);
		undo_menu_item.setEnabled(true);
		redo_menu_item.setEnabled(true);
		generatenew_menu_item.setEnabled(false);
		custom_menu_item.setEnabled(false);
		reset_menu_item.setEnabled(true);
		hint_menu_item.setEnabled(true);
		pause_menu_item.setEnabled(false);
		timer_checkbox.setEnabled(false);
		solve_menu_item.setEnabled(false);
		host_menu_item.setEnabled(true);
		join_menu_item.setEnabled(true);
		endgame_menu_item.setEnabled(true);
		instructions_menu_item.setEnabled(true);
		about_menu_item.setEnabled(true);

		setCompMode(true);

		// resets the panel ready for playing
		resetCompPlayPanel();
	}

	/**
	 * Shows whichever card was on display before the current one.
	 */
	public void showPreviousNav() {
		swapNavTo(previousPanel);
	}

	/**
	 * Every card change goes through here so the current and previous names stay in step with what
	 * is on screen.
	 */
	private void swapNavTo(String nextPanel) {
		previousPanel = currentPanel;
		currentPanel = nextPanel;
		System.out.println(previousPanel + " > " + nextPanel);
		cl.show(navCards, nextPanel);
	}

	/**
	 * Setting either mode also sets the other to its opposite, so the two are never both true
	 * through these setters.
	 */
	public void setCompMode(Boolean on) {
		compMode = on;
		singMode = !on;
	}

	public Boolean getCompMode() {
		return compMode;
	}

	/*********************************************************************************/
	/* SINGLE PLAYER SETUP METHODS #SINGLE */
	/*********************************************************************************/

	public void setSingMode(Boolean on) {
		singMode = on;
		compMode = !on;
	}

	public Boolean getSingMode() {
		return singMode;
	}

	public void setCustMode(Boolean custom) {
		custMode = custom;
	}

	public Boolean getCustMode() {
		return custMode;
	}

	/*********************************************************************************/
	/* INFORMATION UPDATE METHODS #MULTIPLAYER */
	/*********************************************************************************/

	public void setOpponentProgress(int complete, boolean errors) {
		// Called with the opponent's percentage and error flag and forwarded to the competition
		// panel's bar.
		System.out.println("Opponent Progress Received: "
				+ complete
				+ " Errors: "
				+ errors);
		navCompPlay.setOpponentProgress(complete, errors);
	}

	/*********************************************************************************/
	/* LOAD, SAVE AND PRINT METHODS #LOADSAVEPRINT #IO */
	/*********************************************************************************/

	public void loadGame() {
		// A fresh unrated puzzle is handed to SaveRestore.load, and a null result is treated as a
		// cancelled load that leaves the current game untouched.
		System.out.println("loadGame()");

		Puzzle p = new Puzzle(PuzzleDifficulty.NOT_RATED);
		p = saveRestore.load(this, p);

		if (p == null) {
			System.out.println("Cancel Load (Null Puzzle)");
		} else {
			// A loaded game always opens in single-player mode, whatever mode was active before.
			puzzle = p;
			mainPanel.setPuzzle(puzzle);
			mainPanel.repaint();
			showNavSingle();
		}
	}

	public void saveGame() {
		System.out.println("saveGame()");
		// Saves the current puzzle through SaveRestore.
		saveRestore.save(puzzle, this);
	}

	public void saveGameAs() {
		System.out.println("saveGameAs()");
		saveRestore.saveAs(puzzle, this);
	}

	/**
	 * The default confirm dialog has Yes, No and Cancel: Yes prints with mode 0, No with mode 1,
	 * and Cancel or closing the dialog prints nothing.
	 */
	public void printPuzzle() {
		System.out.println("printPuzzle()");
		// yes fills the page, no keeps the normal size
		int option = JOptionPane.showConfirmDialog(this,
				"Do you want the printed puzzle to fill the page?");
		if (option == JOptionPane.YES_OPTION) {
			Print.print(puzzle, 0);
		}
		if (option == JOptionPane.NO_OPTION) {
			Print.print(puzzle, 1);
		}
	}

	public void exitApplication() {
		System.out.println("exitApplication()");
		// Exits only on an explicit Yes; No or closing the dialog returns to the game.
		if (JOptionPane.showConfirmDialog(this,
				"Are you sure you want to quit 'Synthetic Sudoku'?",
				"Exit Game?",
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			System.exit(0);
		}
	}

	/*********************************************************************************/
	/* GAME MANIPULATION METHODS #MANIPULATION */
	/*********************************************************************************/

	/**
	 * Toggles the paused state, hiding the grid and disabling the menu items
	 * while paused.
	 */
	public void pauseGame() {
		System.out.println("pauseGame()");
		// One toggle flips every item below to match; save, exit, end game and the help items stay
		// usable while paused.
		paused = !paused;
		navSingle.pauseMode(paused);

		load_menu_item.setEnabled(!paused);
		print_menu_item.setEnabled(!paused);
		undo_menu_item.setEnabled(!paused);
		redo_menu_item.setEnabled(!paused);
		generatenew_menu_item.setEnabled(!paused);
		custom_menu_item.setEnabled(!paused);
		reset_menu_item.setEnabled(!paused);
		hint_menu_item.setEnabled(!paused);
		timer_checkbox.setEnabled(!paused);
		solve_menu_item.setEnabled(!paused);

		multi_menu.setEnabled(!paused);
		host_menu_item.setEnabled(!paused);
		join_menu_item.setEnabled(!paused);

		if (paused) {
			navSingle.setTimer(false);
			// Handing the panel null hides the grid while the puzzle field keeps the game, which
			// the resume branch restores.
			mainPanel.setPuzzle(null);
			hintPanelVisible(false);
			pause_menu_item.setText("Resume");
			// The mnemonic changes with the label so it stays a letter that appears in "Resume".
			pause_menu_item.setMnemonic('m');
		} else {
			mainPanel.setPuzzle(puzzle);
			hintPanelVisible(true);
			navSingle.setTimer(true);
			pause_menu_item.setText("Pause");
			pause_menu_item.setMnemonic('p');
		}
	}

	public void setPuzzleTime(long t) {
		// Time is stored on the current puzzle object, so it follows whichever puzzle the field
		// holds.
		puzzle.setTime(t);
	}

	public long getPuzzleTime() {
		return puzzle.getTime();
	}

	public void resetGrid() {
		System.out.println("resetGrid()");
		// Clears the grid back to its givens and drops the remembered filename, both undo stacks
		// and the hint level, and disables undo and redo on both side panels.
		saveRestore.clearFilename();
		puzzle.resetGrid();
		mainPanel.repaint();
		undoList.clear();
		redoList.clear();
		hintPanel.hideButton();
		navSingle.undoEnable(false);
		navSingle.redoEnable(false);
		navCompPlay.undoEnable(false);
		navCompPlay.redoEnable(false);
		resetHintLevel();
	}

	public void solve() {
		System.out.println("solve()");
		// The solved puzzle replaces the field, then nearly every action is disabled, leaving new
		// puzzle, load, print and end game to move on from the finished grid.
		puzzle = Generator.solve(puzzle);
		mainPanel.setPuzzle(puzzle);
		navSingle.solveDisplay();
		undo_menu_item.setEnabled(false);
		redo_menu_item.setEnabled(false);
		reset_menu_item.setEnabled(false);
		hint_menu_item.setEnabled(false);
		timer_checkbox.setEnabled(false);
		solve_menu_item.setEnabled(false);
		multi_menu.setEnabled(false);
		host_menu_item.setEnabled(false);
		join_menu_item.setEnabled(false);
		save_menu_item.setEnabled(false);
		saveas_menu_item.setEnabled(false);
		pause_menu_item.setEnabled(false);
	}

	public void undo() {
		System.out.println("undo()");
		// An empty undo stack makes this a no-op.
		if (undoList.peek() == null) {
			return;
		}
		// The current state is copied onto the redo stack before being replaced, so redo can
		// restore it.
		redoList.push(puzzle.clone());

		puzzle = undoList.pop();
		// Peeking after the pop tells whether any earlier state remains; with stack [A, B] and
		// current C, undo shows B, redo holds C, and A keeps undo enabled, while a second undo
		// shows A and disables undo.
		Puzzle nextPuzzle = undoList.peek();

		// Both side panels are updated whichever mode is active, so their buttons stay consistent
		// if the mode changes.
		navSingle.redoEnable(true);
		navCompPlay.redoEnable(true);

		mainPanel.setPuzzle(puzzle);
		mainPanel.repaint();

		// To disable undo at end of undo stack
		if (nextPuzzle == null) {
			navSingle.undoEnable(false);
			navCompPlay.undoEnable(false);
		}

		// An undo changes completion, so the progress bars and the opponent's report are
		// refreshed.
		updateBars();
	}

	/**
	 * Mirror of undo: the current state goes onto the undo stack and the next redo state becomes
	 * current, with redo disabled when nothing is left.
	 */
	public void redo() {
		System.out.println("redo()");
		if (redoList.peek() == null) {
			return;
		}
		undoList.push(puzzle.clone());

		puzzle = redoList.pop();
		Puzzle nextPuzzle = redoList.peek();

		navSingle.undoEnable(true);
		navCompPlay.undoEnable(true);

		mainPanel.setPuzzle(puzzle);
		mainPanel.repaint();

		// To disable redo at end of redo stack
		if (nextPuzzle == null) {
			navSingle.redoEnable(false);
			navCompPlay.redoEnable(false);
		}

		updateBars();
	}

	/**
	 * Only active in competition: computes the local percentage and error flag, shows them, and
	 * sends them through the Client or Server depending on this machine's role; with neither role
	 * set, only the local bar changes.
	 */
	public void updateBars() {
		if (compMode) {
			int complete = puzzle.getPercentageComplete();
			navCompPlay.setPlayerProgress(complete);
			boolean error = Hint.ErrorExists(puzzle);
			if (clientMachine) {
				System.out.println("Report Client Complete: "
						+ complete
						+ " Errors: "
						+ error);
				client.reportLocalStatus(complete, error);
			} else if (serverMachine) {
				System.out.println("Report Server Complete: "
						+ complete
						+ " Errors: "
						+ error);
				server.reportLocalStatus(complete, error);
			}
		}
	}

	/**
	 * Old form of changeMade that does nothing but log.
	 * 
	 * @deprecated use changeMade(Puzzle) instead
	 */
	public void changeMade() {
		System.out.println("DEPRECATED: changeMade() - PLEASE USE changeMade(Puzzle)");
	}

	/**
	 * Callers pass the grid as it was before the edit; the current field already holds the edit.
	 * Any edit clears redo history and the hint level, and a grid at 100 percent is checked for
	 * errors.
	 */
	public void changeMade(Puzzle old) {
		System.out.println("changeMade(Puzzle old)");
		int complete = puzzle.getPercentageComplete();

		resetHintLevel();
		redoList.clear();

		if (compMode) {
			navCompPlay.undoEnable(true);
			navCompPlay.redoEnable(false);
			updateBars();
		} else {
			navSingle.undoEnable(true);
			navSingle.redoEnable(false);
		}
		// Pushed after the mode-specific updates, so the pre-edit snapshot becomes the next undo
		// target.
		undoList.push(old);
		if (complete == 100) {
			checkPuzzleCorrect();
		}
	}

	/*********************************************************************************/
	/* GAME RUNNING AND CONDITION METHODS #GAMERUNNING */
	/*********************************************************************************/

	public void localPlayerLost() {
		// Shows the lost dialog and hands its choice to doCER.
		System.out.println("Local Player has lost");
		mainPanel.repaint();
		cER = compEndDlg.showLost();
		doCER(cER);
	}

	/**
	 * Runs once the grid is full; in competition the choice from the won or errors dialog goes to
	 * doCER, otherwise the single-player result goes to doSER.
	 */
	public void checkPuzzleCorrect() {
		// check the filled grid for errors and show the matching end dialog
		boolean errors = Hint.ErrorExists(puzzle);
		// Built fresh for each check from the current puzzle, even in competition mode where it
		// goes unused.
		singEndDlg = new SingleEndDialog(this, puzzle);
		if (compMode) {
			if (!errors) {
				mainPanel.repaint();
				cER = compEndDlg.showWon();

			} else if (errors) {
				mainPanel.repaint();
				cER = compEndDlg.showErrors();

			}
			doCER(cER);
		} else {
			if (!errors) {
				mainPanel.repaint();
				sER = singEndDlg.showWon();
			} else if (errors) {
				mainPanel.repaint();
				sER = singEndDlg.showErrors();
			}
			doSER(sER);
		}

	}

	/*********************************************************************************/
	/* CONNECTION HANDLING METHODS #CONNECTION */
	/*********************************************************************************/

	public Client getClient() {
		return client;
	}

	public Server getServer() {
		return server;
	}

	/**
	 * Marks this machine as server, shows the host panel and starts hosting the current puzzle,
	 * which run() has just generated when this is reached from there.
	 */
	public void hostGame() {
		System.out.println("hostGame()");
		serverMachine = true;
		clientMachine = false;
		showNavCompHost();
		server.startHosting(puzzle);
		System.out.println("Hosting Started");
	}

	public void refreshJoinList(Vector<HostSummary> vhs) {
		// Hands the caller's vector to the client to fill with found hosts.
		client.getServerList(vhs);
	}

	public void cancelHosting() {
		System.out.println("Server: Cancel Hosting");
		server.cancelHosting();
	}

	/**
	 * Shows the stored puzzle; with compMode set, showPuzzle routes to the competition play panel.
	 */
	public void beginCompetition() {
		showPuzzle(puzzle);
	}

	/**
	 * InetAddress.getByName throws UnknownHostException for a name it cannot resolve, which is
	 * reported in an error dialog; a null puzzle from the server is only logged and the panel does
	 * not change.
	 */
	public void joinGame(String ip) {
		serverMachine = false;
		clientMachine = true;
		try {
			System.out.println(ip + ": Attempting to connect");
			Puzzle p = client.connectTo(InetAddress.getByName(ip));
			if (p == null) {
				System.out.println(ip + ": Puzzle not received");
			} else {
				System.out.println(ip + ": Puzzle Received");
				showPuzzle(p);
			}
		} catch (UnknownHostException u) {
			System.out.println("Unknown Host: "
					+ ip
					+ " Exception: "
					+ u);
			JOptionPane.showMessageDialog(this, "Unknown Host: " + ip, "Error Detected!", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Same as the String overload but skips name resolution, so no lookup error can occur here.
	 */
	public void joinGame(InetAddress ip) {
		serverMachine = false;
		clientMachine = true;
		System.out.println(ip + ": Attempting to connect");
		Puzzle p = client.connectTo(ip);
		if (p == null) {
			System.out.println(ip + ": Puzzle not received");
		} else {
			System.out.println(ip + ": Puzzle Received");
			showPuzzle(p);
		}
	}

	/**
	 * Closes this side of the link according to its role before showing the dialog, then acts on
	 * the player's choice.
	 */
	public void connectionLost() {
		System.out.println("connectionLost()");
		if (serverMachine) {
			System.out.println("Server: Cancel Hosting");
			server.cancelHosting();
		} else if (clientMachine) {
			System.out.println("Client: Disconnecting");
			client.disconnect();
		}
		cER = compEndDlg.showConnectionLost();
		doCER(cER);
	}

	/*********************************************************************************/
	/* GAME OVER HANDLING METHODS #GAMEOVER */
	/*********************************************************************************/

	public void endGame() {
		System.out.println("endGame()");
		if (JOptionPane.showConfirmDialog(this,
				"Are you sure you want to end this game?",
				"End Game?",
				JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			// After a Yes, the timer stops, any competition link is closed for this machine's
			// role, and showNavMain resets menus and modes.
			navSingle.setTimer(false);
			if (compMode) {
				// close the connection depending on whether this is server or client
				if (serverMachine) {
					System.out.println("Server: Cancel Hosting");
					server.cancelHosting();
				} else if (clientMachine) {
					System.out.println("Client: Disconnecting");
					client.disconnect();
				}
			}
			showNavMain();
		}
	}

	/**
	 * Dispatches the competition end-dialog choice; a null or unlisted result does nothing.
	 */
	public void doCER(CompEndResult c) {
		if (c == CompEndResult.END_SESSION) {
			// back to main menu
			hintPanel.hideButton();
			navSingle.setTimer(false);
			if (compMode) {
				// close the connection depending on whether this is server or client
				if (serverMachine) {
					System.out.println("Server: Cancel Hosting");
					server.cancelHosting();
				} else if (clientMachine) {
					System.out.println("Client: Disconnecting");
					client.disconnect();
				}
			}
			showNavMain();
		} else if (c == CompEndResult.CONTINUE) {
			// continue editing
			setSingMode(true);
			showNavSingle();
			navSingle.setTimer(true);
		} else if (c == CompEndResult.PLAY_AGAIN) {
			// return to competition menu
			if (serverMachine) {
				cancelHosting();
			} else if (clientMachine) {
				client.disconnect();
			}
			showNavComp();
			hintPanel.hideButton();
		} else if (c == CompEndResult.ERRORS_OK) {
			// errors acknowledged, nothing further to do
		}
	}

	/**
	 * Dispatches the single-player end-dialog choice; a null or unlisted result does nothing.
	 */
	public void doSER(SingleEndResult s) {
		if (s == SingleEndResult.NEW_PUZZLE) {
			showNavSingle();
			resetSinglePanel();
			// Generation with the last difficulty happens on the background thread, so the new
			// puzzle appears up to about half a second plus generation time later.
			generatePuzzle();
			hintPanel.hideButton();
		} else if (s == SingleEndResult.RETURN_TO_GRID) {
			navSingle.setTimer(true);
		} else if (s == SingleEndResult.ERRORS_OK) {
			// errors acknowledged, nothing further to do
		} else if (s == SingleEndResult.END_GAME) {
			// Ending from the dialog still asks for confirmation through endGame.
			endGame();
		}
	}

	/*********************************************************************************/
	/* THREADED CONNECTIVITY METHODS #THREAD */
	/*********************************************************************************/

	public void run() {
		// Never exits; the thread polls for the rest of the application's life.
		while (true) {
			// poll for generation requests
			try {
				// Checks the flag every 500 milliseconds; an interrupt only ends that wait early.
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}

			if (generate) {
				System.out.println("Generating "
						+ diff
						+ " Puzzle!");
				// The timer is stopped while generating, and showPuzzle restarts it once the
				// puzzle is shown.
				navSingle.setTimer(false);
				puzzle = Generator.generate(diff);
				// Routed by mode: single play shows the puzzle, competition hosts it with the new
				// puzzle now in the field.
				if (singMode) {
					showPuzzle(puzzle);
				}
				if (compMode) {
					hostGame();
				}
				// Cleared only after the puzzle is routed.
				generate = false;
			}
		}
	}

	/*********************************************************************************/
	/* PUZZLE SETUP METHODS #PUZZLESETUP */
	/*********************************************************************************/

	// request a new puzzle from the generator thread
	public void generatePuzzle(PuzzleDifficulty d) {
		// Only records the request; run() picks it up on its next poll.
		diff = d;
		generate = true;
	}

	// request a new puzzle with the last used difficulty
	public void generatePuzzle() {
		generatePuzzle(diff);
	}

	// set up puzzle to be displayed for the current mode
	public void showPuzzle(Puzzle p) {
		System.out.println("Show Puzzle");
		// Every new puzzle starts with zero hints, zero time, no saved filename and hint level
		// zero before its panel opens.
		puzzle = p;
		resetHintLevel();
		saveRestore.clearFilename();
		puzzle.setHintsGiven(0);
		setPuzzleTime(0);
		mainPanel.setPuzzle(puzzle);
		mainPanel.repaint();
		if (compMode) {
			showNavCompPlay();
		}
		if (singMode) {
			showNavSingle();
		}
		// The timer and the difficulty panel's waiting state are reset in every mode after
		// routing.
		navSingle.setTimer(true);
		navDifficulty.waitingState(false);
	}

	/*********************************************************************************/
	/* HINT HANDLING #HINTMETHODS */
	/*********************************************************************************/

	public void disableHints() {
		// Disables hints from both the menu and the competition panel's button.
		hint_menu_item.setEnabled(false);
		navCompPlay.disableHintButton();
	}

	public void hintPanelVisible(Boolean on) {
		System.out.println("Competition Mode: "
				+ compMode
				+ " | Single Player: "
				+ singMode);
		// Visibility changes only while a game mode is on; with both modes off the call does
		// nothing.
		if (compMode) {
			hintPanel.setVisible(on);
		} else if (singMode) {
			hintPanel.setVisible(on);
		}
	}

	public int getHintLevel() {
		// Logs the level before returning it.
		System.out.println(hintLevel + " Hint Level");
		return hintLevel;
	}

	public void resetHintLevel() {
		hintLevel = 0;
	}

	public int getHintsUsed() {
		return puzzle.getHintsGiven();
	}

	/**
	 * Each call raises the hint level and counts a hint. In competition ten are allowed: with
	 * eight used the count becomes nine, and the next call finds nine plus one equals ten,
	 * disables hints and leaves the count at nine, though hint text is still fetched that time.
	 * Single play always counts.
	 */
	public void hint() {
		hintPanelVisible(true);
		hintPanel.enableAndShow(true);
		this.hintLevel++;
		System.out.println("hint()");

		int h = getHintsUsed();
		int hintsAllowed = 10;
		if (compMode) {
			if (hintsAllowed == h + 1) {
				disableHints();
			} else {
				h++;
				puzzle.setHintsGiven(h);
				navCompPlay.updateHintDisplay(hintsAllowed);
			}
		}

		if (singMode) {
			h++;
			puzzle.setHintsGiven(h);
			navSingle.updateHintDisplay();
		}
		// The hint text is computed from the current puzzle and this frame, after the counts are
		// updated.
		hintPanel.setHintText(Hint.getHint(puzzle, this));
		mainPanel.repaint();
	}

	public void clearHintSelected() {
		System.out.println("clearHintSelected()");
		// Hides the hint strip and clears the highlighted hint cell from the puzzle.
		hintPanel.enableAndShow(false);
		puzzle.clearHintSelected();
		mainPanel.repaint();
	}

	/*********************************************************************************/
	/* CUSTOM PUZZLE METHODS #CUSTOMMETHODS */
	/*********************************************************************************/

	public void finaliseCustom() {
		System.out.println("finaliseCustom()");
		// Generator.checkValid decides whether the entered grid is accepted; on failure the dialog
		// reports no unique solution and the editor stays open.
		if (Generator.checkValid(puzzle)) {
			setCustMode(true);
			mainPanel.setEditorMode(false);
			showNavSingle();
			// Both stacks are cleared, so undo history from entering the givens is dropped and
			// play starts from the finished grid.
			redoList.clear();
			undoList.clear();
		} else {
			JOptionPane
					.showMessageDialog(
							this,
							"Sorry, the puzzle you just entered has no unique solution.\nPlease check you have entered it correctly.",
							"Error Detected!",
							JOptionPane.ERROR_MESSAGE);
		}
	}

	public void editCustomPuzzle() {
		System.out.println("editCustomPuzzle()");
		showNavCustom();

		// Reset puzzle and activate editor mode
		puzzle = new Puzzle(PuzzleDifficulty.NOT_RATED);
		mainPanel.setPuzzle(puzzle);
		mainPanel.setEditorMode(true);
		navSingle.setTimer(false);
	}

	public void cancelCustom() {
		// Discards the custom grid and its history and returns to difficulty selection.
		redoList.clear();
		undoList.clear();
		mainPanel.setPuzzle(null);
		mainPanel.setEditorMode(false);
		showNavDifficulty();
	}

	/*********************************************************************************/
	/* PANEL SETUP METHODS #PANELSETUP */
	/*********************************************************************************/

	// shows difficulty selection for a single player game
	public void singlePlayer() {
		System.out.println("singlePlayer()");
		showNavDifficulty();
		// The custom option is offered only here, not when choosing a difficulty to host.
		navDifficulty.setCustomOption(true);
	}

	// shows difficulty selection for hosting a competition
	public void hostCompetitionSetup() {
		System.out.println("competitionMode()");
		showNavDifficulty();
		navDifficulty.setCustomOption(false);
		// Role flags are set before the difficulty is chosen, so the later hostGame call finds
		// this machine already marked as server.
		serverMachine = true;
		clientMachine = false;
	}

	// displays the instructions for the application
	public void displayInstructions() {
		System.out.println("displayInstructions()");
		// The instructions take over the board area and the hint strip is hidden.
		mainPanel.setDisplayInstructions(true);
		hintPanelVisible(false);
	}

	public void showAboutDialog() {
		System.out.println("showAboutDialog()");
		about.showAbout();
	}

	/*********************************************************************************/
	/* TIMER METHOD #TIMERMETHOD */
	/*********************************************************************************/

	public void switchTimer() {
		System.out.println("switchTimer()");
		// The timer's state is held by the single-player panel, which toggles it.
		navSingle.toggleTimer();
	}

	/*********************************************************************************/
	/* RESET METHODS #RESETMETHODS */
	/*********************************************************************************/

	public void resetCompPlayPanel() {
		// Prepares a new competition round: hint strip shown, both stacks emptied, timer running
		// and both progress bars at zero with no errors.
		System.out.println("resetCompPlayPanel()");
		hintPanelVisible(true);
		navCompPlay.resetPanel();
		undoList.clear();
		redoList.clear();
		navSingle.setTimer(true);
		navCompPlay.setPlayerProgress(0);
		navCompPlay.setOpponentProgress(0, false);
	}

	public void resetSinglePanel() {
		// Like the competition reset but also drops the saved filename, so a new single game is
		// not saved over the last file.
		System.out.println("resetSinglePanel()");
		hintPanelVisible(true);
		saveRestore.clearFilename();
		navSingle.resetPanel();
		undoList.clear();
		redoList.clear();
		navSingle.setTimer(true);
	}

	/*********************************************************************************/
	/* MAIN METHOD #MAINMETHOD */
	/*********************************************************************************/

	public static void main(String[] args) {
		// build the window on the event thread, which lays it out as well
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				UIFrame uif = new UIFrame();
				// The minimum size works alongside the resize listener, which also snaps back
				// below 800 by 600.
				uif.setMinimumSize(new Dimension(800, 600));
				uif.setVisible(true);
			}
		});
	}

}
