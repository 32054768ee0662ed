/*
 * Reads a text resource and splits it at newlines into char arrays, indexed by line.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 * A UTF-8 text resource, one entry a line.
 */
public final class TextTable {

	private Vector entries = new Vector();
	
	public TextTable(String path) {
		String text = "";
		try {
			// If UTF-8 is unsupported, the text stays empty and the table has no entries.
			text = new String(Resources.loadResource(path), "UTF-8");
		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// Example: "ab\ncd" gives "ab" and "cd"; a final newline adds no empty entry, but a blank
		// line inside the text does.
		for (int start = 0; start < text.length(); ) {
			int end = text.indexOf('\n', start);
			if (end < 0) {
				end = text.length();
			}
			
			this.entries.addElement(Ui.toChars(text.substring(start, end)));
			start = end + 1;
		}
	}
	
	public final char[] get(int index) {
		return (char[]) this.entries.elementAt(index);
	}
	
	public final int size() {
		return this.entries.size();
	}
}
