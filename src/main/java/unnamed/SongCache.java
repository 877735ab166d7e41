/*
 * Static helpers that map songs and URIs to cache file paths under the app's files directories,
 * start cache downloads through DownloadCache, and measure or empty those directories.
 */
package unnamed;

import android.net.Uri;

import com.lornelio.music.EnjoyApplication;
import com.lornelio.music.models.Song;

import java.io.File;

public class SongCache {
	
	private static final String tag = SongCache.class.getSimpleName();

	public static void cacheSong(Song song, Uri uri, DownloadCallback cb) {
		String savePath = filePathFor(song, uri);
		DownloadCache cache = DownloadCache.getInstance();
		cache.download(uri, savePath, false, cb);
	}

	public static void cacheSong(Song song, Uri uri) {
		cacheSong(song, uri, null);
	}
	
	public static String directoryForName(String name) {
		return CommonUtil.getFilesDirectory(EnjoyApplication.getInstance(), name);
	}
	
	public static String directoryFor(Song song) {
		return SongCache.directoryForType(song.cacheDir);
	}
	
	public static String directoryForType(Song.CacheDir type) {
		return CommonUtil.getFilesDirectory(EnjoyApplication.getInstance(), type.name);
	}
	
	public static int sizeInKb(File file) {
		long b = file.length();
		// Integer division rounds down: 2047 bytes count as 1 KB and anything below 1024 bytes as
		// 0; a value beyond int range makes parseInt throw.
		long kb = b / 1024;
		
		return Integer.parseInt(String.valueOf(kb));
	}
	
	/**
	 * Sums the rounded-down size of each direct child, so a directory of many small files can
	 * report far less than its real size.
	 */
	public synchronized static int directorySizeKb(String directory) {
		int total = 0;
		File dir = new File(directory);
		
		if (dir.exists()) {
			File[] childFiles = dir.listFiles();
			
			for (int i = 0; i < childFiles.length; ++i) {
				File child = childFiles[i];
				total += sizeInKb(child);
			}
		}
		
		return total;
	}
	
	public static void clearDirectory(String directory) {
		File dir = new File(directory);

		if (dir.exists()) {
			File[] childFiles = dir.listFiles();

			for (int i = 0; i < childFiles.length; ++i) {
				File child = childFiles[i];
				if (child.exists()) child.delete();
			}
		}
	}
	
	public static String filePathForType(Song.CacheDir type, Uri uri) {
		String dir = directoryForType(type);
		String name = CommonUtil.encodeFileName(uri.getPath().toString());
		
		return dir + name;
	}

	/**
	 * All three cache kinds build the same shape of path: the song's directory followed by the
	 * encoded URI path, with no separator added here. A null song or an unmatched kind yields an
	 * empty string.
	 */
	public static String filePathFor(Song song, Uri uri) {
		String savePath = "";

		if (song != null) {
			switch (song.cacheDir) {
			case normal:
				savePath = directoryFor(song) + CommonUtil.encodeFileName(uri.getPath().toString());
				break;

			case publish:
				savePath = directoryFor(song) + CommonUtil.encodeFileName(uri.getPath().toString());
				break;

			case collect:
				savePath = directoryFor(song) + CommonUtil.encodeFileName(uri.getPath().toString());
				break;

			default:
				break;
			}
		}

		return savePath;
	}
}
