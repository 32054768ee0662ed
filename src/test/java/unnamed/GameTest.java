/*
 * Drives the game through the emulator with key presses and checks where each press leads, what
 * buying and selling do to money and items, and that options are saved. All tests share one
 * running MIDlet and its static state, so each begins with Midlet.start or newGame, and a test
 * that sets keepPosition resets it.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.Midlet.*;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class GameTest {

	@Test
	public void everyScreenOpensFromTheMenusAndBackLeads() {
		Midlet.start();
		assertTrue(press(FIRE) instanceof SlotScreen);
		assertSame(Main.title, press(BACK));
		assertTrue(press(DOWN, FIRE) instanceof OptionsScreen);
		assertSame(Main.title, press(BACK));
		
		// Up returns the title to row 0; fire opens the slots, and a second fire starts the first
		// slot's game menu.
		Screen game = press(UP, FIRE, FIRE);
		assertSame(Main.title, game.parent);
		Screen buyList = press(FIRE);
		// Twelve rows: the six lists from Item.loadAll hold 4, 4, 1, 1, 1 and 1 items.
		assertEquals(12, buyList.itemCount);
		assertTrue(press(FIRE) instanceof TradeScreen);
		assertSame(buyList, press(BACK));
		assertSame(game, press(BACK));
		
		// Down from row 0 of the game menu picks row 1, the sell list.
		Screen sellList = press(DOWN, FIRE);
		assertEquals(0, sellList.itemCount);
		// With no rows, fire opens nothing and down is ignored.
		assertSame(sellList, press(FIRE, DOWN));
		assertSame(game, press(BACK));
		assertTrue(press(DOWN, FIRE) instanceof OptionsScreen);
		assertSame(game, press(BACK));
		assertSame(Main.title, press(BACK));
	}
	
	@Test
	public void slotListStartsTheChosenSlot() {
		Midlet.start();
		// Three downs on the slot list wrap back to row 0, so it has three rows; up then wraps to
		// row 2.
		Screen slots = press(FIRE, DOWN, DOWN, DOWN);
		assertEquals(0, slots.selectedIndex);
		press(UP);
		assertEquals(2, slots.selectedIndex);
		
		Settings.instance.keepPosition = true;
		Game.savedMap = 8;
		Game.savedPosition = 5;
		// Slot 2 starts map 8; the saved map is also 8 and keepPosition is on, so position 5 is
		// kept.
		press(FIRE);
		assertEquals(8, Game.currentMap);
		assertEquals(8, Game.shopType);
		assertEquals(5, Game.currentPosition);
		
		// The first slot is map 6, not the saved 8, so the position resets.
		Midlet.newGame();
		assertEquals(0, Game.currentPosition);
		Settings.instance.keepPosition = false;
	}
	
	@Test
	public void buyingTakesPriceTimesQuantity() {
		Midlet.newGame();
		Inventory inventory = Game.getPlayer().inventory;
		// Cheese, 8 a piece: left wraps 1 to 99, right wraps 99 to 1.
		Screen trade = press(FIRE, DOWN, FIRE, LEFT, RIGHT, RIGHT, RIGHT, FIRE);
		assertEquals(1, trade.dialogLines.length);
		press(FIRE);
		// Three at 8 each: 1000 - 24 = 976.
		assertEquals(1000 - 24, inventory.money);
		assertEquals(3, ((Item) inventory.items.elementAt(0)).count);
		assertTrue(press(FIRE) instanceof MenuScreen);
	}
	
	@Test
	public void buyingRefusesAndChangesNothing() {
		Midlet.newGame();
		Inventory inventory = Game.getPlayer().inventory;
		// The spear, type 1, belongs to shop 8, not to this shop 6.
		Screen trade = press(FIRE, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, FIRE, FIRE);
		assertArrayEquals(new Object[] { Texts.shop.get(26), Texts.shop.get(7) }, trade.dialogLines);
		// Down then fire answers with the second choice, which closes the dialog.
		press(DOWN, FIRE);
		assertNull(trade.dialogLines);
		
		inventory.money = 299;
		// With only 299 money the purchase is refused and the money stays.
		press(RIGHT, FIRE, FIRE);
		assertSame(Texts.shop.get(8), trade.dialogLines[0]);
		assertEquals(299, inventory.money);
		
		inventory.money = 1000;
		// Type 10 takes a slot per item, so this loop fills all twenty slots.
		while (inventory.items.size() < Inventory.slotCount) {
			inventory.items.addElement(new Item((byte) 10, (byte) 0));
		}
		
		trade = press(FIRE, FIRE, FIRE, FIRE);
		assertSame(Texts.shop.get(9), trade.dialogLines[0]);
		assertEquals(1000, inventory.money);
		assertEquals(Inventory.slotCount, inventory.items.size());
	}
	
	@Test
	public void sellingPaysAFifthAndEmptiesTheList() {
		Midlet.newGame();
		Inventory inventory = Game.getPlayer().inventory;
		Item apples = Item.create((byte) 9, (byte) 0, true, false);
		inventory.add(apples, 5);
		inventory.money = 0;
		
		Screen sellList = press(DOWN, FIRE);
		Screen trade = press(FIRE, LEFT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, RIGHT, LEFT, LEFT, FIRE);
		assertSame(Texts.shop.get(23), trade.dialogLines[0]);
		press(FIRE);
		// The sum multiplies before dividing: 3 * 12 = 36, and 36 / 5 = 7 in integer arithmetic.
		assertEquals(3 * 12 / 5, inventory.money);
		assertEquals(2, apples.count);
		assertSame(sellList, press(FIRE));
		// The list was rebuilt when the trade closed and still shows the two apples left.
		assertEquals(1, sellList.itemCount);
		
		press(FIRE, RIGHT, FIRE, FIRE, FIRE);
		// Selling the last two adds 24 / 5 = 4, making 11, and the emptied slot leaves the list.
		assertEquals(7 + 2 * 12 / 5, inventory.money);
		assertTrue(inventory.items.isEmpty());
		assertEquals(0, sellList.itemCount);
	}
	
	@Test
	public void optionsChangeAndAreSaved() throws Exception {
		Midlet.start();
		Settings settings = Settings.instance;
		settings.volume = 0;
		settings.setSpeed((byte) 1);
		settings.vibrate = false;
		settings.keepPosition = false;
		Game.currentMap = 7;
		Game.currentPosition = 3;
		
		// Title row 1 opens the options; left on the first row takes the volume from 0 to the
		// default.
		press(DOWN, FIRE, LEFT);
		assertEquals(Sound.defaultVolume, settings.volume);
		// Speed wraps both ways: from 1, two lefts go to 0 then 2, and right from 2 goes back to
		// 0, which sets the delay to 150.
		press(DOWN, LEFT, LEFT);
		assertEquals(2, settings.speed);
		press(RIGHT);
		assertEquals(0, settings.speed);
		assertEquals(150, MainCanvas.delay);
		// Toggling vibrate and keepPosition and then pressing back saves, copying the current map
		// 7 and position 3 into the saved ones.
		press(DOWN, RIGHT, DOWN, LEFT, BACK);
		assertEquals(7, Game.savedMap);
		assertEquals(3, Game.savedPosition);
		
		RecordStore store = RecordStore.openRecordStore("settings", false);
		assertEquals(1, store.getNumRecords());
		store.closeRecordStore();
		// load builds a new instance, so matching values show they came from the record.
		Settings.load();
		assertNotSame(settings, Settings.instance);
		assertEquals(Sound.defaultVolume, Settings.instance.volume);
		assertEquals(0, Settings.instance.speed);
		assertTrue(Settings.instance.vibrate);
		assertTrue(Settings.instance.keepPosition);
		// Reset so that later tests start without a kept position.
		Settings.instance.keepPosition = false;
	}
}
