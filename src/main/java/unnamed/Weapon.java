/*
 * A weapon is equipment with nothing of its own, so it uses Equipment's byte form unchanged.
 */
package unnamed;

public final class Weapon extends Equipment {

	public Weapon(byte type, byte variant) {
		super(type, variant);
	}
}
