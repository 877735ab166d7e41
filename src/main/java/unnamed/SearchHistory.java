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
     * s is the preferences key, the same key saveHistory takes as its third argument.
     */
    public static synchronized String[] getHistory(Context context, String s)
    {
        String s1 = readHistory(context, s);
        if (!TextUtils.isEmpty(s1))
        {
            // Returns null, not an empty array, when nothing is stored.
            return s1.split("\\|");
        } else
        {
            return null;
        }
    }

    private static String readHistory(Context context, String s)
    {
        return PrefsStore.getString(context, s);
    }

    // Puts the new entry first, drops duplicates and keeps up to 20 entries joined by '|'.
    public static synchronized void saveHistory(Context context, String s, String s1)
    {
        if (s != null && !TextUtils.isEmpty(s))
        {
            // '|' is the separator, so it is stripped from the entry; an entry made only of '|' is
            // not saved.
            String s2 = s.replaceAll("\\|", "");
            if (!TextUtils.isEmpty(s2))
            {
                String s3 = readHistory(context, s1);
                StringBuilder stringbuilder = new StringBuilder();
                List<String> arraylist = new ArrayList<String>();
                arraylist.add(s2);
                if (!TextUtils.isEmpty(s3))
                {
                    String as[] = s3.split("\\|");
                    for (int i = 0; i < as.length; i++)
                    {
                        // Empty pieces and the earlier copy of the new entry are skipped, so
                        // stored "b|a|c" plus "a" becomes "a|b|c".
                        if (!TextUtils.isEmpty(as[i]) && !as[i].equals(s2))
                        {
                            arraylist.add(as[i]);
                        }
                    }
                }
                for (int j = 0; j < arraylist.size(); j++)
                {
                    // Only the first 20 entries, the newest first, are written back.
                    if (j < 20)
                    {
                        stringbuilder.append(arraylist.get(j));
                        if (j < arraylist.size() - 1)
                        {
                            stringbuilder.append("|");
                        }
                    }
                }
                PrefsStore.putString(context, s1, stringbuilder.toString());
            }
        }
    }
}
