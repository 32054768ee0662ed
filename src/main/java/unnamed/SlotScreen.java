/*
 * Lists slots from 4-byte records: byte 0 is a slot id (the id minus 6 indexes slot names and
 * images), byte 1 is a number drawn beside the rate icon and byte 2 is a percentage. Fire starts
 * the game with the selected slot id, and back closes through the parent. After each cursor move,
 * the cursor icon plays a three-frame animation once, asking for a repaint until the last frame.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class SlotScreen extends Screen {
	
	private byte[] data;
	private byte frame;
	
	public SlotScreen(MenuScreen parent, byte[] data) {
		// One row per 4 bytes; trailing bytes that do not fill a record are ignored.
		super(parent, (byte)(data.length / 4));
		
		this.data = data;
		
		this.frame = 0;
	}
	
	public final boolean handleKey(int gameAction, int keyCode) {
		if (handleCommonKeys(gameAction, keyCode)) {
			return true;
		}
		
		// Cursor movement is handled only with more than one row, and it restarts the cursor
		// animation.
		if (this.itemCount > 1 && handleListKeys(gameAction, keyCode)) {
			this.frame = 0;
			return true;
		}

		if (keyCode == '5' || gameAction == Canvas.FIRE) {
			Game.start(true, this.data[this.selectedIndex * 4], null);
			return true;
		}
		
		if (keyCode == Ui.backKey) {
			// -1, -1 tells the parent no choice was made.
			super.parent.closeDialog((byte)-1, (byte)-1);
			return true;
		}
		
		return true;
	}
	
	public final void render(Graphics g, int x, int y) {
		g.setColor(0x3F1F3F);
		g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
		
		MenuScreen.drawHeader(g, x, y);
		Ui.drawTitle(g, 3, MainCanvas.screenWidth >> 1, y + 5);
		MenuScreen.drawBody(g, x, y + 24, 3);
		
		y += 30;
		x += 35;
	
		// Five row markers are drawn whatever the number of rows.
		for (int i = 0; i < 5; i++) {
			g.drawImage(Resources.menuIcons[19], x + 13, y + 49 + i * 16, 20);
		}
		
		// Frames 0, 1 and then 2 or higher show icons 14, 16 and 18.
		switch (this.frame) {
		case 0:
			g.drawImage(Resources.menuIcons[14], x + 5, y + 31 +  this.selectedIndex * 16, 20);
			break;
		case 1:
			g.drawImage(Resources.menuIcons[16], x + 5, y + 31 +  this.selectedIndex * 16, 20);
			break;
		default:
			g.drawImage(Resources.menuIcons[18], x + 5, y + 31 +  this.selectedIndex * 16, 20);
			break;
		}
		
		// Requesting a repaint until frame 2 makes the animation advance one frame per render and
		// then stop.
		if (this.frame < 2) {
			needsRepaint = true;
			this.frame++;
		}
		
		for (byte row = 0; row < itemCount; row++) {
			if (this.selectedIndex == row) {
				g.setColor(0xFFFFFF);
			}
			else {
				g.setColor(0x9F7F7F);
			}
			// E.g. slot id 6 draws slot name 0.
			Ui.drawText(g, x + 21, y + 36 + row * 16, Resources.slotNames.get(this.data[row * 4] - 6), 1);
		}
		
		g.drawImage(Resources.rateIcon, x + 15, y + 104, 20);
		MainCanvas.drawNumber(g, this.data[this.selectedIndex * 4 + 1], x + 30, y + 104, Graphics.LEFT);
		
		g.setColor(0x7F5F5F);
		// E.g. a byte 2 of 40 draws the rate label followed by "40%".
		Ui.drawText(g, x + 15, y + 117, new StringBuffer().append(Ui.rateLabel).append(this.data[this.selectedIndex * 4 + 2]).append("%").toString().toCharArray(), 1);
		
		if (MainCanvas.screenWidth > -100) {
			g.drawImage(Resources.slotImages[this.data[this.selectedIndex * 4] - 6], x + 61 + 22, y + 74 + 15, 20);
		}
		else {
			g.drawImage(Resources.slotImages[this.data[this.selectedIndex * 4] - 6], x + 61, y + 74, 20);
		}
		
		Ui.setSoftKeys(g, Ui.selectLabel, Ui.backLabel);
	}
}
