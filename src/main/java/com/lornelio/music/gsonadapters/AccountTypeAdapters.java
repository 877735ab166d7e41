/*
 * Reads a third-party account object from JSON as a Gson TypeAdapter, field by field. Unknown keys
 * are skipped, and write produces no output.
 */
package com.lornelio.music.gsonadapters;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import unnamed.Platform;
import unnamed.ThirdPartyAccount;
import com.google.gson.TypeAdapter;

public class AccountTypeAdapters extends TypeAdapter<ThirdPartyAccount> {

    @Override
    public void write(JsonWriter out, ThirdPartyAccount value) throws IOException {

    }

    @Override
    public ThirdPartyAccount read(JsonReader in) throws IOException {
        ThirdPartyAccount account = new ThirdPartyAccount();
        in.beginObject();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "pid":
                    account.pid = in.nextString();
                    break;
                case "is_main":
                    // Only the exact string "yes" makes the account the main one. Any other
                    // string, "no" or "YES" included, gives false.
                    account.isMainAccount = "yes".equals(in.nextString());
                    break;
                case "access_token":
                    account.token = in.nextString();
                    break;
                case "platform":
                    account.platform = Platform.fromValue(in.nextString());
                    break;
                // Unknown keys are skipped whole, so nested values do not break the loop.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return account;
    }

}
