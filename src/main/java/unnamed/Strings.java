/*
 * Maps numeric ids to the lines of a text table, so a text is fetched by id rather than by line
 * position.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Texts stored under numeric ids, a line each: the id, a space and the text.
 */
public final class Strings {

	public static Strings common;
	
	private Hashtable table = new Hashtable();
	
	public Strings(String path) {
		TextTable lines = new TextTable(path);
		for (int i = 0; i < lines.size(); i++) {
			String line = new String(lines.get(i));
			int space = line.indexOf(' ');
			// Example: the line "12 Hello" maps 12 to "Hello".
			this.table.put(new Integer(Integer.parseInt(line.substring(0, space))), line.substring(space + 1));
		}
	}
	
	public final String getString(int id) {
		// An unknown id gives null.
		return (String) this.table.get(new Integer(id));
	}
}
