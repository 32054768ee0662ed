/*
 * Static holder for the shop's text table, which Resources.load fills.
 */
package unnamed;

public final class Texts {

	/**
	 * The shop's texts.
	 */
	public static TextTable shop;
}
