/*
 * Builds WAV, MPEG-1 layer III, ADTS AAC and MP4 (mp4a or samr) files byte by byte in a temporary
 * folder, opens each with SoundFile.create and checks sample rate, samples per frame and per-frame
 * gains. The helpers stack: bits packs bit fields, be32 and atom make big-endian sizes and MP4
 * boxes, and mp4 nests boxes into a one-track file.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** The frames and gains SoundFile reads from each audio format it knows, chosen by extension. */
public class SoundFileTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * The extension picks SoundFile's reader, as the uppercase .MP3 and the .txt cases show.
     */
    private String file(String name, byte[] data) throws IOException {
        File f = new File(dir.getRoot(), name);
        Files.write(f.toPath(), data);
        return f.getPath();
    }

    /** Writes values of given bit widths, most significant bit first. */
    private static byte[] bits(int... widthAndValue) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int acc = 0;
        int n = 0;
        for (int i = 0; i < widthAndValue.length; i += 2) {
            for (int b = widthAndValue[i] - 1; b >= 0; b--) {
                // Bits are taken from width-1 down to 0, so only a value's low width bits are
                // kept; a byte is flushed every eight bits.
                acc = acc << 1 | (widthAndValue[i + 1] >> b & 1);
                if (++n == 8) {
                    out.write(acc);
                    acc = 0;
                    n = 0;
                }
            }
        }
        if (n > 0) {
            // A partial last byte is padded with zeros on the right: bits(3, 5, 4, 1) gives the
            // seven bits 1010001, written as 0xA2.
            out.write(acc << (8 - n));
        }
        return out.toByteArray();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    private static byte[] be32(int v) {
        return new byte[] {(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    private static byte[] atom(String type, byte[]... body) {
        byte[] content = concat(body);
        // A box's size counts its 8-byte header, so a body-less atom is 8 bytes of size 8.
        return concat(be32(8 + content.length), type.getBytes(), content);
    }

    @Test
    public void wavFramesArePeaksOf1024Samples() throws IOException {
        // 16-bit mono at 8000 Hz: a quiet frame (peak 1000), then a loud one (peak 20000).
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        for (int i = 0; i < 2048; i++) {
            // The second frame's peak comes from the single sample -20000, so the expected gain
            // uses magnitude, not sign.
            int v = i < 1024 ? (i % 2 == 0 ? 1000 : -500) : (i == 1500 ? -20000 : 300);
            pcm.write(v & 0xff);
            pcm.write(v >> 8 & 0xff);
        }
        byte[] data = pcm.toByteArray();
        byte[] fmt = concat(new byte[] {1, 0, 1, 0}, new byte[] {0x40, 0x1f, 0, 0}, new byte[] {(byte) 0x80, 0x3e, 0, 0},
                new byte[] {2, 0, 16, 0});
        // The data length bytes 0, 16, 0, 0 read little-endian as 16 × 256 = 4096, the 2048
        // two-byte samples above.
        byte[] wav = concat("RIFF".getBytes(), new byte[4], "WAVE".getBytes(), "fmt ".getBytes(), new byte[] {16, 0, 0, 0}, fmt,
                "data".getBytes(), new byte[] {0, 16, 0, 0}, data);
        SoundFile sound = SoundFile.create(file("tone.wav", wav));
        assertEquals(8000, sound.getSampleRate());
        assertEquals(1024, sound.getSamplesPerFrame());
        // The expected gain is the frame peak shifted right by 7: 1000 >> 7 = 7, 20000 >> 7 = 156.
        assertArrayEquals(new int[] {1000 >> 7, 20000 >> 7}, sound.getGains());
    }

    @Test
    public void mp3FramesGiveTheirGlobalGain() throws IOException {
        // MPEG-1 layer III, 128 kbit/s, 44100 Hz, mono: 417-byte frames; the side info's global
        // gain follows 9 + 5 + 4 + 12 + 9 bits.
        byte[] header = {(byte) 0xff, (byte) 0xfb, (byte) 0x90, (byte) 0xc0};
        byte[] mp3 = new byte[0];
        for (int gain : new int[] {140, 210, 90}) {
            // 417 is 144 × 128000 / 44100 = 417.96 rounded down.
            byte[] frame = new byte[417];
            // After 39 zero bits the 8-bit gain spans the fifth and sixth bytes of the 47-bit side
            // info.
            byte[] side = bits(9, 0, 5, 0, 4, 0, 12, 0, 9, 0, 8, gain);
            System.arraycopy(header, 0, frame, 0, 4);
            System.arraycopy(side, 0, frame, 4, side.length);
            mp3 = concat(mp3, frame);
        }
        SoundFile sound = SoundFile.create(file("song.MP3", concat("junk".getBytes(), mp3)));
        assertEquals(44100, sound.getSampleRate());
        assertEquals(1152, sound.getSamplesPerFrame());
        assertArrayEquals(new int[] {140, 210, 90}, sound.getGains());
    }

    @Test
    public void aacAndM4aFramesGiveTheFirstChannelsGlobalGain() throws IOException {
        // ADTS: 7-byte header (no CRC, 44100 Hz, mono, frame length 10), then a single channel
        // element whose global gain follows its 3-bit id and 4-bit tag.
        byte[] adts = new byte[0];
        for (int gain : new int[] {100, 180}) {
            // The element is 3 + 4 + 8 + 8 = 23 bits, padded to 3 bytes, so 7 + 3 matches the
            // frame length of 10.
            adts = concat(adts, new byte[] {(byte) 0xff, (byte) 0xf1, 0x50, 0x40, 0x01, 0x40, 0}, bits(3, 0, 4, 0, 8, gain, 8, 0));
        }
        SoundFile aac = SoundFile.create(file("clip.aac", adts));
        assertEquals(44100, aac.getSampleRate());
        assertArrayEquals(new int[] {100, 180}, aac.getGains());

        byte[] m4a = mp4("mp4a", 44100, new byte[][] {bits(3, 0, 4, 0, 8, 120, 8, 0), bits(3, 0, 4, 0, 8, 60, 8, 0)});
        SoundFile sound = SoundFile.create(file("clip.m4a", m4a));
        assertEquals(44100, sound.getSampleRate());
        assertEquals(1024, sound.getSamplesPerFrame());
        assertArrayEquals(new int[] {120, 60}, sound.getGains());
    }

    @Test
    public void threeGppAmrFramesTellSpeechFromSilence() throws IOException {
        // AMR frames: mode 7 (speech, 31 bytes) and mode 8 (silence descriptor, 5 bytes).
        byte[] speech = new byte[32];
        // The mode goes in the first byte shifted left by 3 (7 << 3 = 56, 8 << 3 = 64), followed
        // by 31 or 5 payload bytes.
        speech[0] = 7 << 3;
        byte[] silence = new byte[6];
        silence[0] = 8 << 3;
        SoundFile sound = SoundFile.create(file("memo.3gpp", mp4("samr", 8000, new byte[][] {speech, silence, speech})));
        assertEquals(8000, sound.getSampleRate());
        assertEquals(160, sound.getSamplesPerFrame());
        assertArrayEquals(new int[] {64, 0, 64}, sound.getGains());

        assertNull(SoundFile.create(file("notes.txt", new byte[8])));
    }

    /** An MP4 file with one audio track of the given sample format, rate and frames. */
    private static byte[] mp4(String format, int rate, byte[][] frames) {
        // 36 is the sum of the entry's fields, 4 + 4 + 6 + 2 + 8 + 4 + 4 + 4; the rate fills the
        // integer half of a 16.16 value, 44100 as bytes 172 and 68, so only rates below 65536 fit.
        byte[] entry = concat(be32(36), format.getBytes(), new byte[6], new byte[] {0, 1}, new byte[8], new byte[] {0, 1, 0, 16},
                new byte[4], new byte[] {(byte) (rate >> 8), (byte) rate, 0, 0});
        // A zero sample size after the version bytes makes stsz list every frame's size after the
        // count.
        byte[] sizes = concat(new byte[4], be32(0), be32(frames.length));
        for (byte[] f : frames) {
            sizes = concat(sizes, be32(f.length));
        }
        byte[] stbl = atom("stbl", atom("stsd", new byte[4], be32(1), entry), atom("stsz", sizes));
        byte[] minf = atom("minf", atom("smhd", new byte[8]), atom("dinf", new byte[0]), stbl);
        byte[] moov = atom("moov", atom("mvhd", new byte[100]),
                atom("trak", atom("tkhd", new byte[84]), atom("mdia", atom("mdhd", new byte[24]), atom("hdlr", new byte[25]), minf)));
        return concat(atom("ftyp", "M4A ".getBytes(), new byte[4]), moov, atom("mdat", concat(frames)));
    }
}
