/*
 * Stores HTTP response bodies as text on disk, keyed by a hash of the URL. writeCache goes through
 * a DiskLruCache that is opened lazily in the "http_response" files directory, with one value per
 * entry and a 10 MiB limit. readCache reads the stored value file directly and never opens the
 * cache. All state lives in static fields, so every instance shares the same directory and cache.
 */
package unnamed;

import com.jakewharton.disklrucache.DiskLruCache;
import com.lornelio.music.EnjoyApplication;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class HttpResponseCache {
    private static DiskLruCache diskCache;
    private static File cacheDir;
    private static HttpResponseCache instance;
    private static final String TAG = HttpResponseCache.class.getSimpleName();

    public static HttpResponseCache getInstance(){
        if (instance == null){
            instance = new HttpResponseCache();
        }

        return instance;
    }

    private static String getCacheDirPath() {
        return CommonUtil.getFilesDirectory(EnjoyApplication.getInstance(), "http_response");
    }

    private DiskLruCache openDiskCache() {
        try {
            if (cacheDir == null) {
                cacheDir = new File(getCacheDirPath());
            }

            if (diskCache == null) {
                try {
                    // The arguments are app version 1, one value per entry and a size cap of
                    // 1024*1024*10 = 10,485,760 bytes; on IOException diskCache stays null and the
                    // next call tries again.
                    diskCache = DiskLruCache.open(cacheDir, 1, 1, 1024 * 1024 * 10);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Catches any other exception, including one from getCacheDirPath; it is reported and
            // null may be returned.
            ErrorReporter.report(new Exception(" Create DiskCache error "));
            e.printStackTrace();
        }
        return diskCache;
    }

    public String readCache(String url){
        // This must be the same key writeCache uses, because the hash names the file read below.
        String hashedKey = KeyHasher.hash(url);
        String ret = "";
        InputStream in = null;
        try {
            // reads the entry's first value file directly from the cache directory
            File cacheFile = new File(getCacheDirPath() + File.separator + hashedKey + ".0");
            if (!cacheFile.exists()){
                // A missing entry returns an empty string, the same result a read error gives.
                return ret;
            }else{
                in = new FileInputStream(cacheFile);
                if (in != null){
                    BufferedReader bufReader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder result = new StringBuilder();
                    String line = "";
                    while((line = bufReader.readLine()) != null){
                        // Each line gets "\n" appended, so any non-empty result ends with "\n"
                        // even if the stored text did not.
                        result.append(line + "\n");
                    }
                    ret = result.toString();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            try {
                if (in != null){
                    in.close();
                }
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        return ret;
    }

    public void writeCache(String url, String data){
        DiskLruCache cache = openDiskCache();
        // If the cache could not be opened, the write is skipped silently.
        if (cache != null){
            String hashedKey = KeyHasher.hash(url);
            DiskLruCache.Editor editor = null;
            InputStream in = null;
            OutputStream os = null;
            try{
                // edit returns null while another edit of this key is open; the exception that
                // follows is caught and the write is dropped.
                editor = cache.edit(hashedKey);
                in = new ByteArrayInputStream(data.getBytes());
                os = editor.newOutputStream(0);
                int len;
                byte[] buf = new byte[1024];
                // Copies the bytes from data.getBytes in 1024-byte chunks; getBytes uses the
                // platform default charset, the same one readCache decodes with.
                while((len = in.read(buf)) != -1){
                    os.write(buf, 0, len);
                }
                os.flush();
                // Commit publishes the value; on an earlier exception the edit is aborted instead,
                // so no partial entry is kept.
                editor.commit();
            }catch (Exception e){
                if (editor != null){
                    try{
                        editor.abort();
                    }catch (Exception e1){
                        e1.printStackTrace();
                    }
                }
                e.printStackTrace();
            }finally {
                try{
                    if (in != null){
                        in.close();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                try{
                    if (os != null){
                        os.close();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }
}
