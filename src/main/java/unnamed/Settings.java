/*
 * Holds the player's options in one shared instance and stores them, together with the saved map
 * and position, in a record store. load runs at start: it replaces the instance and pushes volume
 * and speed into Sound and MainCanvas. save writes the fields in the same order that load reads
 * them.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class Settings {

	public static Settings instance;
	
	public int volume = Sound.defaultVolume;
	public byte speed = 1;
	public boolean vibrate;
	public boolean keepPosition;
	
	/**
	 * Speed 0 to 2 sets the canvas pace, from slow to fast.
	 */
	public final void setSpeed(byte speed) {
		this.speed = speed;
		// Example: speed 0 gives 150 ms, 1 gives 100 (the canvas default) and 2 gives 50.
		MainCanvas.delay = 150 - speed * 50;
	}
	
	/**
	 * Writes the settings, with the saved map and position, as the one record of "settings".
	 */
	public final void save() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The field order here must match load: int, byte, two booleans, byte, int.
		out.writeInt(this.volume);
		out.writeByte(this.speed);
		out.writeBoolean(this.vibrate);
		out.writeBoolean(this.keepPosition);
		out.writeByte(Game.savedMap);
		out.writeInt(Game.savedPosition);
		byte[] record = bytes.toByteArray();
		
		RecordStore store = RecordStore.openRecordStore("settings", true);
		// The first save adds record 1 and later saves overwrite it, so the store keeps a single
		// record.
		if (store.getNumRecords() == 0) {
			store.addRecord(record, 0, record.length);
		}
		else {
			store.setRecord(1, record, 0, record.length);
		}
		
		store.closeRecordStore();
	}
	
	/**
	 * Reads the saved settings back, or keeps the defaults when none are saved, and applies them.
	 */
	public static void load() {
		Settings settings = new Settings();
		try {
			// true creates the store when it is absent.
			RecordStore store = RecordStore.openRecordStore("settings", true);
			if (store.getNumRecords() > 0) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				settings.volume = in.readInt();
				settings.speed = in.readByte();
				settings.vibrate = in.readBoolean();
				settings.keepPosition = in.readBoolean();
				Game.savedMap = in.readByte();
				Game.savedPosition = in.readInt();
			}
			
			store.closeRecordStore();
		}
		catch (Exception e) {
			// On a failure, the fields read so far stay and the rest keep their defaults.
			e.printStackTrace();
		}
		
		// The instance is set whether or not reading worked.
		Settings.instance = settings;
		Sound.setVolume(settings.volume);
		// setSpeed also writes MainCanvas.delay, which assigning speed directly would skip.
		settings.setSpeed(settings.speed);
	}
}
