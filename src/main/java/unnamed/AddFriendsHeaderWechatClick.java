/*
 * Adds nothing to AddFriendsHeaderShareClick; the header it keeps and the click handling both come
 * from that superclass.
 */
package unnamed;

import com.lornelio.music.views.AddFriendsHeaderView_;

/**
 * Click listener that calls the header view's shareInviteToWechat, as AddFriendsHeaderShareClick does.
 */
public class AddFriendsHeaderWechatClick extends AddFriendsHeaderShareClick {

    public AddFriendsHeaderWechatClick(AddFriendsHeaderView_ host) {
        super(host);
    }
}
