/*
 * Reads a comment object from JSON as a Gson TypeAdapter. The author's fields ("uid", "name",
 * "avatar", "is_musician") are read into a UserInfo that is attached to the comment before parsing
 * starts. A comment with no author keys therefore still has a non-null user. Unknown keys are
 * skipped, and write produces no output.
 */
package com.lornelio.music.gsonadapters;

import java.io.IOException;

import unnamed.Comment;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;
import unnamed.UserInfo;

public class CommentTypeAdapters extends TypeAdapter<Comment> {

    @Override
    public void write(JsonWriter out, Comment value) throws IOException {

    }

    @Override
    public Comment read(JsonReader in) throws IOException {
        Comment comment = new Comment();
        UserInfo user = new UserInfo();
        comment.user = user;
        in.beginObject();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "id":
                    comment.id = in.nextLong();
                    break;
                case "uid":
                    user.id = in.nextLong();
                    break;
                case "name":
                    user.name = in.nextString();
                    break;
                case "content":
                    comment.content = in.nextString();
                    break;
                case "avatar":
                    user.avatar = in.nextString();
                    break;
                case "is_musician":
                    // Only the integer 1 marks the author as verified. 0 or any other number gives
                    // false.
                    user.verified = in.nextInt() == 1;
                    break;
                // The name of the user being replied to, kept only as a string on the comment.
                case "touname":
                    comment.replyUserName = in.nextString();
                    break;
                case "add_time":
                    comment.addTime = in.nextLong();
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return comment;
    }
}
