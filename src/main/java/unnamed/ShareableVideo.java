/*
 * ShareableItem for a video: sid, size, video and large image URLs, text, like and comment counts,
 * like, recommend and collect flags, and tags.
 */
package unnamed;

import java.util.List;

public class ShareableVideo extends ShareableItem {
    public long sid;

    public int width;
    public int height;
    public String videoUrl;
    public String bigPhotoUrl;
    public String content;
    public int likeNum;
    public int commentNum;
    public boolean isLiked;
    public boolean isRecommend;
    public boolean isCollected;
    public List<PhotoTag> tags;
}
