/*
 * Armor is equipment that also saves its durability, as byte 9 of its byte form.
 */
package unnamed;

public final class Armor extends Equipment {

	public byte durability;
	
	public Armor(byte type, byte variant) {
		super(type, variant);
	}
	
	public final byte[] toBytes() {
		byte[] bytes = super.toBytes();
		bytes[9] = this.durability;
		
		return bytes;
	}
}
