/*
 * Holds the play queue together with a copy of the songs it was built from, so the queue can later
 * be rebuilt in another order.
 */
package unnamed;

import com.lornelio.music.models.Song;

import java.util.ArrayList;
import java.util.List;

public class PlaylistQueue {
	private static final String tag = PlaylistQueue.class.getSimpleName();
	
	private List<Song> queue = new ArrayList<Song>();
	private List<Song> originalSongs = new ArrayList<Song>();
	
	public void applyPlayOrder(SongPlayer.PlayOrder order, List<Song> songs) {
		copyToOriginal(songs);
		
		switch (order) {
		case order:
			queue = songs;
			break;
			
		case repeat:
			queue = songs;
			break;			
			
		case random:
			queue = shuffleCopy(songs);
			break;
			
		default:
			break;
		}
	}

	public List<Song> getOriginalSongs() {
		return originalSongs;
	}
	
	/**
	 * 将原始数据备份一份以供使用
	 */
	private void copyToOriginal(List<Song> list) {
		List<Song> copy = new ArrayList<Song>();
		
		for (Song item : list) {
			copy.add(item);
		}
		
		originalSongs = copy;
	}

	public List<Song> getQueue() {
		return queue;
	}
	
	/**
	 * Builds a random order by repeatedly picking an index in 0..i and moving that song out of the
	 * passed list, which is left empty. With three songs, i runs 2, 1, 0 while the list shrinks to
	 * match, so every pick is in range.
	 */
	private List<Song> shuffleCopy(List<Song> list) {
		List<Song> order = new ArrayList<Song>();
		
		if (list.size() > 0) {
			for (int i = list.size() - 1; i >= 0; --i) {
				int index = (int) Math.round(Math.random() * i);
				order.add(list.get(index));
				list.remove(index);
			}
		}
		
		return order;
	}
}
