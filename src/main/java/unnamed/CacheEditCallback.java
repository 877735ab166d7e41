/*
 * Streams an OkHttp response body into value 0 of a DiskLruCache entry being edited, commits it
 * and then calls the listener's onSuccess. If any exception occurs while copying, the edit is
 * aborted and onFailure is reported instead. A transport failure only reaches the listener. The
 * listener may be null wherever it is used.
 */
package unnamed;

import com.jakewharton.disklrucache.DiskLruCache;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class CacheEditCallback implements Callback {
	final DownloadCache cache;
	final DownloadCallback listener;
	/**
	 * The edit that this callback finishes, by commit on success or abort on failure.
	 */
	final DiskLruCache.Editor editor;
	
	CacheEditCallback(DownloadCache cache, DownloadCallback listener, DiskLruCache.Editor editor) {
		this.cache = cache;
		this.listener = listener;
		this.editor = editor;
	}

	@Override
	public void onFailure(Request request, IOException e) {
		if (listener != null) listener.onFailure();
	}

	@Override
	public void onResponse(Response response) throws IOException {
		InputStream ins = null;
		BufferedInputStream bis = null;
		OutputStream ops = null;
		try {
			ins = response.body().byteStream(); 
			bis = new BufferedInputStream(ins);
			ops = editor.newOutputStream(0);
			byte[] buffer = new byte[4096];
			int len = 0;
			
			while((len = bis.read(buffer)) != -1) {
				ops.write(buffer, 0, len);
			}

			// Flushed before commit so that every buffered byte is in the entry's file when the
			// edit is published.
			ops.flush();
			editor.commit();
			
			if (listener != null) listener.onSuccess();
		}
		catch (Exception e) {
			if (editor != null) editor.abort();
			e.printStackTrace();

			if (listener != null) listener.onFailure();
		}
		finally {
			if (ins != null) {
				try {
					ins.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (ops != null) {
				try {
					ops.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
