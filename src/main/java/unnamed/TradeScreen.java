/*
 * Confirms buying or selling one item with a chosen quantity. Fire opens a type 2 confirmation
 * dialog, and closeDialog completes the trade when the first choice is picked. For buying, it
 * checks money, then inventory space, then takes the money. For selling, it removes the items and
 * pays a fifth of their price. adjustQuantity and render share one condition that decides whether
 * the quantity can be changed.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class TradeScreen extends Screen {
	
	private Item item;
	private byte quantity;
	private boolean buying;

	/**
	 * When buying, item is a template that closeDialog copies; when selling, it is the held item
	 * itself.
	 */
	public TradeScreen(Screen parent, Item item, boolean buying) {
		super(parent, (byte)0);
		
		this.item = item;
		this.quantity = 1;
		this.buying = buying;
	}
	
	public final boolean handleKey(int gameAction, int keyCode) {
		if (handleCommonKeys(gameAction, keyCode)) {
			return true;
		}
		
		if (handleSideKeys(gameAction, keyCode)) {
			return true;
		}
		
		if (keyCode == '5' || gameAction == Canvas.FIRE) {
			if (this.buying) {
				Object[] lines = new Object[] { Texts.shop.get(7) };
				// Adds shop text 26 when the item type does not fit the current shop: types 0, 2
				// and 1 belong to shops 6, 7 and 8, and type 3 to shop 8; && binds tighter than
				// ||, so each pair is one test.
				if ((this.item.type == 0 && Game.shopType != 6) || 
						this.item.type == 2 && Game.shopType != 7 ||
						this.item.type == 1 && Game.shopType != 8 ||
						this.item.type == 3 && Game.shopType != 8) {
					lines = new Object[] { Texts.shop.get(26), Texts.shop.get(7) };
				}
				
				showDialog((byte) 2, (byte) 2, lines);
			}
			else {
				showDialog((byte) 2, (byte) 2, new Object[] { Texts.shop.get(23) });
			}
				
			return true;
		}
		
		if (keyCode == Ui.backKey) {
			super.parent.activate();
			return true;
		}
		
		return true;
	}
	
	public final void closeDialog(byte type, byte choice) {
		super.closeDialog(type, choice);
		
		Player player = Game.getPlayer();
		
		// Type 2 with choice 0 confirms the trade; type 1 also closes the parent.
		if (type == 2 && choice == 0) {
			if (this.buying) {
				// A fresh copy, marked identified, is added, so the price comes from its loaded
				// data; e.g. price 50 at quantity 3 costs 150.
				Item item = Item.create(this.item.type, this.item.variant, true, false);
				if (item instanceof Equipment)
					((Equipment)item).identified = true;
				int totalPrice = item.price * this.quantity;
				
				// Money is checked before adding and taken only after the add succeeds, so a
				// failure leaves both money and inventory unchanged.
				if (player.inventory.money < totalPrice) {
					showMessage(new Object[] { Texts.shop.get(8) });
					return;
				}
				
				if (!player.inventory.add(item, this.quantity)) {
					showMessage(new Object[] { Texts.shop.get(9), Texts.shop.get(10) });
					return;
				}
				
				player.inventory.money -= totalPrice;
				showMessage(new Object[] { Texts.shop.get(11), Texts.shop.get(12) });
			}
			else {
				player.inventory.remove(this.item, this.quantity);
				// Selling pays a fifth, rounded down: a price of 12 and a quantity of 3 gives 36 /
				// 5 = 7.
				player.inventory.money += this.item.price * this.quantity / 5;
				showMessage(new Object[] { this.item.name, Texts.shop.get(24) });
			}
		}
		else if (type == 1) {
			super.parent.closeDialog((byte) -1, (byte) -1);
		}
	}
	
	/**
	 * Side 4 raises and side 3 lowers the quantity. Buying runs 1–99 and wraps at both ends (99 to
	 * 1, 1 to 99). Selling is capped at the stack size with no wrap.
	 */
	public final void adjustQuantity(byte side) {
		if ((this.buying && Item.sellable[this.item.type]) || (!this.buying && this.item.count > 1)) {
			if (side == 4 && this.quantity < (this.buying ? 99 : this.item.count)) {
				this.quantity++;
			}
			else if (side == 4 && this.buying && this.quantity == 99) {
				this.quantity = 1;
			}
			else if (side == 3 && this.quantity > 1) {
				this.quantity--;
			}
			else if (side == 3 && this.buying && this.quantity == 1) {
				this.quantity = 99;
			}
		}
	}

	public final void render(Graphics graphics, int x, int y) {
		Ui.drawBackground(graphics);
		
		if (this.buying) {
			Ui.setSoftKeys(graphics, Ui.buyLabel, Ui.backLabel);
		}
		else {
			Ui.setSoftKeys(graphics, Ui.sellLabel, Ui.backLabel);
		}
		
		x += 3;
		y += 20;

		Screen.drawPanel(graphics, x, y, -195, 29);
		Screen.drawPanelBorder(graphics, x, y, -195, 29);
		Screen.drawPanel(graphics, x, y + 31, -195, 67);
		Screen.drawPanelBorder(graphics, x, y + 31, -195, 67);

		x += 15;
		
		graphics.setColor(0xDFBF7F);
		Ui.drawText(graphics, x + 8, y + 7, Texts.shop.get(13), 1);
		Screen.drawMoney(graphics, x + 102, y + 11, Game.getPlayer().inventory.money);

		graphics.setColor(0xFFFFFF);
		
		// Same condition as adjustQuantity, so the arrows appear only when the quantity can
		// change.
		if ((this.buying && Item.sellable[this.item.type]) || (!this.buying && this.item.count > 1)) {
			if (this.buying) {
				Ui.drawText(graphics, x + 6, y + 38, Texts.shop.get(14), 1);
			}
			else {
				Ui.drawText(graphics, x + 6, y + 38, Texts.shop.get(25), 1);
			}
			
			graphics.drawImage(Resources.leftArrow, x + 32, y + 65, 20);
			MainCanvas.drawNumber(graphics, this.quantity, x + 68, y + 65, Graphics.RIGHT);
			graphics.drawImage(Resources.rightArrow, x + 77, y + 65, 20);
		}
		else {
			Ui.drawText(graphics, x + 6, y + 38, Texts.shop.get(15), 1);
		}
		
		// Item icons are indexed by type code.
		graphics.drawImage(Resources.itemIcons[this.item.type], x + 45, y + 57, 20);
		
		if (this.buying) {
			Screen.drawMoney(graphics, x + 77, y + 85, this.quantity * this.item.price);
		}
		else {
			// This must match the one-fifth payout in closeDialog.
			Screen.drawMoney(graphics, x + 77, y + 85, this.quantity * this.item.price / 5);
		}
	}
}
