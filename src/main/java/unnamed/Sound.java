/*
 * Plays one looping MIDI track at a time through the media API. The volume is kept so that a new
 * track starts at the last level.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.control.VolumeControl;

public final class Sound {

	public static final int defaultVolume = 80;
	
	private static int volume = Sound.defaultVolume;
	
	/**
	 * Named in full: unnamed.Player is the game's player.
	 */
	private static javax.microedition.media.Player player;
	
	/**
	 * Sets the level of what plays now and of what plays next.
	 */
	public static void setVolume(int volume) {
		Sound.volume = volume;
		// With nothing playing, the level is only stored for play to apply.
		if (Sound.player != null) {
			Sound.applyVolume();
		}
	}
	
	private static void applyVolume() {
		// When no volume control is returned, the level is skipped.
		VolumeControl control = (VolumeControl) Sound.player.getControl("VolumeControl");
		if (control != null) {
			control.setLevel(Sound.volume);
		}
	}
	
	/**
	 * Loops /snd/(track).mid; a media error is printed, not thrown.
	 */
	public static void play(int track) {
		// The old player is closed first, so two tracks never overlap.
		Sound.stop();
		try {
			Sound.player = Manager.createPlayer(Sound.class.getResourceAsStream("/snd/" + track + ".mid"), "audio/midi");
			// -1 loops without end.
			Sound.player.setLoopCount(-1);
			// Realizing the player first makes its volume control available before start.
			Sound.player.realize();
			Sound.applyVolume();
			Sound.player.start();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void stop() {
		if (Sound.player != null) {
			Sound.player.close();
			Sound.player = null;
		}
	}
}
