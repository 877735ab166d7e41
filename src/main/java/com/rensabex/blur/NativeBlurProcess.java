/*
 * Blurs a mutable ARGB_8888 copy of a bitmap in native code. The work runs on BitmapBlur.executor
 * in two rounds of BitmapBlur.threadCount tasks each. Every task gets the same bitmap, the thread
 * count and its own index, so the native side decides which part of the image each task handles.
 */
package com.rensabex.blur;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.BitmapBlur;

/**
 * Blurs bitmaps with a native implementation, split into horizontal and
 * vertical passes that run in parallel on {@link BitmapBlur#executor}.
 */
public class NativeBlurProcess   {

	/**
	 * The native library loads once, when the class is first initialized, and it must be present
	 * before functionToBlur can be called.
	 */
	static
	{
		System.loadLibrary("blur");
	}

	public Bitmap blur(Bitmap original, float radius) 
	{
		// A null or recycled bitmap is returned unchanged, with no copy made and no tasks started.
		if (original == null || original.isRecycled()) 
		{
			return original;
		}

		// The blur writes into this copy, so the caller's bitmap is never modified. The radius is
		// truncated to int below; for example, 7.9 becomes 7.
		Bitmap bitmap = original.copy(Bitmap.Config.ARGB_8888, true);

		final int threadCount = BitmapBlur.threadCount;
		final List<BlurTask> blurTaskList = new ArrayList<BlurTask>(threadCount);
		final List<BlurTask> vBlurTaskList = new ArrayList<BlurTask>(threadCount);

		for (int i = 0; i < threadCount; i++) {
			// For each index from 0 to threadCount - 1, one task is built for round 1 and one for
			// round 2, and every task shares the same bitmap.
			blurTaskList.add(new BlurTask(bitmap, (int) radius, threadCount, i, 1));
			vBlurTaskList.add(new BlurTask(bitmap, (int) radius, threadCount, i, 2));
		}

		try {
			// invokeAll blocks until all of its tasks finish, so round 2 starts only after every
			// round-1 task has completed. If the thread is interrupted, the trace is printed and
			// the copy is returned in whatever state it has reached.
			BitmapBlur.executor.invokeAll(blurTaskList);
			BitmapBlur.executor.invokeAll(vBlurTaskList);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	private static native void functionToBlur(Bitmap bitmap, int radius, int threadCount, int threadIndex, int round);

	static class BlurTask implements Callable<Void> {

		private final Bitmap bitmap;
		private final int radius;
		private final int size;
		private final int index;
		private final int pass;

		public BlurTask(Bitmap bitmap, int radius, int size, int index, int pass) {
			this.bitmap = bitmap;
			this.radius = radius;
			this.size = size;
			this.index = index;
			this.pass = pass;
		}

		@Override
		public Void call() throws Exception {

			functionToBlur(bitmap, radius, size, index, pass);
			return null;
		}
	}
}
