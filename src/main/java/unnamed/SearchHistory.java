/*
 * Keeps recent search terms as one '|'-separated string in preferences through PrefsStore, one
 * string for each key. saveHistory writes the newest term first, and getHistory splits the string
 * back into an array. Both are synchronized on the class, so the read and write of a save can't
 * interleave with another call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistory
{

    public SearchHistory()
    {
    }

    /**
     * key is the preferences key, the same key saveHistory takes as its third argument.
     */
    public static synchronized String[] getHistory(Context context, String key)
    {
        String history = readHistory(context, key);
        if (!TextUtils.isEmpty(history))
        {
            // Returns null rather than an empty array when nothing is stored.
            return history.split("\\|");
        } else
        {
            return null;
        }
    }

    private static String readHistory(Context context, String key)
    {
        return PrefsStore.getString(context, key);
    }

    // Puts the new entry first, drops duplicates and keeps up to 20 entries joined by '|'.
    public static synchronized void saveHistory(Context context, String entry, String key)
    {
        if (entry != null && !TextUtils.isEmpty(entry))
        {
            // '|' is removed from the term because it is the separator; a term made only of '|' is
            // not saved.
            String newEntry = entry.replaceAll("\\|", "");
            if (!TextUtils.isEmpty(newEntry))
            {
                String stored = readHistory(context, key);
                StringBuilder joined = new StringBuilder();
                List<String> entries = new ArrayList<String>();
                entries.add(newEntry);
                if (!TextUtils.isEmpty(stored))
                {
                    String storedEntries[] = stored.split("\\|");
                    for (int i = 0; i < storedEntries.length; i++)
                    {
                        // Dropping the term's earlier copy moves it to the front: stored "b|a|c"
                        // plus "a" gives "a|b|c".
                        if (!TextUtils.isEmpty(storedEntries[i]) && !storedEntries[i].equals(newEntry))
                        {
                            entries.add(storedEntries[i]);
                        }
                    }
                }
                for (int j = 0; j < entries.size(); j++)
                {
                    // Entries past index 19 are dropped. When more than 20 exist, the 20th is
                    // still followed by '|', and split on read discards the empty tail.
                    if (j < 20)
                    {
                        joined.append(entries.get(j));
                        if (j < entries.size() - 1)
                        {
                            joined.append("|");
                        }
                    }
                }
                PrefsStore.putString(context, key, joined.toString());
            }
        }
    }
}
