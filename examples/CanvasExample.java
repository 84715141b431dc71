/*
 * Drives a CanvasCommandDispatcher by hand with no window: a dynamic proxy that answers every call
 * with null serves as the canvas, PrintCommand objects fill the null, view-control, arrow-key and
 * mouse slots, and the singleton CommandManager gets a CTRL mask command and a CTRL+S accelerator.
 * The registrations must come before the events, which are then fed in a fixed order, each after a
 * printed label, so the output shows which command took each event. Last, the runtime file system
 * is rooted at the first argument and the image named by the second is loaded and its size
 * printed.
 */
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Proxy;

import jp.kitec.lib.gui.event.AccelKey;
import jp.kitec.lib.io.FileSystem;

import alvelia.AlveliaResource;
import alvelia.ui.AlveliaRuntime;
import alvelia.ui.CanvasCommandDispatcher;
import alvelia.ui.CommandManager;
import alvelia.ui.ICanvas2D;
import alvelia.ui.MaskCommand;
import alvelia.ui.command.Command;

/**
 *  Does the calling program's part: hands a canvas and commands to the dispatcher, feeds it a
 *  few events, then loads an image through the runtime file system.
 *  Run after the build: java -cp target/classes examples/CanvasExample.java FOLDER IMAGE
 */
public class CanvasExample {
	/**	 A command that prints the events it takes and consumes them.	 */
	static class PrintCommand extends Command {
		/**
		 * Label put in front of each printed line, so the output tells the commands apart.
		 */
		private String mName;

		PrintCommand(String name) {
			mName = name;
		}
		/**
		 * Always answers true, so every event a PrintCommand handles counts as consumed.
		 */
		boolean take(String event) {
			System.out.println("  " + mName + " command took " + event);
			return true;
		}
		public void play() {
			System.out.println("  " + mName + " command plays");
		}
		public void end() {
			System.out.println("  " + mName + " command ends");
		}
		public boolean mousePress(int x, int y, int mod) {
			return take("press at " + x + "," + y);
		}
		public boolean mouseDrag(int x, int y, int mod) {
			return take("drag to " + x + "," + y);
		}
		public boolean mouseDoubleClicked(int x, int y, int mod) {
			return take("double click at " + x + "," + y);
		}
	}

	/**	 The view-control command, which also moves the view by arrow keys.	 */
	static class ViewCommand extends PrintCommand {
		ViewCommand() {
			super("view-control");
		}
		public boolean wheelUp(int x, int y, int mod) {
			return take("wheel up");
		}
		public boolean keyPress(int keycode, int keymod) {
			return take("key " + KeyEvent.getKeyText(keycode));
		}
	}

	public static void main(String[] args) {
		// Returns null for every call, so nothing is drawn; the dispatcher only needs an ICanvas2D
		// to hold.
		ICanvas2D canvas = (ICanvas2D)Proxy.newProxyInstance(ICanvas2D.class.getClassLoader(),
			new Class[] {ICanvas2D.class}, (proxy, method, margs) -> null);
		CanvasCommandDispatcher dispatcher = new CanvasCommandDispatcher(canvas);
		Command view = new ViewCommand();
		dispatcher.setNullCommand(new PrintCommand("null"));
		dispatcher.setViewControlCommand(view);
		// One object fills both slots, so view-control events and arrow keys print under the same
		// label.
		dispatcher.setArrowKeyCommand(view);
		dispatcher.setMouseCommand(new PrintCommand("mouse"));
		int ctrl = InputEvent.CTRL_DOWN_MASK;
		// The mask modifier equals the modifiers passed with the CTRL press below, so that press
		// can select this command.
		CommandManager.getInstance().addMaskCommand(new MaskCommand(new PrintCommand("mask"), ctrl));
		CommandManager.getInstance().addAccelKey(new AccelKey(KeyEvent.VK_S, ctrl, new PrintCommand("save")));

		System.out.println("press and drag");
		dispatcher.mousePressed(10, 10, 0);
		dispatcher.mouseDragged(20, 15, 0);
		System.out.println("wheel turn");
		dispatcher.mouseWheelUp(20, 15, 0);
		System.out.println("two quick clicks");
		// Two clicks at the same spot in quick succession; the dispatcher tests expect only the
		// second to reach mouseDoubleClicked.
		dispatcher.mouseClicked(20, 15, 0);
		dispatcher.mouseClicked(20, 15, 0);
		System.out.println("CTRL held, then a press");
		// Pressing CTRL with CTRL among the modifiers makes the mask command active for the press
		// that follows.
		dispatcher.keyPress(KeyEvent.VK_CONTROL, ctrl);
		dispatcher.mousePressed(30, 30, ctrl);
		System.out.println("CTRL released");
		// Releasing with no modifiers left leaves no registered mask to match, ending the mask
		// command.
		dispatcher.keyRelease(KeyEvent.VK_CONTROL, 0);
		System.out.println("CTRL+S");
		dispatcher.keyPress(KeyEvent.VK_CONTROL, ctrl);
		dispatcher.keyPress(KeyEvent.VK_S, ctrl);
		System.out.println("arrow key");
		dispatcher.keyPress(KeyEvent.VK_LEFT, 0);
		System.out.println("ESC");
		// The dispatcher tests expect ESC to switch the mouse command back to the null command.
		dispatcher.keyPress(KeyEvent.VK_ESCAPE, 0);

		AlveliaRuntime.getInstance().setFileSystem(new FileSystem(new File(args[0])));
		// The name is looked up under the folder from args[0], subfolders included, as the
		// resource test shows with a file inside a subfolder.
		Image image = AlveliaResource.getImage(null, args[1], null);
		System.out.println("image " + args[1] + ": " + image.getWidth(null) + " x " + image.getHeight(null));
	}
}
