/*
 * Saves games through the single player save button and Save menu, loads them through the main
 * menu's load button, and drives SaveRestore's save-as and load directly, with every file kept in
 * a JUnit temporary folder. Each file chooser is answered by a Ui.Answer that is created before
 * the action starts and awaited after it. The read and write helpers treat a .sud file as one Java
 * serialized object. This lets the tests check what a save holds, and plant a save file or a file
 * holding a class from outside the game. The last test checks that such a file is refused without
 * rebuilding that class.
 */
package sudoku.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.swing.JLabel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sudoku.game.Puzzle;
import sudoku.game.PuzzleDifficulty;
import sudoku.ui.UIFrame;
import sudoku.ui.Ui;
import sudoku.ui.nav.NavMain;
import sudoku.ui.nav.NavSingle;

/** Jobs 13 and 14: save and load through the file chooser, and what a .sud file may hold. */
public class SaveRestoreTest {

	/**
	 * A fresh folder is made before each test and deleted after it, so files never carry over
	 * between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Stays null when a test fails before opening a frame, which is why close checks it.
	 */
	private UIFrame f;

	@After
	public void close() {
		if (f != null)
			f.dispose();
	}

	/**
	 * Reads exactly one serialized object; try-with-resources closes the stream even when reading
	 * throws.
	 */
	private static Object read(File file) throws Exception {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			return in.readObject();
		}
	}

	/**
	 * Writes one serialized object the way a save file is checked here; the stream is closed even
	 * on failure.
	 */
	private static void write(Object o, File file) throws IOException {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(o);
		}
	}

	@Test
	public void saveAsksForAFileOnceThenWritesIt() throws Exception {
		f = Ui.single(Ui.PUZZLE);
		Ui.type(f, 2, '4');
		Ui.edt(() -> f.hint());
		// The chooser is given a name with no extension, and the file read back is game.sud, so
		// the save adds the extension.
		Ui.Answer chooser = new Ui.Answer(f, new File(tmp.getRoot(), "game"));
		Ui.edt(() -> Ui.nav(f, NavSingle.class).saveButton());
		chooser.answered();
		File sud = new File(tmp.getRoot(), "game.sud");
		Puzzle saved = (Puzzle) read(sud);
		assertEquals(4, saved.getCell(2).getValue());
		// The hint asked for before saving is counted in the saved puzzle.
		assertEquals(1, saved.getHintsGiven());

		Ui.type(f, 3, '6');
		// No chooser answer is set up for this second save, yet the same file then holds the new
		// digit.
		Ui.edt(() -> Ui.menu(f, "Save").doClick());
		assertEquals(6, ((Puzzle) read(sud)).getCell(3).getValue());
	}

	@Test
	public void loadBringsBackThePuzzleTimeAndHints() throws Exception {
		Puzzle p = Ui.puzzle(Ui.PUZZLE);
		p.setDigit(2, (byte) 4);
		// The loaded time is only checked as at least 125, because the timer keeps running once
		// the game is shown.
		p.setTime(125);
		p.setHintsGiven(2);
		File sud = tmp.newFile("saved.sud");
		write(p, sud);
		f = Ui.start();
		Ui.Answer chooser = new Ui.Answer(f, sud);
		Ui.edt(() -> Ui.nav(f, NavMain.class).loadGameButton());
		chooser.answered();
		assertTrue(Ui.nav(f) instanceof NavSingle);
		Puzzle loaded = Ui.current(f);
		assertEquals(4, loaded.getCell(2).getValue());
		assertTrue(loaded.getCell(0).getGiven());
		assertTrue(loaded.getTime() >= 125);
		assertEquals(2, loaded.getHintsGiven());
		// A loaded hint count of 2 is also shown on the single player panel.
		assertTrue(Ui.named(Ui.nav(f), JLabel.class, "2 Hints Used").isVisible());
	}

	/** A class from outside the game, noting whether a load rebuilt it. */
	static class Outsider implements Serializable {
		/**
		 * A static field is not written by serialization, so it stays false unless a load actually
		 * runs readObject.
		 */
		static boolean rebuilt;

		/**
		 * Java serialization calls this private method when it rebuilds the object; it sets the
		 * flag after reading the fields.
		 */
		private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
			in.defaultReadObject();
			rebuilt = true;
		}
	}

	@Test
	public void roundTripKeepsScribblesAndRatingAndRefusesOtherClasses() throws Exception {
		f = Ui.start();
		SaveRestore saveRestore = new SaveRestore();
		Puzzle p = Ui.puzzle(Ui.PUZZLE);
		p.setDifficulty(PuzzleDifficulty.TRICKY);
		p.getCell(3).setScribble(7, true);
		File file = new File(tmp.getRoot(), "round.sud");
		Ui.Answer save = new Ui.Answer(f, file);
		Ui.edt(() -> saveRestore.saveAs(p, f));
		save.answered();
		Ui.Answer load = new Ui.Answer(f, file);
		// A one-element array lets the lambda that runs on the event thread hand its result back.
		Puzzle[] q = new Puzzle[1];
		Ui.edt(() -> q[0] = saveRestore.load(f, new Puzzle(PuzzleDifficulty.NOT_RATED)));
		load.answered();
		assertEquals(PuzzleDifficulty.TRICKY, q[0].getDifficulty());
		assertTrue(q[0].getCell(3).getScribble(7));
		assertTrue(q[0].getCell(1).getGiven());

		File outsider = tmp.newFile("outsider.sud");
		write(new Outsider(), outsider);
		Puzzle current = new Puzzle(PuzzleDifficulty.NOT_RATED);
		Ui.Answer refused = new Ui.Answer(f, outsider);
		Ui.edt(() -> q[0] = saveRestore.load(f, current));
		// A refused load returns the puzzle passed in, unchanged.
		assertSame(current, q[0]);
		refused.answered();
		// The refused file never got as far as rebuilding the object.
		assertFalse(Outsider.rebuilt);
	}
}
