/*
 * Plays a GIF in an ImageView on the main thread. start decodes the file at
 * AppData.currentWorkPath with StandardGifDecoder. When the file has frames, start calls run,
 * which shows the next frame and reposts itself after that frame's delay; stop removes the pending
 * repost. The class also serves as the decoder's bitmap provider, allocating fresh bitmaps and
 * arrays on each request.
 */
package com.renrino.gif.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.renrino.data.AppData;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import listen5.tech.util.LogUtil;

/** Plays the GIF at AppData.currentWorkPath in an image view, each frame for its own delay. */
public final class GifPreview
  implements Runnable, GifDecoder.BitmapProvider
{
  final ImageView view;
  /**
   * Bound to the main looper, so each frame is set on the UI thread.
   */
  final Handler handler = new Handler(Looper.getMainLooper());
  GifDecoder decoder;

  public GifPreview(ImageView view)
  {
    this.view = view;
  }

  public final void start()
  {
    // Cancels any playback already running, so a second start does not schedule two loops at once.
    stop();
    File gifFile = new File(AppData.currentWorkPath);
    decoder = new StandardGifDecoder(this);
    try
    {
      // A read error is only logged. The frame count check below then decides whether playback
      // starts.
      decoder.read(new FileInputStream(gifFile), (int) gifFile.length());
    }
    catch (IOException e)
    {
      LogUtil.log(e);
    }
    // With no frames, nothing is shown and no repost is scheduled.
    if (decoder.getFrameCount() > 0) {
      run();
    }
  }

  public final void stop()
  {
    handler.removeCallbacks(this);
  }

  // Shows the next frame and comes back when its delay is over.
  @Override
  public final void run()
  {
    decoder.advance();
    view.setImageBitmap(decoder.getNextFrame());
    handler.postDelayed(this, decoder.getNextDelay());
  }

  @Override
  public final Bitmap obtain(int width, int height, Bitmap.Config config)
  {
    return Bitmap.createBitmap(width, height, config);
  }

  @Override
  public final void release(Bitmap bitmap) {}

  @Override
  public final byte[] obtainByteArray(int size)
  {
    return new byte[size];
  }

  @Override
  public final void release(byte[] bytes) {}

  @Override
  public final int[] obtainIntArray(int size)
  {
    return new int[size];
  }

  @Override
  public final void release(int[] array) {}
}
