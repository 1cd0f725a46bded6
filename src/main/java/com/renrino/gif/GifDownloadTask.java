/*
 * Fetches the bytes at picPath through the shared NetRequest and writes them to gifFile, reporting
 * true only when both the fetch and the write succeed; any IOException is logged and reports
 * false.
 */
package com.renrino.gif;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import listen5.tech.net.NetRequest;
import listen5.tech.task.BackgroundTask;
import listen5.tech.util.LogUtil;

/** Downloads an online GIF into gifFile. */
final class GifDownloadTask
  extends BackgroundTask
{
  final OnlineDetailActivity activity;
  final NetRequest request;
  final String picPath;
  final File gifFile;

  GifDownloadTask(OnlineDetailActivity activity, NetRequest request, String picPath, File gifFile)
  {
    super(activity);
    this.activity = activity;
    this.request = request;
    this.picPath = picPath;
    this.gifFile = gifFile;
  }

  @Override
  protected final Boolean runTask()
  {
    try
    {
      // The whole GIF is held in memory before the file is opened.
      byte[] gif = request.get(picPath);
      FileOutputStream out = new FileOutputStream(gifFile);
      try
      {
        out.write(gif);
      }
      finally
      {
        // Closing in finally releases the file even when write throws; the exception then reaches
        // the catch and the task reports false.
        out.close();
      }
      return true;
    }
    catch (IOException e)
    {
      LogUtil.log(e);
      return false;
    }
  }
}
