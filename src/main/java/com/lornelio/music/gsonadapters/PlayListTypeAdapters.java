/*
 * Reads a playlist object from JSON as a Gson TypeAdapter. The top-level keys are mapped onto
 * PlayList fields, and from the nested "share" object only the "wechat" value is kept. Unknown
 * keys are skipped at both levels, and write produces no output.
 */
package com.lornelio.music.gsonadapters;

import com.lornelio.music.models.PlayList;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

public class PlayListTypeAdapters extends TypeAdapter<PlayList> {

    @Override
    public void write(JsonWriter out, PlayList value) throws IOException {

    }

    @Override
    public PlayList read(JsonReader in) throws IOException {
        PlayList playList = new PlayList();
        in.beginObject();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "id":
                    playList.id = in.nextLong();
                    break;
                case "uid":
                    playList.uid = in.nextLong();
                    break;
                // The JSON key "subject" holds the playlist title.
                case "subject":
                    playList.title = in.nextString();
                    break;
                case "photo":
                    playList.photoUrl = in.nextString();
                    break;
                case "description":
                    playList.description = in.nextString();
                    break;
                case "is_collected":
                    // Only the integer 1 means collected.
                    playList.isCollected = in.nextInt() == 1;
                    break;
                case "add_time":
                    // Unlike the other adapters, add_time is kept as a string here, so a numeric
                    // JSON value is returned in text form.
                    playList.addTime = in.nextString();
                    break;
                // nextLong is used for the play count, so counts above the int range still fit.
                case "playtimes":
                    playList.playTimes = in.nextLong();
                    break;
                // Reads the nested share object. Its "wechat" string becomes the playlist's single
                // share URL, and the other keys are skipped before the object is closed.
                case "share":
                    in.beginObject();
                    while (in.hasNext()) {
                        switch (in.nextName()) {
                            case "wechat":
                                playList.shareUrl = in.nextString();
                                break;
                            default:
                                in.skipValue();
                                break;
                        }
                    }
                    in.endObject();
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return playList;
    }
}
