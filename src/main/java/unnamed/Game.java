/*
 * Keeps the running game in static fields: the player, the map and position now and as saved, and
 * the shop type. Settings reads and writes the saved pair, and start fills the rest.
 */
package unnamed;

public final class Game {

	public static byte currentMap;
	public static int currentPosition;
	public static byte savedMap;
	public static int savedPosition;
	public static byte shopType;
	
	private static Player player;
	
	public static Player getPlayer() {
		return Game.player;
	}
	
	/**
	 * Starts on map id, whose shop is of the same type, and opens the game menu. The position is
	 * kept only when keep position is on and the saved map is this one.
	 */
	public static void start(boolean newGame, byte id, Object unused) {
		// Without newGame the earlier player keeps its money and items; a new game starts with
		// 1000 money.
		if (newGame) {
			Game.player = new Player();
			Game.player.inventory.money = 1000;
		}
		
		Game.currentMap = id;
		Game.shopType = id;
		// Example: keep position on and map 8 saved at 5 gives position 5 when starting map 8, but
		// 0 when starting map 6.
		Game.currentPosition = Settings.instance.keepPosition && Game.savedMap == id ? Game.savedPosition : 0;
		
		new MenuScreen(Main.title, (byte) 1).activate();
	}
}
