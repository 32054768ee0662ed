/*
 * Static store for everything read from the JAR at start: images cut from frame strips, text
 * tables, and the soft-key labels taken from the menu texts. load must run before any screen
 * renders, because renders read these fields. Item data is read on demand from the /itm files, by
 * type and variant.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

public final class Resources {

	public static Image[] menuIcons;
	public static Image[] itemIcons;
	public static Image[] slotImages;
	public static Image leftArrow;
	public static Image rightArrow;
	public static Image rateIcon;
	
	public static TextTable menuTexts;
	public static TextTable slotNames;
	
	/**
	 * Loads the images and texts once, at start.
	 */
	public static void load() {
		Resources.menuIcons = Resources.loadFrames("/img/menu.png");
		Resources.itemIcons = Resources.loadFrames("/img/items.png");
		Resources.slotImages = Resources.loadFrames("/img/slots.png");
		Image[] marks = Resources.loadFrames("/img/marks.png");
		// The marks strip holds at least three frames, in the order left arrow, right arrow, rate
		// icon.
		Resources.leftArrow = marks[0];
		Resources.rightArrow = marks[1];
		Resources.rateIcon = marks[2];
		
		Resources.menuTexts = new TextTable("/txt/menu");
		Resources.slotNames = new TextTable("/txt/slots");
		// load also fills the text fields of Item, Texts, Strings and Ui, so those classes are
		// ready only after it runs.
		Item.nameTable = new TextTable("/txt/types");
		Texts.shop = new TextTable("/txt/shop");
		Strings.common = new Strings("/txt/common");
		
		Ui.okLabel = Resources.menuTexts.get(13);
		Ui.backLabel = Resources.menuTexts.get(14);
		Ui.selectLabel = Resources.menuTexts.get(15);
		Ui.buyLabel = Resources.menuTexts.get(16);
		Ui.sellLabel = Resources.menuTexts.get(17);
		Ui.rateLabel = Resources.menuTexts.get(22);
	}
	
	/**
	 * A strip of square frames, as wide as it is high each, cut apart.
	 */
	private static Image[] loadFrames(String path) {
		byte[] bytes = Resources.loadResource(path);
		Image strip = Image.createImage(bytes, 0, bytes.length);
		// Example: a 64 by 16 strip gives four 16-pixel frames; any leftover width narrower than
		// one frame is dropped.
		int size = strip.getHeight();
		Image[] frames = new Image[strip.getWidth() / size];
		for (int i = 0; i < frames.length; i++) {
			// Transform 0 copies each region without rotating it.
			frames[i] = Image.createImage(strip, i * size, 0, size, size, 0);
		}
		
		return frames;
	}
	
	public static byte[] loadResource(String path) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			InputStream in = Resources.class.getResourceAsStream(path);
			byte[] buffer = new byte[1024];
			// Reads 1 KB at a time until read returns -1 at the end of the stream.
			for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
				bytes.write(buffer, 0, read);
			}
			
			in.close();
		}
		catch (IOException e) {
			// On a read error, the bytes gathered so far are still returned.
			e.printStackTrace();
		}
		
		return bytes.toByteArray();
	}
	
	public static byte[] loadItemList() {
		return Resources.loadResource("/itm/list");
	}
	
	/**
	 * The variant-th record of /itm/(type), its size byte first.
	 */
	public static byte[] loadItemData(byte type, byte variant) {
		byte[] bytes = Resources.loadResource("/itm/" + type);
		int offset = 0;
		for (int i = 0; i < variant; i++) {
			// Each record is one length byte followed by that many data bytes, so skipping a
			// record moves 1 + length; & 0xff reads the length as 0 to 255. Example: lengths 3
			// then 5 put variant 2 at offset 4 + 6 = 10.
			offset += 1 + (bytes[offset] & 0xff);
		}
		
		// The copy keeps the length byte at index 0.
		byte[] record = new byte[1 + (bytes[offset] & 0xff)];
		System.arraycopy(bytes, offset, record, 0, record.length);
		
		return record;
	}
}
