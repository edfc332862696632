package iLog.YAM;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Wraps one MediaPlayer built from a raw resource; a new instance is needed for each fresh
 * playback, and Release frees the old one.
 */
public class MyPlayer {
	Context _context;
	private MediaPlayer _player;
	int currentPosition = 0;
	int duration = 0;
	int to = 0;
	int from = 0;
	boolean released = false;
	int _resID = 0;
	boolean started = false;

	public MyPlayer(Context context, int resId, int xto, int xfrom) {
		to = xto;
		from = xfrom;
		_context = context;
		_resID = resId;
		_player = MediaPlayer.create(_context, _resID);
	}

	/**
	 * A call while already playing does nothing, so it never restarts the track; the duration is
	 * read only after starting.
	 */
	public void start() {
		boolean snew = true;
		if (_player != null) {
			if (_player.isPlaying()) {
				snew = false;
			}
		}
		if (snew) {
			released = false;
			_player.start();
			duration = _player.getDuration();
			Log.i("IN_START", "Dur:" + duration);
		}
	}

	public MediaPlayer getPlayer() {
		return _player;
	}

	public void Release() {
		released = true;
		_player.release();
	}

	public void gotoPosition(int pos) {
		_player.seekTo(pos);
	}

	public boolean isPlaying() {
		// A released MediaPlayer may no longer be asked.
		return !released && _player.isPlaying();
	}

	public void stopPlayer() {
		// Errors from stop() are swallowed, so callers may call this in any player state.
		try {
			if (_player.isPlaying()) {
				_player.stop();
			}
		} catch (Throwable t) {

		}
	}

}
