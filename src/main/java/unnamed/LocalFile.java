/*
 * Plain holder for a local file's Uri, id, path and name.
 */
package unnamed;

import android.net.Uri;

public class LocalFile {
    public Uri uri;
    public long id;
    public String path;
    public String name;
}
