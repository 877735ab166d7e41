/*
 * ShareableItem with photo details: large image, text, like and collect flags, counts, size,
 * recommend flag and tags.
 */
package unnamed;

import java.util.List;

public class ShareablePhoto extends ShareableItem {
    public String bigPhotoUrl;
    public String content;
    public boolean isLiked;
    public boolean isCollected;
    public int likeNum;
    public int commentNum;
    public int width;
    public int height;
    public boolean isRecommend;
    public List<PhotoTag> tags;
}
