/*
 * Test helper shared by GameTest and ItemTest. Everything runs on the calling thread, and press
 * returns whatever screen the canvas shows after the last key.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts unnamed.Main once in MicroEmulator, headless, and presses keys on its canvas as a player
 * does, drawing the screen after each key.
 */
final class Midlet {

	/**
	 * Raw key codes passed to keyPressed; BACK matches Ui.backKey, and the others are mapped by
	 * getGameAction.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, BACK = -7;

	/**
	 * Starts the MIDlet the first time; later, backs out to the title menu's first row.
	 */
	static void start() {
		if (Main.canvas == null) {
			// Runs unnamed.Main on a 240 by 320 device with an in-memory record store.
			Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240", "320", "unnamed.Main" });
		}
		
		// At most nine backs, enough to leave the deepest screen; back on the title itself does
		// nothing.
		for (int i = 0; i < 9 && Main.canvas.screen != Main.title; i++) {
			Midlet.press(BACK);
		}
		
		// Row 0, so each test's first fire opens the slot list.
		Main.title.selectedIndex = 0;
	}
	
	static Screen press(int... keys) {
		for (int key : keys) {
			Main.canvas.keyPressed(key);
			// Painting after each key runs every render as a device would, on an image the size of
			// the screen.
			Main.canvas.paint(Image.createImage(240, 320).getGraphics());
		}
		
		return Main.canvas.screen;
	}
	
	/**
	 * A new game on the first slot, id 6: the game menu.
	 */
	static Screen newGame() {
		Midlet.start();
		// Fire on the title opens the slots, and fire again starts the first slot.
		return Midlet.press(FIRE, FIRE);
	}
}
