/*
 * Base holder for shareable content: id, photo, author, one ShareInfo per sharing target plus
 * baseShareInfo, add time, suggestion text and jump URL.
 */
package unnamed;

import com.lornelio.music.models.ShareInfo;

public class ShareableItem {
    public long id;
    public String photoUrl;
    public UserInfo user;
    public ShareInfo wechatShareInfo;
    public ShareInfo wechatMomentShareInfo;
    public ShareInfo qzoneShareInfo;
    public ShareInfo qqShareInfo;
    public ShareInfo weiboShareInfo;
    public ShareInfo baseShareInfo;
    public long addTime;
    public String suggest;
    public String jumpUrl;
}
