package com.renrino.gif;

import android.view.View;
import android.widget.ImageView;

import com.renrino.gif.model.PicItem;
import com.renrino.gifpbe.R;

final class PicItemClickListener
  implements View.OnClickListener
{
  final OnlinePicsActivity activity;
  
  PicItemClickListener(OnlinePicsActivity paramOnlinePicsActivity)
  {
    activity = paramOnlinePicsActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // Each item view must carry its PicItem as tag, or the cast fails.
    PicItem localItem = (PicItem)paramView.getTag();
    ImageView thumbView = (ImageView)paramView.findViewById(R.id.imgThumb);
    // Remembered before showPic so the activity knows which item was opened.
    activity.selectedView = paramView;
    activity.showPic(localItem, thumbView);
  }
}
