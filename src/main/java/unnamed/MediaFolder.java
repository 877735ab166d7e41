/*
 * Plain holder for a media folder: id, name, thumbnail Uri, item count and MIME type.
 */
package unnamed;

import android.net.Uri;

public class MediaFolder {
    public String id;
    public String name;
    public Uri thumbnailUri;
    public int count;
    public String mimeType;
}
