/*
 * Opens a tapped online picture. The clicked view's tag must hold its PicItem, and the view is
 * recorded as the activity's selectedView before showPic receives the item and its thumbnail view.
 */
package com.renrino.gif;

import android.view.View;
import android.widget.ImageView;

import com.renrino.gif.model.PicItem;
import com.renrino.gifpbe.R;

final class PicItemClickListener
  implements View.OnClickListener
{
  final OnlinePicsActivity activity;
  
  PicItemClickListener(OnlinePicsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    PicItem item = (PicItem)view.getTag();
    ImageView thumbView = (ImageView)view.findViewById(R.id.imgThumb);
    activity.selectedView = view;
    activity.showPic(item, thumbView);
  }
}
