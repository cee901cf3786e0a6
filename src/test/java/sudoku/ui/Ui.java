package sudoku.ui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import sudoku.game.Puzzle;
import sudoku.game.PuzzleDifficulty;
import sudoku.ui.nav.NavTemplate;

/** Test helper: drives a UIFrame the way a user does and reads what it shows. */
public final class Ui {

	/** A puzzle with one solution, row by row; '.' is an empty cell. */
	public static final String PUZZLE =
			"53..7....6..195....98....6.8...6...34..8.3..17...2...6.6....28....419..5....8..79";
	/**
	 * This is the answer to PUZZLE, in the same order, and it agrees with every given.
	 */
	public static final String SOLUTION =
			"534678912672195348198342567859761423426853791713924856961537284287419635345286179";

	private Ui() {}

	/**
	 * grid needs at least 81 characters. Each character other than '.' becomes a given, valued by
	 * its offset from '0'.
	 */
	public static Puzzle puzzle(String grid) {
		Puzzle p = new Puzzle(PuzzleDifficulty.NOT_RATED);
		for (int i = 0; i < 81; i++)
			if (grid.charAt(i) != '.')
				p.setGiven(i, (byte) (grid.charAt(i) - '0'));
		return p;
	}

	/** Starts the game by UIFrame.main, on the event thread, and returns its window. */
	public static UIFrame start() {
		edt(() -> UIFrame.main(new String[0]));
		edt(() -> {}); // let the style updates queued by its text panes run first
		UIFrame started = null;
		// The last UIFrame listed wins, and null is returned when there is none.
		for (Frame frame : Frame.getFrames())
			if (frame instanceof UIFrame)
				started = (UIFrame) frame;
		return started;
	}

	/** A started game showing the puzzle in single player mode. */
	public static UIFrame single(String grid) {
		UIFrame f = start();
		edt(() -> {
			f.setSingMode(true);
			f.showPuzzle(puzzle(grid));
		});
		return f;
	}

	public static Puzzle current(UIFrame f) {
		try {
			// The private field is read by name, so renaming it fails here at run time with an
			// AssertionError.
			Field field = UIFrame.class.getDeclaredField("puzzle");
			field.setAccessible(true);
			return (Puzzle) field.get(f);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * The search is depth-first in component order. The first match wins, and null means none was
	 * found.
	 */
	public static <T> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** The button, label, text or menu item of c whose text is s. */
	public static <T extends Component> T named(Container c, Class<T> type, String s) {
		// A JMenu keeps its items in its popup rather than in getComponents, so its menu
		// components are searched instead.
		for (Component child : c instanceof javax.swing.JMenu
				? ((javax.swing.JMenu) c).getMenuComponents() : c.getComponents()) {
			if (type.isInstance(child) && s.equals(text(child).trim()))
				return type.cast(child);
			if (child instanceof Container) {
				T found = named((Container) child, type, s);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	public static JMenuItem menu(UIFrame f, String s) {
		return named(f.getJMenuBar(), JMenuItem.class, s);
	}

	/** The navigation panel on show. */
	public static NavTemplate nav(UIFrame f) {
		// This throws NullPointerException when no NavTemplate exists. Every sibling is cast to
		// NavTemplate and the first visible one is returned.
		NavTemplate any = find(f.getContentPane(), NavTemplate.class);
		for (Component c : any.getParent().getComponents())
			if (c.isVisible())
				return (NavTemplate) c;
		return null;
	}

	public static <T extends NavTemplate> T nav(UIFrame f, Class<T> type) {
		return find(f.getContentPane(), type);
	}

	public static MainPanel main(UIFrame f) {
		return find(f.getContentPane(), MainPanel.class);
	}

	/** Paints the main panel as the screen would and returns the picture. */
	public static BufferedImage paint(Component c) {
		// BufferedImage throws IllegalArgumentException when the component has zero width or
		// height.
		BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		edt(() -> c.paint(img.createGraphics()));
		return img;
	}

	/** Presses a mouse button on the cell of index i (the index of Puzzle.getCell(int)). */
	public static void click(UIFrame f, int i, int button, int clicks) {
		MainPanel mp = main(f);
		paint(mp);
		// This finds the centre of cell i. For a 500 x 450 panel, cell = (450 - 50) / 9 = 44 and
		// the left edge is (500 - 396) / 2 = 52, so i = 10 gives x = 52 + 44 + 22 = 118.
		int cell = (Math.min(mp.getWidth(), mp.getHeight()) - 50) / 9;
		int x = (mp.getWidth() - 9 * cell) / 2 + (i / 9) * cell + cell / 2;
		int y = (mp.getHeight() - 9 * cell) / 2 + (i % 9) * cell + cell / 2;
		edt(() -> mp.dispatchEvent(new MouseEvent(mp, MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), 0, x, y, clicks, false, button)));
	}

	public static void key(UIFrame f, int code, char ch) {
		MainPanel mp = main(f);
		edt(() -> mp.dispatchEvent(new KeyEvent(mp, KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(), 0, code, ch)));
	}

	/** A digit other than the given one, to enter as an error. */
	public static char wrong(char digit) {
		return digit == '1' ? '2' : '1';
	}

	/** Left click on cell i and type the digit. */
	public static void type(UIFrame f, int i, char digit) {
		click(f, i, MouseEvent.BUTTON1, 1);
		// VK_0 to VK_9 are consecutive, so '7' maps to VK_7.
		key(f, KeyEvent.VK_0 + digit - '0', digit);
	}

	/** Types every cell of grid that is empty in the shown puzzle, the last one given last. */
	public static void fill(UIFrame f, String grid, int last) {
		Puzzle p = current(f);
		// Only cells that are empty in the puzzle read above are typed. last is typed afterwards
		// even if it holds a given.
		for (int i = 0; i < 81; i++)
			if (i != last && p.getCell(i).getValue() == 0)
				type(f, i, grid.charAt(i));
		type(f, last, grid.charAt(last));
	}

	/** What a console program prints while r runs. */
	public static String printed(Runnable r) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			r.run();
		} finally {
			System.setOut(out);
		}
		// The output is decoded with the platform default charset.
		return printed.toString();
	}

	public static void edt(Runnable r) {
		// invokeAndWait throws an Error when called on the event thread, so the runnable runs
		// directly there.
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			// Failures of r arrive wrapped, for example in InvocationTargetException, and are
			// rethrown so the test fails in the caller.
			throw new AssertionError(e);
		}
	}

	public static void waitFor(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			// The condition is polled every 100 ms, so a timeout may be noticed up to one sleep
			// late.
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			sleep(100);
		}
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	static String text(Component c) {
		if (c instanceof AbstractButton)
			return ((AbstractButton) c).getText();
		if (c instanceof JLabel) {
			Icon icon = ((JLabel) c).getIcon();
			String t = ((JLabel) c).getText();
			// This returns the label text followed by the ImageIcon description, so a label
			// showing only an image can still be matched.
			return (t == null ? "" : t) + (icon instanceof ImageIcon ? ((ImageIcon) icon).getDescription() : "");
		}
		if (c instanceof JTextComponent)
			return ((JTextComponent) c).getText();
		return "";
	}

	public static void texts(Container c, StringBuilder out) {
		for (Component child : c.getComponents()) {
			if (child.isVisible())
				out.append(text(child)).append('\n');
			if (child instanceof Container)
				texts((Container) child, out);
		}
	}

	/**
	 * Answers, from its own thread, the next modal dialog of owner (any owner
	 * when null) that shows a button labelled button (labels may be joined by |).
	 */
	public static class Answer extends Thread {
		private final Window owner;
		private final String button;
		private final File file;
		public volatile String seen;

		public Answer(Window owner, String button) {
			this(owner, button, null);
		}

		/** Answers a file chooser with this file. */
		public Answer(Window owner, File file) {
			this(owner, null, file);
		}

		private Answer(Window owner, String button, File file) {
			this.owner = owner;
			this.button = button;
			this.file = file;
			// The thread is a daemon, so a dialog that never appears does not keep the JVM
			// running. It starts here, so construct it before the action that opens the dialog.
			setDaemon(true);
			start();
		}

		public void run() {
			while (seen == null) {
				for (Window w : Window.getWindows()) {
					// This skips non-dialogs, hidden dialogs and, when owner is set, dialogs owned
					// by other windows.
					if (!(w instanceof Dialog) || !w.isShowing() || owner != null && w.getOwner() != owner)
						continue;
					JFileChooser chooser = find(w, JFileChooser.class);
					AbstractButton b = null;
					// Labels are tried in order, and the first one found is the one clicked.
					for (String label : button == null ? new String[0] : button.split("\\|"))
						if (b == null)
							b = named(w, AbstractButton.class, label);
					// A given file takes precedence over any button.
					if (file != null && chooser != null) {
						seen = "chooser";
						edt(() -> {
							chooser.setSelectedFile(file);
							chooser.approveSelection();
						});
					} else if (b != null) {
						StringBuilder s = new StringBuilder();
						// The texts are collected before the click, while the dialog still shows
						// them.
						texts(w, s);
						seen = s.toString();
						// invokeLater returns at once, so this thread is not held if the click
						// opens another modal dialog.
						SwingUtilities.invokeLater(b::doClick);
					}
				}
				Ui.sleep(100);
			}
		}

		/** Waits until the dialog was answered and returns the texts it showed. */
		public String answered() {
			try {
				// This waits at most 60 seconds for the polling loop to end.
				join(60000);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			if (seen == null)
				throw new AssertionError("no dialog with " + (button == null ? "a file chooser" : button));
			return seen;
		}
	}
}
