/*
 * Checks item loading, the kind lists, mixing recipes, the byte round trip and inventory stacking
 * against the game's data files. The MIDlet is started once so that the resources are loaded.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class ItemTest {

	@BeforeClass
	public static void start() {
		Midlet.start();
	}
	
	private static Item create(int type, int variant) {
		return Item.create((byte) type, (byte) variant, true, false);
	}
	
	@Test
	public void loadingAnItemReadsItsFields() {
		Item sword = ItemTest.create(0, 1);
		assertTrue(sword instanceof Weapon);
		assertEquals("Long Sword", new String(sword.name));
		assertEquals("A heavy blade.", new String(sword.description));
		assertEquals(480, sword.price);
		// getNameChars gives the type's name, shorter than the item's own name.
		assertEquals("Sword", new String(sword.getNameChars()));
		assertEquals(30, ItemTest.create(10, 0).price);
	}
	
	@Test
	public void loadAllSplitsTheListByKind() {
		Vector[] lists = Item.loadAll();
		// Each row lists, in order, the types that one list from loadAll must hold.
		int[][] types = { { 7, 7, 9, 10 }, { 0, 0, 1, 2 }, { 3 }, { 5 }, { 6 }, { 4 } };
		for (int i = 0; i < types.length; i++) {
			assertEquals(types[i].length, lists[i].size());
			for (int j = 0; j < types[i].length; j++) {
				assertEquals(types[i][j], ((Item) lists[i].elementAt(j)).type);
			}
		}
		
		// The item in list 2 comes already identified.
		assertTrue(((Equipment) lists[2].elementAt(0)).identified);
	}
	
	@Test
	public void mixingFindsTheRecipeInAnyOrder() {
		Item bread = ItemTest.create(7, 0);
		Item cheese = ItemTest.create(7, 1);
		Item apple = ItemTest.create(9, 0);
		assertEquals("Sandwich", new String(Item.findMatch(cheese, null, bread).name));
		assertEquals("Picnic", new String(Item.findMatch(apple, bread, cheese).name));
		assertEquals("Apple Pie", new String(Item.findMatch(apple, apple, null).name));
		// Two apples are needed: one input can't count twice.
		assertNull(Item.findMatch(apple, bread, null));
		// A single input matches no recipe.
		assertNull(Item.findMatch(bread, null, null));
	}
	
	@Test
	public void savedItemsComeBack() {
		Armor vest = (Armor) ItemTest.create(3, 0);
		vest.identified = true;
		vest.grade = 2;
		vest.setStats((byte) 1, (byte) 2, (byte) 3, (byte) 4);
		vest.durability = 9;
		// The copy must come back as Armor, with every Equipment field and the durability byte.
		Armor copy = (Armor) Item.deserialize(vest.toBytes());
		assertEquals(vest.variant, copy.variant);
		assertEquals("Leather Vest", new String(copy.name));
		assertTrue(copy.identified);
		assertEquals(2, copy.grade);
		assertArrayEquals(vest.stats, copy.stats);
		assertEquals(9, copy.durability);
		
		Item apples = ItemTest.create(9, 0);
		apples.count = 7;
		// A count survives the round trip too.
		assertEquals(7, Item.deserialize(apples.toBytes()).count);
	}
	
	@Test
	public void inventoryStacksFillsAndRemoves() {
		Inventory inventory = new Inventory();
		Item apples = ItemTest.create(9, 0);
		assertTrue(inventory.add(apples, 3));
		// A second apple item joins the first stack, so apples holds 3 + 2 = 5.
		assertTrue(inventory.add(ItemTest.create(9, 0), 2));
		assertEquals(1, inventory.items.size());
		assertEquals(5, apples.count);
		
		Item stew = ItemTest.create(10, 0);
		// Stew takes one slot per piece: 1 + 2 = 3 slots.
		assertTrue(inventory.add(stew, 2));
		assertEquals(3, inventory.items.size());
		assertNotSame(stew, inventory.items.elementAt(1));
		// 3 + 18 = 21 slots is more than twenty, while 17 fills exactly 20.
		assertFalse(inventory.add(stew, 18));
		assertTrue(inventory.add(stew, 17));
		// When full, a new kind gets no slot, but one more apple joins its stack, making 6.
		assertFalse(inventory.add(ItemTest.create(7, 0), 1));
		assertTrue(inventory.add(ItemTest.create(9, 0), 1));
		assertEquals(Inventory.slotCount, inventory.items.size());
		
		// 6 - 5 leaves 1; removing that one reaches 0 and drops the stack.
		inventory.remove(apples, (byte) 5);
		assertEquals(1, apples.count);
		inventory.remove(apples, (byte) 1);
		assertFalse(inventory.items.contains(apples));
	}
}
