/*
 * The single full-screen canvas sends keys to the current screen and paints it with any open
 * dialog on top. A background thread repaints whenever the screen sets needsRepaint, checking
 * every delay milliseconds.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MainCanvas extends Canvas implements Runnable {

	public static int screenWidth;
	public static int screenHeight;
	
	/**
	 * Milliseconds between the repaints that a screen asks for; the speed setting chooses it.
	 */
	public static int delay = 100;
	
	public Screen screen;

	public MainCanvas() {
		this.setFullScreenMode(true);
		// The size is read once and kept in static fields that every render uses.
		MainCanvas.screenWidth = this.getWidth();
		MainCanvas.screenHeight = this.getHeight();
		// The repaint thread starts with the canvas and runs until it is interrupted.
		new Thread(this).start();
	}
	
	protected final void keyPressed(int keyCode) {
		// Every key triggers a repaint, whether or not the screen changed.
		this.screen.handleKey(this.getGameAction(keyCode), keyCode);
		this.repaint();
	}
	
	protected final void paint(Graphics g) {
		// The screen is read once, so a single paint draws one screen and its dialog even if
		// another screen is activated meanwhile.
		Screen screen = this.screen;
		screen.render(g, 0, 0);
		
		Object[] lines = screen.dialogLines;
		if (lines != null) {
			// The panel is 200 by 100 and centred; on a 240 by 320 screen, x is 20 and y is 110.
			int x = MainCanvas.screenWidth / 2 - 100;
			int y = MainCanvas.screenHeight / 2 - 50;
			Screen.drawPanel(g, x, y, 200, 100);
			Screen.drawPanelBorder(g, x, y, 200, 100);
			
			g.setColor(0xFFFFFF);
			for (int i = 0; i < lines.length; i++) {
				Ui.drawText(g, x + 8, y + 8 + i * 18, (char[]) lines[i], 1);
			}
			
			// The choices, yes and no, stand one above the other under the lines.
			for (int i = 0; i < screen.choiceCount; i++) {
				g.setColor(i == screen.choice ? 0xFFFFFF : 0x9F7F7F);
				Ui.drawValue(g, x + 100, y + 50 + i * 20, Resources.menuTexts.get(11 + i), 1);
			}
		}
	}
	
	public final void run() {
		while (true) {
			Screen screen = this.screen;
			if (screen != null && screen.needsRepaint) {
				// The flag is cleared before the repaint, so a request made during the paint is
				// kept for the next round.
				screen.needsRepaint = false;
				this.repaint();
			}
			
			try {
				Thread.sleep(MainCanvas.delay);
			}
			catch (InterruptedException e) {
				// An interrupt ends the loop and with it the thread.
				return;
			}
		}
	}
	
	/**
	 * The anchor is Graphics.LEFT or Graphics.RIGHT: which edge of the number stands at x.
	 */
	public static void drawNumber(Graphics g, int value, int x, int y, int anchor) {
		Ui.drawText(g, x, y, Ui.toChars(String.valueOf(value)), 0, anchor);
	}
}
