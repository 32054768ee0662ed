/*
 * Equipment adds an identified flag, a grade and four stat bytes to an item, and writes them into
 * the item's byte form after the base fields.
 */
package unnamed;

public class Equipment extends Item {

	public boolean identified;
	public byte grade;
	public byte[] stats = new byte[4];
	
	public Equipment(byte type, byte variant) {
		super(type, variant);
	}
	
	public final void setStats(byte stat, byte stat2, byte stat3, byte stat4) {
		this.stats = new byte[] { stat, stat2, stat3, stat4 };
	}
	
	public byte[] toBytes() {
		byte[] bytes = super.toBytes();
		// Bytes 3 to 8 follow the base fields: the flag as 1 or 0, the grade, then the four stats.
		bytes[3] = (byte) (this.identified ? 1 : 0);
		bytes[4] = this.grade;
		System.arraycopy(this.stats, 0, bytes, 5, 4);
		
		return bytes;
	}
}
