/*
 * Tests the order in which CanvasCommandDispatcher offers events to the mask, active, view-control
 * and arrow-key commands, how it switches commands, and the exact-match lookups of CommandManager.
 * Every RecordingCommand and the proxy canvas append to one shared LOG, and each test compares
 * that log with the calls it expects. The SHIFT mask command and SHIFT+S accelerator are
 * registered once in the singleton CommandManager, so they hold for every test.
 */
package alvelia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import jp.kitec.lib.gui.event.AccelKey;

import alvelia.ui.command.Command;
import alvelia.ui.command.MultiCanvasCommand;

public class CanvasCommandDispatcherTest {
	/**
	 * Serves as both the mask modifier and the accelerator modifier.
	 */
	private static final int SHIFT = InputEvent.SHIFT_DOWN_MASK;
	private static final List<String> LOG = new ArrayList<>();
	private static final RecordingCommand MASK = new RecordingCommand("mask");

	/** Logs every call as name.method and answers mAnswer. */
	static class RecordingCommand extends Command {
		String mName;
		/**
		 * Returned by every handler, letting a test decide whether this command consumes the
		 * event.
		 */
		boolean mAnswer;

		RecordingCommand(String name) {
			mName = name;
		}
		boolean log(String what) {
			LOG.add(mName + "." + what);
			return mAnswer;
		}
		public void play() { log("play"); }
		public void end() { log("end"); }
		public void updateInterface() { log("updateInterface"); }
		public void restoration() { log("restoration"); }
		public boolean mouseMove(int x, int y, int mod) { return log("mouseMove"); }
		public boolean mousePress(int x, int y, int mod) { return log("mousePress"); }
		public boolean mouseDrag(int x, int y, int mod) { return log("mouseDrag"); }
		public boolean mouseRelease(int x, int y, int mod) { return log("mouseRelease"); }
		public boolean mouseDoubleClicked(int x, int y, int mod) { return log("mouseDoubleClicked"); }
		public boolean mouseEntered(int x, int y, int mod) { return log("mouseEntered"); }
		public boolean mouseExited(int x, int y, int mod) { return log("mouseExited"); }
		public boolean wheelUp(int x, int y, int mod) { return log("wheelUp"); }
		public boolean wheelDown(int x, int y, int mod) { return log("wheelDown"); }
		public boolean keyPress(int keycode, int keymod) { return log("keyPress"); }
		public boolean keyReleased(int keycode, int keymod) { return log("keyReleased"); }
	}

	private ICanvas2D mCanvas;
	private CanvasCommandDispatcher mDispatcher;
	private RecordingCommand mNull = new RecordingCommand("null");
	private RecordingCommand mMouse = new RecordingCommand("mouse");
	private RecordingCommand mView = new RecordingCommand("view");
	private RecordingCommand mArrow = new RecordingCommand("arrow");

	@BeforeClass
	public static void register() {
		CommandManager.getInstance().addMaskCommand(new MaskCommand(MASK, SHIFT));
		CommandManager.getInstance().addAccelKey(new AccelKey(KeyEvent.VK_S, SHIFT, new RecordingCommand("save")));
	}

	@Before
	public void setUp() {
		// Logs only updateCurrentMousePos, with its first two arguments, and repaint; every other
		// canvas call is ignored.
		mCanvas = (ICanvas2D)Proxy.newProxyInstance(ICanvas2D.class.getClassLoader(),
			new Class[] {ICanvas2D.class}, (proxy, method, args) -> {
				if (method.getName().equals("updateCurrentMousePos")) LOG.add("canvas " + args[0] + "," + args[1]);
				if (method.getName().equals("repaint")) LOG.add("canvas.repaint");
				return null;
			});
		mDispatcher = new CanvasCommandDispatcher(mCanvas);
		mDispatcher.setNullCommand(mNull);
		mDispatcher.setViewControlCommand(mView);
		mDispatcher.setArrowKeyCommand(mArrow);
		mDispatcher.setMouseCommand(mMouse);
		MASK.mAnswer = false;
		// Cleared after the setters so calls they log do not show up in the tests' expected lists.
		LOG.clear();
	}

	/**
	 * Leaves MASK active with an empty log, ready for the event under test.
	 */
	private void holdMask() {
		assertTrue(mDispatcher.keyPress(KeyEvent.VK_SHIFT, SHIFT));
		assertSame(MASK, mDispatcher.getActiveMaskCommand());
		LOG.clear();
	}

	/** Fires the dispatcher's event twice: none consumes it, then the active command does. */
	private void assertRoutedInOrder(String event, String handler, String canvasEntry) throws Exception {
		// Expected order: canvas position (if any), then mask, active mouse command and
		// view-control. For mousePressed with consumed = 1, the log must end at mouse.mousePress
		// and the call return true; with consumed = 0 view.mousePress is also asked and false is
		// returned.
		List<String> asked = new ArrayList<>();
		if (canvasEntry != null) asked.add(canvasEntry);
		asked.addAll(Arrays.asList("mask." + handler, "mouse." + handler, "view." + handler));
		for (int consumed = 0; consumed < 2; consumed++) {
			mMouse.mAnswer = consumed == 1;
			LOG.clear();
			Object answer = CanvasCommandDispatcher.class.getMethod(event, int.class, int.class, int.class)
				.invoke(mDispatcher, 3, 4, SHIFT);
			assertEquals(event, mMouse.mAnswer, answer);
			assertEquals(event, asked.subList(0, asked.size() - consumed), LOG);
		}
	}

	@Test
	public void mouseEventsAskMaskThenActiveThenViewControl() throws Exception {
		holdMask();
		String[][] events = {{"mousePressed", "mousePress"}, {"mouseReleased", "mouseRelease"},
			{"mouseDragged", "mouseDrag"}, {"mouseMoved", "mouseMove"},
			{"mouseEntered", "mouseEntered"}, {"mouseExited", "mouseExited"}};
		for (String[] e : events) {
			// Mouse events first report the position 3,4 to the canvas.
			assertRoutedInOrder(e[0], e[1], "canvas 3,4");
		}
	}

	@Test
	public void wheelEventsAskMaskThenActiveThenViewControl() throws Exception {
		holdMask();
		// Wheel events set no mouse position, so no canvas entry is expected.
		assertRoutedInOrder("mouseWheelUp", "wheelUp", null);
		assertRoutedInOrder("mouseWheelDown", "wheelDown", null);
	}

	@Test
	public void onlyQuickSecondClickReachesActiveCommandAndNoneWhileMaskHeld() {
		mMouse.mAnswer = true;
		// The first click only logs the position; the second, coming straight after, reaches
		// mouseDoubleClicked and returns its true answer.
		assertFalse(mDispatcher.mouseClicked(1, 2, 0));
		assertTrue(mDispatcher.mouseClicked(1, 2, 0));
		assertEquals(Arrays.asList("canvas 1,2", "canvas 1,2", "mouse.mouseDoubleClicked"), LOG);
		mMouse.mAnswer = false;
		holdMask();
		// With the mask held, neither click reaches any command.
		assertFalse(mDispatcher.mouseClicked(5, 6, SHIFT));
		assertFalse(mDispatcher.mouseClicked(5, 6, SHIFT));
		assertEquals(Arrays.asList("canvas 5,6", "canvas 5,6"), LOG);
	}

	/** A command that serves several canvases. */
	static class MultiCommand extends RecordingCommand implements MultiCanvasCommand {
		ICanvas2D mCurrent;

		MultiCommand() {
			super("multi");
		}
		public void setCurrentCanvas(ICanvas2D can) {
			mCurrent = can;
		}
	}

	@Test
	public void settingMouseCommandEndsOldAndFallsBackToNullCommand() {
		mDispatcher.setMouseCommand(null);
		assertSame(mNull, mDispatcher.getMouseCommand());
		// The old command is ended, and the null command gets updateInterface and play before a
		// repaint.
		assertEquals(Arrays.asList("mouse.end", "null.updateInterface", "null.play", "canvas.repaint"), LOG);
		LOG.clear();
		MultiCommand multi = new MultiCommand();
		mDispatcher.setMouseCommand(multi);
		assertSame(mCanvas, multi.mCurrent);
		mDispatcher.updateViewControl();
		// The log covers both calls: the null command ended when multi replaced it, a repaint and
		// the view-control updateInterface, with no entry from multi itself.
		assertEquals(Arrays.asList("null.end", "canvas.repaint", "view.updateInterface"), LOG);
	}

	@Test
	public void keyPressGoesToActiveCommandThenArrowCommandForArrowKeysOnly() {
		mMouse.mAnswer = true;
		// The active command consumes the key, so the arrow-key command is never asked.
		assertTrue(mDispatcher.keyPress(KeyEvent.VK_UP, 0));
		assertEquals(Arrays.asList("mouse.keyPress"), LOG);
		mMouse.mAnswer = false;
		mArrow.mAnswer = true;
		int[] arrows = {KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT,
			KeyEvent.VK_PAGE_UP, KeyEvent.VK_PAGE_DOWN, KeyEvent.VK_HOME};
		for (int key : arrows) {
			LOG.clear();
			assertTrue(mDispatcher.keyPress(key, 0));
			assertEquals(Arrays.asList("mouse.keyPress", "arrow.keyPress"), LOG);
		}
		LOG.clear();
		// END is not among the arrow keys, so only the active command is asked and its false
		// answer is returned.
		assertFalse(mDispatcher.keyPress(KeyEvent.VK_END, 0));
		assertEquals(Arrays.asList("mouse.keyPress"), LOG);
	}

	@Test
	public void keyPressHoldsMaskRunsAcceleratorAndEscapesToNullCommand() {
		assertTrue(mDispatcher.keyPress(KeyEvent.VK_SHIFT, SHIFT));
		// The active command is asked first, then restoration is called on it before the mask
		// command plays.
		assertEquals(Arrays.asList("mouse.keyPress", "mouse.restoration", "mask.play"), LOG);
		LOG.clear();
		assertTrue(mDispatcher.keyPress(KeyEvent.VK_S, SHIFT));
		// The accelerator command plays, then the mask is ended and no mask stays active.
		assertEquals(Arrays.asList("mouse.keyPress", "save.play", "mouse.restoration", "mask.end"), LOG);
		assertNull(mDispatcher.getActiveMaskCommand());
		LOG.clear();
		assertTrue(mDispatcher.keyPress(KeyEvent.VK_ESCAPE, 0));
		assertSame(mNull, mDispatcher.getMouseCommand());
		// ESC switches to the null command, which logs two repaints.
		assertEquals(Arrays.asList("mouse.keyPress", "mouse.restoration", "mouse.end",
			"null.updateInterface", "null.play", "canvas.repaint", "canvas.repaint"), LOG);
	}

	@Test
	public void keyReleaseEndsMaskAndPicksAgainFromRemainingModifiers() {
		holdMask();
		assertTrue(mDispatcher.keyRelease(KeyEvent.VK_CONTROL, SHIFT));
		// SHIFT is still held, so the mask ends and is picked again from the remaining modifiers.
		assertEquals(Arrays.asList("mask.end", "mask.play"), LOG);
		LOG.clear();
		mMouse.mAnswer = true;
		assertTrue(mDispatcher.keyRelease(KeyEvent.VK_SHIFT, 0));
		assertNull(mDispatcher.getActiveMaskCommand());
		// No mask matches modifiers 0, so the release goes on to the active command.
		assertEquals(Arrays.asList("mask.end", "mouse.keyReleased"), LOG);
	}

	@Test
	public void commandManagerAnswersOnlyExactMatches() {
		CommandManager manager = CommandManager.getInstance();
		int ctrl = InputEvent.CTRL_DOWN_MASK;
		assertSame(MASK, manager.getMaskCommand(SHIFT));
		// Mask and accelerator matches need the exact modifier value; a superset or subset finds
		// nothing.
		assertNull(manager.getMaskCommand(SHIFT | ctrl));
		assertNull(manager.getMaskCommand(0));
		assertNull(manager.getAccel(KeyEvent.VK_S, 0));
		assertNull(manager.getAccel(KeyEvent.VK_D, SHIFT));
		assertTrue(new MaskCommand(MASK, SHIFT | ctrl).isMatchMask(SHIFT | ctrl));
		assertFalse(new MaskCommand(MASK, SHIFT | ctrl).isMatchMask(SHIFT));
	}
}
