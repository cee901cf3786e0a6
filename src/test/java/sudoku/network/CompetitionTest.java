package sudoku.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import sudoku.game.Generator;
import sudoku.game.Puzzle;
import sudoku.game.PuzzleDifficulty;
import sudoku.ui.UIFrame;
import sudoku.ui.Ui;
import sudoku.ui.nav.NavComp;
import sudoku.ui.nav.NavCompHost;
import sudoku.ui.nav.NavCompJoin;
import sudoku.ui.nav.NavCompPlay;
import sudoku.ui.nav.NavDifficulty;
import sudoku.ui.nav.NavMain;
import sudoku.ui.nav.NavSingle;
import sudoku.ui.nav.StatusBar;

/**
 * Jobs 19 to 23: two games in one JVM play each other over loopback
 * (surefire sets sudoku.broadcast to 127.0.0.1).
 */
public class CompetitionTest {

	/**
	 * Generating a puzzle and waiting on the network can take minutes; each test is cut off after
	 * five.
	 */
	@Rule
	public Timeout timeout = Timeout.seconds(300);

	private UIFrame host, guest;

	/** Hosts an Easy game the way a user does. */
	private void host() {
		host = Ui.start();
		Ui.edt(() -> Ui.nav(host, NavMain.class).competitionModeButton());
		hostAgain();
	}

	/** Hosts an Easy game from the Competition menu. */
	private void hostAgain() {
		Ui.edt(() -> Ui.nav(host, NavComp.class).hostButton());
		Ui.edt(() -> Ui.nav(host, NavDifficulty.class).buttonDifficulty(PuzzleDifficulty.EASY));
		// The host switches screens only once its puzzle has been generated, which can take up to
		// five minutes.
		Ui.waitFor(() -> Ui.nav(host) instanceof NavCompHost, 300000);
		Ui.sleep(500);
	}

	/** Joins from a second game, choosing the host from its list. */
	private void join() {
		guest = Ui.start();
		Ui.edt(() -> Ui.nav(guest, NavMain.class).competitionModeButton());
		joinAgain();
	}

	/** Joins the only host listed, from the Competition menu. */
	private void joinAgain() {
		Ui.edt(() -> Ui.nav(guest, NavComp.class).joinButton());
		NavCompJoin join = Ui.nav(guest, NavCompJoin.class);
		JList<?> list = Ui.find(join, JList.class);
		// The host shows up in the list once it answers the guest's discovery broadcast.
		Ui.waitFor(() -> list.getModel().getSize() > 0, 20000);
		// Each entry starts with the hosted difficulty's name.
		assertTrue(list.getModel().getElementAt(0).toString().startsWith("Easy "));
		// select and connect in one event, while listed: the list still shown from the last game is emptied on the first refresh tick
		AtomicBoolean connected = new AtomicBoolean();
		Ui.waitFor(() -> {
			Ui.edt(() -> {
				if (list.getModel().getSize() > 0) {
					list.setSelectedIndex(0);
					join.connectButton();
					connected.set(true);
				}
			});
			return connected.get();
		}, 20000);
		Ui.waitFor(() -> Ui.nav(host) instanceof NavCompPlay && Ui.nav(guest) instanceof NavCompPlay, 20000);
		Puzzle hosted = Ui.current(host), joined = Ui.current(guest);
		// Both sides must hold the same values and the same givens.
		for (int i = 0; i < 81; i++) {
			assertEquals(hosted.getCell(i).getValue(), joined.getCell(i).getValue());
			assertEquals(hosted.getCell(i).getGiven(), joined.getCell(i).getGiven());
		}
	}

	private static String solution(UIFrame f) {
		// Solves from the givens of the frame's current puzzle.
		Puzzle s = Generator.solve(Ui.current(f));
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < 81; i++)
			b.append(s.getCell(i).getValue());
		return b.toString();
	}

	/**
	 * Index of the first cell with no value; the puzzle must still have one.
	 */
	private static int firstEmpty(UIFrame f) {
		int i = 0;
		while (Ui.current(f).getCell(i).getValue() != 0)
			i++;
		return i;
	}

	/** The colour of the opponent's progress bar at x: white past its end. */
	private static int opponentBar(UIFrame f, int x) {
		Container status = Ui.find(Ui.nav(f, NavCompPlay.class), StatusBar.class).getParent();
		StatusBar opponent = null;
		// The opponent's bar is taken to be the last StatusBar in the container.
		for (Component c : status.getComponents())
			if (c instanceof StatusBar)
				opponent = (StatusBar) c; // the second bar
		// Sampled 10 pixels down, inside the bar; the alpha byte is masked off.
		return Ui.paint(opponent).getRGB(x, 10) & 0xFFFFFF;
	}

	/** The dialog f shows, or null. */
	private static Dialog shown(UIFrame f) {
		// Both games share one JVM and one window list, so only dialogs owned by f count.
		for (Window w : Window.getWindows())
			if (w instanceof Dialog && w.isShowing() && w.getOwner() == f)
				return (Dialog) w;
		return null;
	}

	/** The texts and pictures of the dialog f shows, or null. */
	private static String dialog(UIFrame f) {
		Dialog d = shown(f);
		if (d == null)
			return null;
		StringBuilder s = new StringBuilder();
		Ui.texts(d, s);
		return s.toString();
	}

	/** The guest's game socket, as its network thread holds it. */
	private Socket guestSocket() throws ReflectiveOperationException {
		// The socket is a private field of Client, reached by reflection.
		Field f = Client.class.getDeclaredField("tcpSocket");
		f.setAccessible(true);
		return (Socket) f.get(guest.getClient());
	}

	private static boolean dialogShowing(UIFrame f) {
		return dialog(f) != null;
	}

	@After
	public void close() {
		if (host != null) {
			// Hosting is cancelled before disposing so that the host's sockets are closed.
			host.cancelHosting();
			host.dispose();
		}
		if (guest != null)
			guest.dispose();
		// the discovery port is free again for the next test
		Ui.waitFor(() -> {
			// Binding port 10001 succeeds only once neither game holds it any more; this is
			// retried for up to ten seconds.
			try (DatagramSocket s = new DatagramSocket(10001)) {
				return true;
			} catch (Exception e) {
				return false;
			}
		}, 10000);
		Ui.sleep(500);
	}

	@Test
	public void hostAnswersDiscoveryAndCancelReturns() {
		host();
		Vector<HostSummary> found = new Vector<HostSummary>();
		guest = Ui.start();
		// refreshJoinList fills the given vector with the hosts that answer discovery.
		Ui.edt(() -> guest.refreshJoinList(found));
		Ui.waitFor(() -> !found.isEmpty(), 10000);
		assertEquals(PuzzleDifficulty.EASY, found.get(0).getDifficulty());
		assertTrue(found.get(0).getIP().isLoopbackAddress());
		Ui.edt(() -> Ui.nav(host, NavCompHost.class).cancelButton());
		assertTrue(Ui.nav(host) instanceof NavMain);
	}

	@Test
	public void progressReachesTheOpponentAndHintsStopAtTen() {
		host();
		join();
		String solution = solution(guest);
		int cell = firstEmpty(guest);
		char wrong = Ui.wrong(solution.charAt(cell));
		Ui.type(guest, cell, wrong);
		// A wrong entry shows red at the start of the host's bar, a corrected one green; with one
		// cell filled, the bar is white at x 150.
		Ui.waitFor(() -> opponentBar(host, 1) == 0xFF0000, 10000);
		assertEquals(0xFFFFFF, opponentBar(host, 150));
		Ui.type(guest, cell, solution.charAt(cell));
		Ui.waitFor(() -> opponentBar(host, 1) == 0x00FF00, 10000);

		// the guest plays on with hints: ten at most
		for (int k = 0; k < 10; k++)
			Ui.edt(() -> guest.hint());
		// After ten hints the button reads All Hints Used! and is disabled, as is the Hint! menu
		// item.
		JButton hint = Ui.named(Ui.nav(guest), JButton.class, "All Hints Used!");
		assertFalse(hint.isEnabled());
		assertFalse(Ui.menu(guest, "Hint!").isEnabled());
	}

	@Test
	public void fullGridWithErrorsThenTheWinnerAndTheLoser() {
		host();
		join();
		String solution = solution(guest);
		int last = firstEmpty(guest);
		char wrong = Ui.wrong(solution.charAt(last));
		// The answer is queued before the grid is filled, since the errors dialog opens when the
		// grid becomes full.
		Ui.Answer errors = new Ui.Answer(guest, "OK");
		Ui.fill(guest, solution.substring(0, last) + wrong + solution.substring(last + 1), last);
		assertTrue(errors.answered().contains("spErrors.jpg"));
		// A full grid with errors is told only to the player who filled it; the host shows
		// nothing.
		assertFalse(dialogShowing(host));

		// Filled on another thread, so the test can watch for the host's dialog while the filling
		// goes on.
		new Thread(() -> Ui.fill(host, solution, last)).start();
		Ui.waitFor(() -> dialogShowing(host), 60000);
		assertTrue(dialog(host).contains("cpWon.jpg"));
		Ui.Answer lost = new Ui.Answer(guest, "Play Again");
		assertTrue(lost.answered().contains("cpLost.jpg"));
		Ui.waitFor(() -> Ui.nav(guest) instanceof NavComp, 5000);
		// the loser has left: the winner's dialog tells of it, and Play Again there too
		Ui.waitFor(() -> dialog(host).contains("cpConnectionLost.jpg"), 5000);
		new Ui.Answer(host, "Play Again").answered();
		Ui.waitFor(() -> Ui.nav(host) instanceof NavComp, 5000);

		// a second game: the winner's last status is not sent again
		hostAgain();
		joinAgain();
		Ui.type(guest, firstEmpty(guest), solution(guest).charAt(firstEmpty(guest)));
		Ui.sleep(1000);
		// The guest's opponent bar is white at its start: nothing from the last game's winner
		// reached the new game.
		assertEquals(0xFFFFFF, opponentBar(guest, 1));
		assertFalse(dialogShowing(guest));

		// the guest closes its errors dialog by the window's close control: not a Play Again of the last game
		String second = solution(guest);
		int gap = firstEmpty(guest);
		new Thread(() -> Ui.fill(guest, second.substring(0, gap) + Ui.wrong(second.charAt(gap)) + second.substring(gap + 1), gap)).start();
		Ui.waitFor(() -> dialogShowing(guest), 60000);
		assertTrue(dialog(guest).contains("spErrors.jpg"));
		Dialog errorsDialog = shown(guest);
		// Sends the event that the window's close control sends.
		Ui.edt(() -> errorsDialog.dispatchEvent(new WindowEvent(errorsDialog, WindowEvent.WINDOW_CLOSING)));
		Ui.sleep(1000);
		assertTrue(Ui.nav(guest) instanceof NavCompPlay);
		// The guest stays in play, and the host is shown nothing.
		assertFalse(dialogShowing(host));
	}

	@Test
	public void endingOneSideGivesTheOtherConnectionLost() {
		host();
		join();
		// Both answers are queued before the end is set off, since the dialogs open while it runs.
		Ui.Answer lost = new Ui.Answer(host, "Continue in Single Player");
		Ui.Answer yes = new Ui.Answer(guest, "Yes");
		Ui.edt(() -> Ui.nav(guest, NavCompPlay.class).endGameButton());
		yes.answered();
		assertTrue(Ui.nav(guest) instanceof NavMain);
		assertTrue(lost.answered().contains("cpConnectionLost.jpg"));
		Ui.waitFor(() -> Ui.nav(host) instanceof NavSingle, 5000);
		Ui.sleep(1000);
		assertFalse(dialogShowing(guest));
	}

	/** Ends the guest's side of the game with no goodbye byte: both sides tell of it, Play Again on each. */
	private void cutTheGuestsConnection(boolean reset) throws Exception {
		Ui.Answer hostLost = new Ui.Answer(host, "Play Again");
		Ui.Answer guestLost = new Ui.Answer(guest, "Play Again");
		Socket s = guestSocket();
		if (reset) {
			// A linger time of 0 makes close end the connection with a TCP reset rather than a
			// normal close.
			s.setSoLinger(true, 0);
			s.close(); // the host reads a reset connection
		} else
			s.shutdownOutput(); // the host reads the end of the stream, as when a program stops
		assertTrue(hostLost.answered().contains("cpConnectionLost.jpg"));
		assertTrue(guestLost.answered().contains("cpConnectionLost.jpg"));
		Ui.waitFor(() -> Ui.nav(host) instanceof NavComp && Ui.nav(guest) instanceof NavComp, 5000);
	}

	@Test
	public void aConnectionEndingWithoutGoodbyeGivesConnectionLost() throws Exception {
		host();
		join();
		cutTheGuestsConnection(false);
		hostAgain();
		joinAgain();
		cutTheGuestsConnection(true);
		// the host's ports were released: it can host again
		hostAgain();
		joinAgain();
	}

	@Test
	public void aHostClosingBeforeThePuzzleLeavesTheJoinScreen() throws Exception {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		// A server on the game port at loopback that closes each connection as soon as it accepts
		// it, before any puzzle is sent.
		try (ServerSocket early = new ServerSocket(10003, 1, loopback)) {
			new Thread(() -> {
				try {
					early.accept().close();
				} catch (IOException e) {
				}
			}).start();
			guest = Ui.start();
			Ui.edt(() -> Ui.nav(guest, NavMain.class).competitionModeButton());
			Ui.edt(() -> Ui.nav(guest, NavComp.class).joinButton());
			NavCompJoin join = Ui.nav(guest, NavCompJoin.class);
			Ui.edt(() -> Ui.find(join, JFormattedTextField.class).setText(loopback.getHostAddress()));
			AtomicBoolean returned = new AtomicBoolean();
			// Runs on the event thread without waiting; the flag shows that connectButton returned
			// within ten seconds.
			SwingUtilities.invokeLater(() -> {
				join.connectButton();
				returned.set(true);
			});
			Ui.waitFor(returned::get, 10000);
			assertTrue(Ui.nav(guest) instanceof NavCompJoin);
		}
	}
}
