/*
 * A player holds just an inventory, created along with the player.
 */
package unnamed;

public final class Player {

	public Inventory inventory = new Inventory();
}
