/*
 * The MIDlet entry point builds the canvas and the title menu on its first start. Every start,
 * including a resume, shows that canvas.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet: loads the resources and the settings once, then opens the title menu.
 */
public final class Main extends MIDlet {

	public static MainCanvas canvas;
	public static MenuScreen title;

	protected final void startApp() {
		// A null canvas marks the first start; a later startApp only shows the existing canvas
		// again.
		if (Main.canvas == null) {
			Resources.load();
			Settings.load();
			Main.canvas = new MainCanvas();
			// The canvas must exist first, because activate stores the screen in Main.canvas.
			Main.title = new MenuScreen(null, (byte) 0);
			Main.title.activate();
			// Volume 0 skips the music.
			if (Settings.instance.volume != 0) {
				Sound.play(0);
			}
		}
		
		Display.getDisplay(this).setCurrent(Main.canvas);
	}

	protected final void pauseApp() {
	}

	protected final void destroyApp(boolean unconditional) {
		Sound.stop();
	}
}
