/*
 * Reads a notice object from JSON as a Gson TypeAdapter. Sender fields go into a UserInfo that is
 * attached up front, and the nested "relate_obj" object is read into a RelatedData. Unknown keys
 * are skipped at both levels, and write produces no output.
 */
package com.lornelio.music.gsonadapters;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import unnamed.Notice;
import unnamed.Notice.RelatedData;
import com.google.gson.TypeAdapter;
import unnamed.UserInfo;

public class NoticeTypeAdapters extends TypeAdapter<Notice> {

    @Override
    public void write(JsonWriter out, Notice value) throws IOException {

    }

    @Override
    public Notice read(JsonReader in) throws IOException {
        Notice notice = new Notice();
        UserInfo user = new UserInfo();
        notice.user = user;
        in.beginObject();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "notice_id":
                    notice.id = in.nextLong();
                    break;
                case "user_id":
                    user.id = in.nextLong();
                    break;
                // The JSON keys do not match the field names one to one: "content" fills action,
                // and "sub_content" fills content.
                case "content":
                    notice.action = in.nextString();
                    break;
                case "user_name":
                    user.name = in.nextString();
                    break;
                case "sub_content":
                    notice.content = in.nextString();
                    break;
                // The nested object is read in place with its own loop. Only "id" and "photo" are
                // kept. If the key is absent, relateData stays unset.
                case "relate_obj":
                    in.beginObject();
                    RelatedData relatedData = new RelatedData();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "id":
                                relatedData.id = in.nextLong();
                                break;
                            case "photo":
                                relatedData.photoUri = in.nextString();
                                break;
                            default:
                                in.skipValue();
                                break;
                        }
                    }
                    // Assigned before endObject. Both must run before the outer loop reads its
                    // next name.
                    notice.relateData = relatedData;
                    in.endObject();
                    break;
                case "user_avatar":
                    user.avatar = in.nextString();
                    break;
                case "is_musician":
                    // 1 means verified, and any other integer means not verified.
                    user.verified = in.nextInt() == 1;
                    break;
                case "add_time":
                    notice.addTime = in.nextLong();
                    break;
                case "jump_url":
                    notice.jumpUrl = in.nextString();
                    break;
                case "photo_jump_url":
                    notice.photoJumpUrl = in.nextString();
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return notice;
    }

}
