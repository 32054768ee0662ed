/*
 * One screen class serves four menus, chosen by kind. build fills the rows, handleKey moves the
 * selection, and open activates the next screen with this one as its parent, so back returns here.
 * Kinds 0 and 1 show fixed rows from the menu texts; kind 2 lists every item from Item.loadAll,
 * and kind 3 lists the player's inventory.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game's four menus: the title menu (kind 0), the game menu (1), the buy list (2) and the
 * sell list (3).
 */
public final class MenuScreen extends Screen {
	
	/**
	 * For each kind, its title and the menu text of its first row; the lists name their items.
	 */
	private static final byte[] titles = { 0, 1, 2, 4 };
	/**
	 * Kind 0 shows rows 6 and 7 and kind 1 shows rows 8 to 10, because itemCount is 2 + kind.
	 */
	private static final byte[] firstRows = { 6, 8 };
	
	private byte kind;
	private Vector items;

	public MenuScreen(Screen parent, byte kind) {
		// The 0 passed up is replaced by build.
		super(parent, (byte) 0);
		this.kind = kind;
		this.build();
	}
	
	private final void build() {
		this.items = new Vector();
		if (this.kind == 2) {
			Vector[] lists = Item.loadAll();
			for (int i = 0; i < lists.length; i++) {
				for (int j = 0; j < lists[i].size(); j++) {
					this.items.addElement(lists[i].elementAt(j));
				}
			}
		}
		else if (this.kind == 3) {
			// Only the references are copied, so later inventory changes show only after a
			// rebuild.
			Vector held = Game.getPlayer().inventory.items;
			for (int i = 0; i < held.size(); i++) {
				this.items.addElement(held.elementAt(i));
			}
		}
		
		// Example: kind 1 has 3 rows, while a buy list of 12 items has 12 rows.
		this.itemCount = (byte) (this.kind < 2 ? 2 + this.kind : this.items.size());
		// A rebuild after a sale can shrink the list below the selection, so the selection goes
		// back to the top.
		if (this.selectedIndex >= this.itemCount) {
			this.selectedIndex = 0;
		}
	}
	
	public final boolean handleKey(int gameAction, int keyCode) {
		// With no rows the arrows are not handled, which keeps selectedIndex from becoming -1.
		if (this.itemCount > 0 && this.handleListKeys(gameAction, keyCode)) {
			return true;
		}
		
		if (keyCode == '5' || gameAction == Canvas.FIRE) {
			this.open();
		}
		else if (keyCode == Ui.backKey && this.parent != null) {
			this.parent.activate();
		}
		
		// Every key counts as handled.
		return true;
	}
	
	private final void open() {
		Screen next = null;
		if (this.kind == 0) {
			if (this.selectedIndex == 0) {
				// Title row 0 opens the slot list with the slot data; any other row opens the
				// options, with false from the title.
				next = new SlotScreen(this, Resources.loadResource("/dat/slots"));
			}
			else {
				next = new OptionsScreen(this, false);
			}
		}
		else if (this.kind == 1) {
			// Game menu rows 0 and 1 become kinds 2 and 3, the buy and sell lists; row 2 opens the
			// options with true.
			if (this.selectedIndex == 2) {
				next = new OptionsScreen(this, true);
			}
			else {
				next = new MenuScreen(this, (byte) (2 + this.selectedIndex));
			}
		}
		else if (this.itemCount > 0) {
			// Kind 2 trades as a purchase and kind 3 as a sale; an empty list opens nothing.
			next = new TradeScreen(this, (Item) this.items.elementAt(this.selectedIndex), this.kind == 2);
		}
		
		if (next != null) {
			next.activate();
		}
	}
	
	/**
	 * The sell list is built again when a trade closes, so that sold-out items go.
	 */
	public final void closeDialog(byte type, byte choice) {
		if (this.kind == 3) {
			this.build();
		}
		
		// The base clears the dialog, and for type -1 it activates this menu again.
		super.closeDialog(type, choice);
	}
	
	public final void render(Graphics g, int x, int y) {
		g.setColor(0x3F1F3F);
		g.fillRect(0, 0, MainCanvas.screenWidth, MainCanvas.screenHeight);
		
		MenuScreen.drawHeader(g, x, y);
		Ui.drawTitle(g, MenuScreen.titles[this.kind], MainCanvas.screenWidth >> 1, y + 5);
		MenuScreen.drawBody(g, x, y + 24, 3);
		
		for (int row = 0; row < this.itemCount; row++) {
			g.setColor(row == this.selectedIndex ? 0xFFFFFF : 0x9F7F7F);
			// Rows are 18 pixels apart, starting at y + 34 inside the body, which begins at y +
			// 24.
			char[] text = this.kind < 2 ? Resources.menuTexts.get(MenuScreen.firstRows[this.kind] + row) : ((Item) this.items.elementAt(row)).name;
			Ui.drawText(g, x + 30, y + 34 + row * 18, text, 1);
		}
		
		// The title menu shows no back label, matching that back does nothing there.
		Ui.setSoftKeys(g, Ui.selectLabel, this.parent == null ? null : Ui.backLabel);
	}
	
	public static void drawHeader(Graphics g, int x, int y) {
		g.setColor(0x7F3F1F);
		g.fillRect(x, y, MainCanvas.screenWidth, 24);
	}
	
	/**
	 * The body under the header; the style sets its shade.
	 */
	public static void drawBody(Graphics g, int x, int y, int style) {
		// Each colour channel of 0x1F0F1F is multiplied, so style 3 gives 0x5D2D5D; styles up to 8
		// keep any channel from carrying into the next.
		g.setColor(0x1F0F1F * style);
		// The body has a 4-pixel margin and ends 20 pixels above the bottom, above the soft-key
		// labels at screenHeight - 16.
		g.fillRect(x + 4, y + 4, MainCanvas.screenWidth - 8, MainCanvas.screenHeight - y - 24);
	}
}
