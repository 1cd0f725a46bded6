/*
 * Fetches the list text, splits it into lines and space-separated fields, and for each line with
 * exactly three fields downloads and decodes its thumbnail, adding item and bitmap at the same
 * index. Any IOException, from the list or a single thumbnail, makes the whole task report false.
 */
package com.renrino.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renrino.gif.model.PicItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import listen5.tech.net.NetRequest;
import listen5.tech.task.BackgroundTask;
import listen5.tech.util.LogUtil;

/** Loads the list of online GIFs, a line "id path thumbnail-path" each, and their thumbnails. */
final class PicListTask
  extends BackgroundTask
{
  final OnlinePicsActivity activity;
  final NetRequest request;
  final List<PicItem> items = new ArrayList<PicItem>();
  final List<Bitmap> thumbs = new ArrayList<Bitmap>();

  PicListTask(OnlinePicsActivity activity, NetRequest request)
  {
    super(activity);
    this.activity = activity;
    this.request = request;
  }

  @Override
  protected final Boolean runTask()
  {
    try
    {
      for (String line : new String(request.get("list"), "UTF-8").split("\n"))
      {
        String[] fields = line.split(" ");
        // Lines with another field count, such as a blank trailing line that splits into one empty
        // field, are skipped.
        if (fields.length == 3)
        {
          PicItem item = new PicItem(fields[0], fields[1], fields[2]);
          // Fetched before either list is added to, so a failed fetch cannot leave items and
          // thumbs uneven.
          byte[] thumb = request.get(item.thumbPath);
          items.add(item);
          // decodeByteArray returns null for bytes it cannot decode, so such a row gets a null
          // bitmap.
          thumbs.add(BitmapFactory.decodeByteArray(thumb, 0, thumb.length));
        }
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
