/*
 * Part of the stand-in for the app's backend (see BackendServer): generates the placeholder media
 * that the catalogue names, instead of real recordings and artwork: a tone WAV per song (and clips
 * cut from it), its waveform measured from those samples, an .lrc built from the song's lyric
 * lines, and a small solid PNG per picture.
 */
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import javax.imageio.ImageIO;

/**
 * samples builds the single PCM buffer per song that the other methods use. clip slices it by
 * seconds at RATE, wav wraps the raw 8-bit mono bytes in a 44-byte RIFF header, and waveform turns
 * each whole second into an RMS bar, so a trailing partial second gets no bar. lrc and png work
 * only from their own arguments.
 */
final class Media {
	static final int RATE = 8000;

	private Media() {
	}

	/** 8-bit mono PCM samples of a song: its tone under a loudness that swells every few seconds. */
	static byte[] samples(double tone, int seconds) {
		byte[] pcm = new byte[RATE * seconds];
		for (int i = 0; i < pcm.length; i++) {
			double t = (double) i / RATE;
			double level = 0.25 + 0.7 * Math.abs(Math.sin(Math.PI * t / 7.0 + tone / 100.0));
			pcm[i] = (byte) (128 + 100 * level * Math.sin(2 * Math.PI * tone * t));
		}
		return pcm;
	}

	/** The samples from start for duration seconds (clamped to the song). */
	static byte[] clip(byte[] pcm, double start, double duration) {
		int from = (int) Math.max(0, Math.min(pcm.length, start * RATE));
		int to = (int) Math.max(from, Math.min(pcm.length, from + duration * RATE));
		byte[] out = new byte[to - from];
		System.arraycopy(pcm, from, out, 0, out.length);
		return out;
	}

	static byte[] wav(byte[] pcm) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(pcm.length + 44);
		out.writeBytes("RIFF".getBytes());
		le(out, 36 + pcm.length, 4);
		out.writeBytes("WAVEfmt ".getBytes());
		le(out, 16, 4);
		le(out, 1, 2); // PCM
		le(out, 1, 2); // mono
		le(out, RATE, 4);
		le(out, RATE, 4); // bytes per second
		le(out, 1, 2); // block align
		le(out, 8, 2); // bits per sample
		out.writeBytes("data".getBytes());
		le(out, pcm.length, 4);
		out.writeBytes(pcm);
		return out.toByteArray();
	}

	private static void le(ByteArrayOutputStream out, int v, int n) {
		for (int i = 0; i < n; i++) {
			out.write((v >> (8 * i)) & 0xff);
		}
	}

	/** One bar height per second, 0..150 (the app's waveform views draw 150 as full height): the RMS of that second's samples. */
	static int[] waveform(byte[] pcm) {
		int[] frames = new int[pcm.length / RATE];
		for (int f = 0; f < frames.length; f++) {
			double sum = 0;
			for (int i = f * RATE; i < (f + 1) * RATE; i++) {
				double v = (pcm[i] & 0xff) - 128;
				sum += v * v;
			}
			frames[f] = (int) Math.min(150, Math.sqrt(sum / RATE) * 150 / 100);
		}
		return frames;
	}

	/** The lyric lines spread evenly over the song, as LRC. */
	static String lrc(String title, String singer, List<String> lines, int seconds) {
		StringBuilder sb = new StringBuilder("[ti:" + title + "]\n[ar:" + singer + "]\n");
		for (int i = 0; i < lines.size(); i++) {
			int cs = i * seconds * 100 / lines.size();
			sb.append(String.format("[%02d:%02d.%02d]%s%n", cs / 6000, cs / 100 % 60, cs % 100, lines.get(i)));
		}
		return sb.toString();
	}

	/** A 64x64 PNG: a solid square of a colour taken from the key, with a lighter inner square. */
	static byte[] png(String key) {
		float hue = (key.hashCode() & 0xffff) / 65536f;
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.getHSBColor(hue, 0.6f, 0.55f));
		g.fillRect(0, 0, 64, 64);
		g.setColor(Color.getHSBColor(hue, 0.35f, 0.85f));
		g.fillRect(16, 16, 32, 32);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return out.toByteArray();
	}
}
