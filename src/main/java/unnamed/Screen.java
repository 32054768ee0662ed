/*
 * Base of every screen. The canvas draws, and feeds keys to, whichever screen was activated last.
 * Each screen keeps its parent to return to, its selection among itemCount rows, and at most one
 * open dialog. Subclasses pick which key helpers to call in handleKey, and dialogs are answered
 * through closeDialog, which subclasses override to act on the choice.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public abstract class Screen {

	/**
	 * The title menu passes null.
	 */
	public Screen parent;
	public byte itemCount;
	public byte selectedIndex;
	/**
	 * A screen sets this to have the canvas thread repaint it within one delay; the thread clears
	 * it.
	 */
	public boolean needsRepaint;
	
	/**
	 * The open dialog or message: its type, its lines (null when none is open), how many choices
	 * it offers and which one is picked.
	 */
	public byte dialogType;
	public Object[] dialogLines;
	public byte choiceCount;
	public byte choice;
	
	public Screen(Screen parent, byte itemCount) {
		this.parent = parent;
		this.itemCount = itemCount;
	}
	
	public abstract boolean handleKey(int gameAction, int keyCode);
	
	public abstract void render(Graphics g, int x, int y);
	
	public final void activate() {
		// Only the canvas's screen field changes; the previous screen keeps its state, so going
		// back finds its selection as it was.
		Main.canvas.screen = this;
		Main.canvas.repaint();
	}
	
	/**
	 * Up and down move the selection within itemCount; past either end it wraps or stops.
	 */
	public final boolean handleMenuKeys(int gameAction, int keyCode, boolean wrap) {
		int step = Screen.verticalStep(gameAction, keyCode);
		if (step == 0) {
			return false;
		}
		
		// Example with 3 rows: up from 0 gives -1, which wraps to 2 or stops at 0; down from 2
		// gives 3, which wraps to 0 or stops at 2.
		int index = this.selectedIndex + step;
		if (index < 0) {
			index = wrap ? this.itemCount - 1 : 0;
		}
		else if (index >= this.itemCount) {
			index = wrap ? 0 : this.itemCount - 1;
		}
		
		this.selectedIndex = (byte) index;
		return true;
	}
	
	/**
	 * -1 for up (or '2'), 1 for down (or '8'), 0 for any other key.
	 */
	private static int verticalStep(int gameAction, int keyCode) {
		if (keyCode == '2' || gameAction == Canvas.UP) {
			return -1;
		}
		
		return keyCode == '8' || gameAction == Canvas.DOWN ? 1 : 0;
	}
	
	public final boolean handleListKeys(int gameAction, int keyCode) {
		// Lists always wrap.
		return this.handleMenuKeys(gameAction, keyCode, true);
	}
	
	public final boolean handleSideKeys(int gameAction, int keyCode) {
		if (keyCode == '4' || gameAction == Canvas.LEFT) {
			// Sides 3 and 4 are passed on for the subclass to read; the base adjustQuantity
			// ignores them.
			this.adjustQuantity((byte) 3);
			return true;
		}
		
		if (keyCode == '6' || gameAction == Canvas.RIGHT) {
			this.adjustQuantity((byte) 4);
			return true;
		}
		
		return false;
	}
	
	/**
	 * Does nothing here; a screen with a quantity overrides it.
	 */
	public void adjustQuantity(byte side) {
	}
	
	/**
	 * While a dialog or message is open it takes every key: up and down move the choice, fire
	 * answers with it and back answers -1.
	 */
	public final boolean handleCommonKeys(int gameAction, int keyCode) {
		if (this.dialogLines == null) {
			return false;
		}
		
		int step = Screen.verticalStep(gameAction, keyCode);
		if (step != 0) {
			// The choice stops at either end.
			if (this.choice + step >= 0 && this.choice + step < this.choiceCount) {
				this.choice += step;
			}
		}
		else if (keyCode == '5' || gameAction == Canvas.FIRE) {
			// The dialog's own type goes with the answer, so a screen with several dialogs can
			// tell which one was answered.
			this.closeDialog(this.dialogType, this.choice);
		}
		else if (keyCode == Ui.backKey) {
			this.closeDialog(this.dialogType, (byte) -1);
		}
		
		// Returns true even for keys that did nothing, so no key reaches the screen while a dialog
		// is open.
		return true;
	}
	
	public final void showDialog(byte type, byte choiceCount, Object[] lines) {
		this.dialogType = type;
		this.choiceCount = choiceCount;
		// Every new dialog starts on its first choice.
		this.choice = 0;
		this.dialogLines = lines;
	}
	
	public final void showMessage(Object[] lines) {
		// A message is type 1 with no choices, so only fire or back closes it.
		this.showDialog((byte) 1, (byte) 0, lines);
	}
	
	/**
	 * Closes the open dialog; type -1 says that a child screen has closed, and this screen comes
	 * back.
	 */
	public void closeDialog(byte type, byte choice) {
		// Null lines also stop the canvas from drawing the panel.
		this.dialogLines = null;
		if (type == -1) {
			this.activate();
		}
	}
	
	/**
	 * A panel is as wide as the size of w; TradeScreen passes its widths as negative numbers.
	 */
	public static void drawPanel(Graphics g, int x, int y, int w, int h) {
		g.setColor(0x5F3F1F);
		g.fillRect(x, y, Math.abs(w), h);
	}
	
	public static void drawPanelBorder(Graphics g, int x, int y, int w, int h) {
		g.setColor(0xDFBF7F);
		// Subtracting one keeps the outline inside the filled panel, because drawRect covers width
		// + 1 pixels.
		g.drawRect(x, y, Math.abs(w) - 1, h - 1);
	}
	
	public static void drawMoney(Graphics g, int x, int y, int amount) {
		g.setColor(0xFFDF3F);
		// Left-anchored, so the amount starts at x.
		MainCanvas.drawNumber(g, amount, x, y, Graphics.LEFT);
	}
}
