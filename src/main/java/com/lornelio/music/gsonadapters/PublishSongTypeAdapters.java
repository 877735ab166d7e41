/*
 * Reads a song chosen for publishing from JSON as a Gson TypeAdapter, mapping each known key onto
 * a PublishSong field. Unknown keys are skipped, and write produces no output.
 */
package com.lornelio.music.gsonadapters;

import com.lornelio.music.models.PublishSong;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

public class PublishSongTypeAdapters extends TypeAdapter<PublishSong> {

    @Override
    public void write(JsonWriter out, PublishSong value) throws IOException {

    }

    @Override
    public PublishSong read(JsonReader in) throws IOException {
        PublishSong song = new PublishSong();
        in.beginObject();
        while (in.hasNext()) {
            switch (in.nextName()) {
                // The JSON "id" fills songId, and "name" fills songName.
                case "id":
                    song.songId = in.nextLong();
                    break;
                case "name":
                    song.songName = in.nextString();
                    break;
                case "singer":
                    song.singer = in.nextString();
                    break;
                case "album":
                    song.album = in.nextString();
                    break;
                case "small_photo":
                    song.thumbnailUrl = in.nextString();
                    break;
                case "from":
                    // The "from" string is turned into a PublishSong.Source by getFromType.
                    song.from = PublishSong.Source.getFromType(in.nextString());
                    break;
                case "identify":
                    song.identify = in.nextString();
                    break;
                // "small_photo" above fills the thumbnail, and "photo" fills the full photo URL.
                case "photo":
                    song.photoUrl = in.nextString();
                    break;
                // The "stream" value is the song's playable URL.
                case "stream":
                    song.songUrl = in.nextString();
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return song;
    }
}
