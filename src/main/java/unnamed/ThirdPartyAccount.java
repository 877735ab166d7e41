/*
 * Gson model of a linked external account: its pid, access token, Platform value and whether it is
 * the main account.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ThirdPartyAccount {
    @SerializedName(value = "pid") public String pid;
    @SerializedName(value = "access_token") public String token;
    @SerializedName(value = "platform") public Platform platform;
    @SerializedName(value = "is_main") public boolean isMainAccount;
}
