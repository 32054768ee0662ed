/*
 * Drawing helpers shared by the screens: text in the system font at two sizes with a chosen
 * anchor, titles, soft-key labels and a plain background. It also holds the label texts that
 * Resources.load sets.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class Ui {

	/**
	 * The right soft key.
	 */
	public static final int backKey = -7;
	
	public static char[] okLabel;
	public static char[] backLabel;
	public static char[] selectLabel;
	public static char[] buyLabel;
	public static char[] sellLabel;
	public static char[] rateLabel;
	
	public static char[] toChars(String text) {
		return text.toCharArray();
	}
	
	/**
	 * Draws the soft-key labels in the bottom corners; a null label draws nothing.
	 */
	public static void setSoftKeys(Graphics g, char[] left, char[] right) {
		g.setColor(0xFFFFFF);
		if (left != null) {
			// Labels sit 16 pixels above the bottom and 2 pixels in from each side.
			Ui.drawText(g, 2, MainCanvas.screenHeight - 16, left, 1, Graphics.LEFT);
		}
		
		if (right != null) {
			Ui.drawText(g, MainCanvas.screenWidth - 2, MainCanvas.screenHeight - 16, right, 1, Graphics.RIGHT);
		}
	}
	
	public static void drawTitle(Graphics g, int index, int centreX, int y) {
		g.setColor(0xFFFFFF);
		// Titles use medium text, centred on centreX.
		Ui.drawValue(g, centreX, y, Resources.menuTexts.get(index), 1);
	}
	
	/**
	 * Size 0 draws in a small font and 1 in a medium one.
	 */
	public static void drawText(Graphics g, int x, int y, char[] chars, int size) {
		Ui.drawText(g, x, y, chars, size, Graphics.LEFT);
	}
	
	/**
	 * A value is centred on x.
	 */
	public static void drawValue(Graphics g, int x, int y, char[] chars, int size) {
		Ui.drawText(g, x, y, chars, size, Graphics.HCENTER);
	}
	
	public static void drawText(Graphics g, int x, int y, char[] chars, int size, int anchor) {
		// Any size other than 0 gives the medium font.
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, size == 0 ? Font.SIZE_SMALL : Font.SIZE_MEDIUM));
		// TOP is always added, so y is the top of the text and the anchor only sets which
		// horizontal edge or centre lies at x.
		g.drawChars(chars, 0, chars.length, x, y, Graphics.TOP | anchor);
	}
	
	public static void drawBackground(Graphics g) {
		g.setColor(0x1F1F3F);
		g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
	}
}
