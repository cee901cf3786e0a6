/*
 * Each test starts the game through the Ui helpers, acts on it the way a user would on the event
 * thread, checks what the window shows, and then disposes its frame. Each Ui.Answer thread is
 * created before the click that opens its dialog, so it is already polling when the dialog
 * appears.
 */
package sudoku.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.security.Permission;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

import org.junit.Test;

import sudoku.ui.nav.NavMain;

/** Jobs 1, 16, 17 and 18: start, instructions, about and exit. */
public class UIFrameTest {

	@Test
	public void startShowsMainMenuWithLogo() {
		UIFrame f = Ui.start();
		Ui.waitFor(f::isShowing, 10000);
		assertTrue(f.getTitle().startsWith("Synthetic Sudoku"));
		assertTrue(Ui.nav(f) instanceof NavMain);
		// the logo is drawn in the centre of the empty main panel
		MainPanel mp = Ui.main(f);
		BufferedImage img = Ui.paint(mp);
		// The mask drops the alpha byte that getRGB returns. The centre pixel must differ from
		// white, which shows the logo was drawn, while the corner must stay white.
		assertNotEquals(0xFFFFFF, img.getRGB(mp.getWidth() / 2, mp.getHeight() / 2) & 0xFFFFFF);
		assertEquals(0xFFFFFF, img.getRGB(5, 5) & 0xFFFFFF);
		f.dispose();
	}

	@Test
	public void instructionsShowAndHide() throws Exception {
		UIFrame f = Ui.start();
		Ui.edt(() -> Ui.nav(f, NavMain.class).instructionsButton());
		JScrollPane pane = Ui.find(Ui.main(f), JScrollPane.class);
		assertTrue(pane.isVisible());
		JEditorPane page = Ui.find(pane, JEditorPane.class);
		// The check polls every 100 ms for up to 10 seconds, because the page text may be filled
		// in after the button call returns.
		Ui.waitFor(() -> page.getText().contains("How to play"), 10000);
		Ui.edt(() -> Ui.named(Ui.main(f), JButton.class, "Hide instructions").doClick());
		assertFalse(pane.isVisible());
		// F1 / Help > Instructions
		Ui.edt(() -> Ui.menu(f, "Instructions").doClick());
		assertTrue(pane.isVisible());
		f.dispose();
	}

	@Test
	public void aboutShowsVersionAndAuthors() {
		UIFrame f = Ui.start();
		Ui.Answer ok = new Ui.Answer(f, "OK");
		Ui.edt(() -> Ui.menu(f, "About").doClick());
		String shown = ok.answered();
		assertTrue(shown, shown.contains("Version 1.0 beta"));
		assertTrue(shown, shown.contains("Authors:"));
		f.dispose();
	}

	@Test
	public void exitEndsTheProgramOnlyWhenConfirmed() {
		UIFrame f = Ui.start();
		Ui.Answer no = new Ui.Answer(f, "No");
		Ui.edt(() -> Ui.nav(f, NavMain.class).exitGameButton());
		// This blocks until No is clicked, or fails after 60 seconds, so the exit below starts
		// with the game still running.
		no.answered();
		int[] exit = { -1 };
		SecurityManager before = System.getSecurityManager();
		// The manager records the exit status and throws instead of exiting. The empty
		// checkPermission allows every other action, including putting the old manager back.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {}

			public void checkExit(int status) {
				exit[0] = status;
				throw new SecurityException("exit");
			}
		});
		try {
			Ui.Answer yes = new Ui.Answer(f, "Yes");
			Ui.edt(() -> Ui.menu(f, "Exit").doClick());
			// A real exit throws the SecurityException inside edt, which rethrows it as an
			// AssertionError. So does fail, but then the status is still -1 and the check below
			// fails.
			fail("the program did not exit");
		} catch (AssertionError stopped) {
			assertEquals(0, exit[0]);
		} finally {
			System.setSecurityManager(before);
		}
		f.dispose();
	}
}
