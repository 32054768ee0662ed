/*
 * Holds a player's money and up to twenty slots of items. Stackable types share one slot whose
 * count goes up, and every other type fills one slot per piece.
 */
package unnamed;

import java.util.Vector;

public final class Inventory {

	public static final int slotCount = 20;
	
	public int money;
	public Vector items = new Vector();
	
	/**
	 * A stackable type joins a held stack of the same type and variant, or takes one slot; any
	 * other type takes one slot an item. Nothing is added when the slots don't suffice.
	 */
	public final boolean add(Item item, int quantity) {
		if (Item.stackable[item.type]) {
			for (int i = 0; i < this.items.size(); i++) {
				Item held = (Item) this.items.elementAt(i);
				if (held.type == item.type && held.variant == item.variant) {
					held.addCount((byte) quantity);
					return true;
				}
			}
			
			// A new stack needs a free slot, but joining a held stack does not, so joining still
			// works when all twenty slots are full.
			if (this.items.size() >= Inventory.slotCount) {
				return false;
			}
			
			item.count = (byte) quantity;
			this.items.addElement(item);
			return true;
		}
		
		// Example: with 3 slots used, adding 18 needs 21 slots and fails, while 17 fills exactly
		// 20.
		if (this.items.size() + quantity > Inventory.slotCount) {
			return false;
		}
		
		for (int i = 0; i < quantity; i++) {
			// Each slot gets an item rebuilt from the given one's bytes, not the given object
			// itself.
			this.items.addElement(Item.deserialize(item.toBytes()));
		}
		
		return true;
	}
	
	public final void remove(Item item, byte count) {
		item.removeCount(count);
		// Once the count reaches zero or less, the item leaves the list.
		if (item.count <= 0) {
			this.items.removeElement(item);
		}
	}
}
