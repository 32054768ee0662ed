/*
 * Builds items from a type code and a byte record, and groups the item catalogue into lists.
 * create and readItem use the same type switch to pick Weapon (types 0–2), Armor (3), Equipment
 * (4–6) or a plain Item. They then fill the name, description and price through readFields.
 * loadAll walks the item list resource, and findMatch scans the mix table for a recipe.
 * deserialize restores an item from the 10-byte layout that toBytes starts.
 */
package unnamed;

import java.util.Vector;

public class Item {

	public static TextTable nameTable;
	
	/**
	 * Indexed by type code (24 entries, types 0–23); TradeScreen lets the player choose a quantity
	 * when buying only if this is true for the item's type.
	 */
	public static final boolean sellable[] = {
		false, false, false, false, false, false, false, 
		true, true, true, true, true, true, true, true, 
		true, true, true, false, false, false, false, 
		true, true
	};
	
	/**
	 * Indexed by type code like sellable, one entry per type 0–23.
	 */
	public static final boolean stackable[] = {
		false, false, false, false, false, false, false, 
		true, false, true, false, false, true, true, 
		true, true, true, false, false, false, false, 
		false, false, false
	};
	
	public byte type;
	public byte variant;
	/**
	 * Stack size, a signed byte; the constructor, create and deserialize set it.
	 */
	public byte count;
	
	public char[] name;
	public char[] description;
	public int price;
	
	public Item(byte type, byte variant) {
		this.type = type;
		this.variant = variant;
		this.count = 1;
	}
	
	/**
	 * The field data starts at offset 1 of the loaded record, so its first byte is skipped.
	 */
	public final void load(boolean special) {
		byte[] bytes = Resources.loadItemData(this.type, this.variant);
		this.readFields(special, bytes, 1);
	}
	
	/**
	 * Reads name, then description, then price, in that order, and returns the offset just past
	 * the price so a caller can keep parsing.
	 */
	public int readFields(boolean special, byte[] bytes, int offset) {
		offset += this.readName(bytes, offset);
		offset += this.readDescription(bytes, offset);
		offset += this.readPrice(bytes, offset);
		
		return offset;
	}
	
	/**
	 * Reads one size byte, then decodes that many bytes with the platform default charset; it
	 * returns the bytes used, e.g. size 5 returns 6.
	 */
	public final int readName(byte[] bytes, int offset) {
		byte size = bytes[offset++];
		this.name = Ui.toChars(new String(bytes, offset, size));
		
		return 1 + size;
	}
	
	public final int readDescription(byte[] bytes, int offset) {
		byte size = bytes[offset++];
		this.description = Ui.toChars(new String(bytes, offset, size));
		
		return 1 + size;
	}
	
	/**
	 * Little-endian 4-byte value, e.g. bytes 0x10 0x27 0x00 0x00 give 0x2710 = 10000; it is added
	 * into price, which is 0 on a freshly constructed item.
	 */
	public final int readPrice(byte[] bytes, int offset) {
		this.price += (bytes[offset + 3] & 0xff) * 0x01000000;
		this.price += (bytes[offset + 2] & 0xff) * 0x00010000;
		this.price += (bytes[offset + 1] & 0xff) * 0x00000100;
		this.price += bytes[offset + 0] & 0xff;
		return 4;
	}
	
	/**
	 * The first three bytes of a 10-byte record that deserialize reads; bytes 3–9 carry Equipment
	 * and Armor fields and stay zero here.
	 */
	public byte[] toBytes() {
		byte[] bytes = new byte[10];
		bytes[0] = this.type;
		bytes[1] = this.variant;
		bytes[2] = this.count;
		
		return bytes;
	}
	
	public final void addCount(byte count) {
		this.count += count;
	}
	
	public final void removeCount(byte count) {
		this.count -= count;
	}

	public final char[] getNameChars() {
		return Item.nameTable.get(this.type);
	}
	
	/**
	 * True for types 7, 8, 9 and 10.
	 */
	public final boolean isFood() {
		if (this.type != 10 && this.type != 7 && this.type != 8 && this.type != 9) {
			return false;
		}
		
		return true;
	}
	
	
	/**
	 * True for types 18 through 21.
	 */
	public final boolean isSpecial() {
		if (this.type != 18 && this.type != 19 && this.type != 20 && this.type != 21) {
			return false;
		}
		
		return true;
	}
	
	public final static Item create(byte type, byte variant, boolean load, boolean special) {
		Item item = null;
		
		switch (type) {
		case 0:
		case 1:
		case 2:
			item = new Weapon(type, variant);
			break;
		case 3:
			item = new Armor(type, variant);
			break;
		case 4:
		case 5:
		case 6:
			item = new Equipment(type, variant);
			break;
		default:
			item = new Item(type, variant);
			break;
		}
		
		if (load) {
			item.load(special);
		}
		
		// Resets the stack to 1 after loading, whatever the loaded data holds.
		item.count = 1;
		
		return item;
	}
	
	/**
	 * Takes type and variant from the two bytes at offset and parses the fields from the bytes
	 * right after them; it does not report how many bytes it used, so callers must know the record
	 * length.
	 */
	public final static Item readItem(byte[] bytes, int offset, boolean load, boolean special) {
		Item item = null;
		byte type = bytes[offset++];
		byte variant = bytes[offset++];
		
		switch (type) {
		case 0:
		case 1:
		case 2:
			item = new Weapon(type, variant);
			break;
		case 3:
			item = new Armor(type, variant);
			break;
		case 4:
		case 5:
		case 6:
			item = new Equipment(type, variant);
			break;
		default:
			item = new Item(type, variant);
			break;
		}
		
		if (load) {
			item.readFields(special, bytes, offset);
		}
		
		return item;
	}
	
	/**
	 * Layout: 0 type, 1 variant, 2 count, 3 identified (1 means true), 4 grade, 5–8 stats for
	 * Equipment, 9 durability for Armor.
	 */
	public final static Item deserialize(byte[] bytes) {
		Item item = Item.create(bytes[0], bytes[1], true, true);
		item.count = bytes[2];
		if (item instanceof Equipment) {
			((Equipment)item).identified = bytes[3] == 1;
			((Equipment)item).grade = bytes[4];
			((Equipment)item).setStats(bytes[5], bytes[6], bytes[7], bytes[8]);
		}
		
		if (item instanceof Armor) {
			((Armor)item).durability = bytes[9];
		}
		
		return item;
	}
	
	/**
	 * Vector slots by type: 7, 9, 10 go to 0; 0–2 to 1; 3 to 2; 5 to 3; 6 to 4; 4 to 5. Any other
	 * type is parsed and then dropped.
	 */
	public final static Vector[] loadAll() {
		Vector[] vectors = new Vector[6];
		for (int i = 0; i < 6; i++) {
			vectors[i] = new Vector();
		}
		
		byte[] bytes = Resources.loadItemList();
		for (int offset = 0; offset < bytes.length; ) {
			byte size = bytes[offset++];
			Item item = Item.readItem(bytes, offset, true, false);
			// Each record is a size byte followed by size bytes, so the offset moves by the
			// declared size, not by what readItem read.
			offset += size;
			
			switch (item.type) {
			case 0:
			case 1:
			case 2:
				((Equipment)item).identified = true;
				vectors[1].addElement(item);
				break;
			case 3:
				((Equipment)item).identified = true;
				vectors[2].addElement(item);
				break;
			case 4:
				((Equipment)item).identified = true;
				vectors[5].addElement(item);
				break;
			case 5:
				((Equipment)item).identified = true;
				vectors[3].addElement(item);
				break;
			case 6:
				((Equipment)item).identified = true;
				vectors[4].addElement(item);
				break;
				
			case 7:
			case 9:
			case 10:
				vectors[0].addElement(item);
				break;
			}
		}
		
		// The lists are fixed after loading, so spare capacity is released.
		for (int i = 0; i < 6; i++) {
			vectors[i].trimToSize();
		}
		
		return vectors;
	}
	
	/**
	 * Counts the non-null inputs so that a recipe needs exactly that many ingredients; an extra
	 * input rejects an otherwise matching recipe.
	 */
	public final static Item findMatch(Item first, Item second, Item third) {
		int count = 0;
		if (first != null) {
			count++;
		}
		
		if (second != null) {
			count++;
		}
		
		if (third != null) {
			count++;
		}
		
		byte[] data = Resources.loadResource("/itm/mixtbl");
		// Each record: ingredient count, a type/variant pair per ingredient, then a result
		// type/variant pair; e.g. 2,A,B,R with inputs A and B yields a new R.
		for (int offset = 0; offset < data.length; ) {
			// A fresh copy per recipe, since matching clears entries in it.
			Item[] inputs = new Item[] { first, second, third };
			byte ingredientCount = data[offset++];
			boolean match = true;
			
			for (int i = 0; i < ingredientCount; i++) {
				byte ingredientType = data[offset++];
				byte ingredientVariant = data[offset++];
				boolean found = false;
				
				for (int j = 0; j < 3; j++) {
					if (inputs[j] != null && (inputs[j].type == ingredientType && inputs[j].variant == ingredientVariant)) {
						found = true;
						// Clearing the matched input means an ingredient listed twice needs two
						// matching inputs.
						inputs[j] = null;
						break;
					}
				}
				
				if (!found) {
					match = false;
				}
			}
			
			// The result is read even on a mismatch so the offset lands on the next record.
			byte resultType = data[offset++];
			byte resultVariant = data[offset++];
			
			if (ingredientCount != count) {
				match = false;
			}

			if (match) {
				return Item.create(resultType, resultVariant, true, true);
			}
		}
		
		return null;
	}
}
