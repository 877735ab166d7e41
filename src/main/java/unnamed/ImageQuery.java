/*
 * Pages through the device's external image store, newest first, and turns each row into a
 * LocalFile with its id, a content uri and a file path. The page is sent as a limit parameter in
 * the content URI. Any failure returns the rows read so far, possibly none.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

public class ImageQuery
{

    private static final String CAMERA_FOLDER_KEYWORDS[] = {
        "camera", "dcim", "\u76F8\u673A"
    };
    private static final String TAG = ImageQuery.class.getSimpleName();

    public ImageQuery()
    {
    }

    public static List<LocalFile> queryImages(Context context, MediaFolder mediafolder, int limit, int offset)
    {
        List<LocalFile> list = new ArrayList<LocalFile>();
        Cursor cursor = null;
        try
        {
            String projection[] = new String[2];
            projection[0] = "_id";
            projection[1] = "_data";
            // Example: limit 20 and offset 40 give "limit=40,20", with the offset first and the
            // count second. Rows are sorted by date_added, descending.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon().encodedQuery((new StringBuilder()).append("limit=").append(offset).append(",").append(limit).toString()).build(), projection, null, null, String.format("%s DESC", new Object[] {
                "date_added"
            }));
            while (cursor.moveToNext())
            {
                // Column indexes are looked up again for each row; a missing column throws and
                // ends the loop.
                int idColumn = cursor.getColumnIndexOrThrow("_id");
                int pathColumn = cursor.getColumnIndexOrThrow("_data");
                // The id comes back as a string and is parsed; the content uri below is built from
                // it.
                long id = Long.parseLong(cursor.getString(idColumn));
                String path = cursor.getString(pathColumn);
                LocalFile localfile = new LocalFile();
                localfile.id = id;
                localfile.uri = Uri.parse((new StringBuilder()).append("content://media/external/images/media/").append(id).toString());
                localfile.path = path;
                list.add(localfile);
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        finally
        {
            // The cursor is closed even when the loop throws.
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return list;
    }
}
