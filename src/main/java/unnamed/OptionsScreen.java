/*
 * Settings screen with four rows: music on/off, speed 0–2, vibration and keep position. Left/right
 * keys change the selected row in Settings.instance at once, and volume changes take effect on the
 * spot. Back copies the current map and position when keep position is on, saves settings and
 * reactivates the parent. In compact mode it draws on a bordered panel with different colours;
 * otherwise it fills the whole screen.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class OptionsScreen extends Screen {
	
	private boolean compact;
	private Settings settings;

	public OptionsScreen(Screen parent, boolean compact) {
		// Four menu rows, matching the four options drawn by render.
		super(parent, (byte) 4);
		this.compact = compact;
		this.settings = Settings.instance;
	}
	
	/**
	 * Common keys first, then menu keys, then left/right edits; it returns true in every case, so
	 * no key passes beyond this screen.
	 */
	public final boolean handleKey(int gameAction, int keyCode) {
		if (this.handleCommonKeys(gameAction, keyCode)) {
			return true;
		}
		
		if (this.handleMenuKeys(gameAction, keyCode, false)) {
			return true;
		}
		
		if (keyCode == '4' || gameAction == Canvas.LEFT || keyCode == '6' || gameAction == Canvas.RIGHT) {
			switch (this.selectedIndex) {
			case 0:
				if (keyCode == '4' || gameAction == Canvas.LEFT || keyCode == '6' || gameAction == Canvas.RIGHT) {
					// Either direction flips between silent and Sound.defaultVolume.
					if (this.settings.volume == 0) {
						this.settings.volume = Sound.defaultVolume;
					}
					else {
						this.settings.volume = 0;
					}
				}
				
				// 0 stops playback; any other volume plays sound 0 so the change is heard at once.
				Sound.setVolume(this.settings.volume);
				if (this.settings.volume == 0) {
					Sound.stop();
				}
				else {
					Sound.play(0);
				}
				break;
			case 1:
				if (keyCode == '4' || gameAction == Canvas.LEFT) {
					// Wraps around: left from 0 gives 2 and right from 2 gives 0; the cast is
					// needed because byte arithmetic yields an int.
					this.settings.speed = (byte)(this.settings.speed - 1);
					if (this.settings.speed < 0) {
						this.settings.speed = 2;
					}
				}
				if (keyCode == '6' || gameAction == Canvas.RIGHT) {
					this.settings.speed = (byte)(this.settings.speed + 1);
					if (this.settings.speed > 2) {
						this.settings.speed = 0;
					}
				}
				
				// Applied after wrapping, so setSpeed only sees 0, 1 or 2.
				this.settings.setSpeed(this.settings.speed);
				break;
				
			case 2:
				this.settings.vibrate=  !this.settings.vibrate;
				break;
			case 3:
				this.settings.keepPosition= !this.settings.keepPosition;
				break;
			}
		}
		
		if (keyCode == Ui.backKey) {
			// The position is captured before saving so it is stored with the settings.
			if (this.settings.keepPosition) {
				Game.savedMap = Game.currentMap;
				Game.savedPosition = Game.currentPosition;
			}
			
			try {
				Settings.instance.save();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			super.parent.activate();
			return true;
		}
		
		return true;
	}
	
	public final void render(Graphics g, int x, int y) {
		int labelColor = 0x000000;
		int valueColor = 0x000000;
		
		// Compact mode shifts the origin by 51,75 in total, then the labels start there.
		if (this.compact) {
			x += 6;
			y += 25;
			
			Screen.drawPanel(g, x, y, 189, 213);
			Screen.drawPanelBorder(g, x, y, 189, 213);
			
			labelColor = 0x9F7F3F;
			valueColor = 0xFFFFFF;
			
			x += 5;
			y += 15;
			
			Ui.setSoftKeys(g, Ui.okLabel, Ui.backLabel);
			x += 40;
			y += 35;
		}
		else {
			g.setColor(0x3F1F3F);
			g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
			
			MenuScreen.drawHeader(g, x, y);
			Ui.drawTitle(g, 5, x + 201 >> 1, y + 5);
			MenuScreen.drawBody(g, x, y + 24, 3);
			
			// The full-screen origin moves by 52,81 in total, and three row markers are drawn
			// below the first label row.
			x += 40;
			y += 35;
			
			x += 12;
			y += 46;
			
			g.drawImage(Resources.menuIcons[19], x + 1, y + 16, 20);
			g.drawImage(Resources.menuIcons[19], x + 1, y + 36, 20);
			g.drawImage(Resources.menuIcons[19], x + 1, y + 56, 20);
			
			Ui.setSoftKeys(g, null, Ui.backLabel);
		}
		
		// draw labels
		
		int textY = y, textX = x;
		
		byte selected = this.selectedIndex;
		
		g.setColor(selected == 0 ? 0xFFFFFF : labelColor);
		Ui.drawText(g, textX, textY, Resources.menuTexts.get(18), 1);
		g.setColor(valueColor);
		
		// Volume shows one of two common strings; keep position reuses the same pair, while
		// vibration uses its own pair.
		if (this.settings.volume == 0) {
			Ui.drawValue(g, textX + 70, textY, Strings.common.getString(3945).toCharArray(), 0);
		}
		else {
			Ui.drawValue(g, textX + 70, textY, Strings.common.getString(3944).toCharArray(), 0);	
		}
		
		textY += 20;
		g.setColor(selected == 1 ? 0xFFFFFF : labelColor);
		Ui.drawText(g, textX, textY, Resources.menuTexts.get(19), 1);
		g.setColor(valueColor);
		// Speed labels are menu texts 60 to 62.
		Ui.drawValue(g, textX + 70, textY, Resources.menuTexts.get(60 + this.settings.speed), 0);
		
		textY += 20;
		g.setColor(selected == 2 ? 0xFFFFFF : labelColor);
		Ui.drawText(g, textX, textY, Resources.menuTexts.get(20), 1);
		g.setColor(valueColor);
		Ui.drawValue(g, textX + 70, textY, (this.settings.vibrate ? Strings.common.getString(3942) : Strings.common.getString(3943)).toCharArray(), 0);
		
		textY += 20;
		g.setColor(selected == 3 ? 0xFFFFFF : labelColor);
		Ui.drawText(g, textX, textY, Resources.menuTexts.get(21), 1);
		g.setColor(valueColor);
		Ui.drawValue(g, textX + 70, textY, (this.settings.keepPosition ? Strings.common.getString(3944) : Strings.common.getString(3945)).toCharArray(), 0);
		
		// draw the arrows around each value
		
		for (byte row = 0; row < this.itemCount; row++) {
			g.drawImage(Resources.leftArrow, x + 42, y + row * 20, 20);
			g.drawImage(Resources.rightArrow, x + 92, y + row * 20, 20);
		}
	}
}
