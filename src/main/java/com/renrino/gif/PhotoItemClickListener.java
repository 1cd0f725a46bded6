/*
 * Toggles photo selection in a bucket grid. Each picked photo is numbered in the order chosen, and
 * the total is capped at the activity's maxSelection.
 */
package com.renrino.gif;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrino.gifpbe.R;

final class PhotoItemClickListener
  implements AdapterView.OnItemClickListener
{
  final BucketPhotosActivity activity;
  
  PhotoItemClickListener(BucketPhotosActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // At the cap, only unselected photos are refused; tapping an already numbered photo still
    // deselects it.
    if ((activity.selectedCount >= activity.maxSelection) && (!activity.positionToOrder.containsKey(position))) {
      Toast.makeText(activity, R.string.max_frame_tips, Toast.LENGTH_SHORT).show();
    }
    else
    {
      TextView countText = (TextView)view.findViewById(R.id.tvCount);
      if (activity.positionToOrder.containsKey(position))
      {
        // The order number of the photo being removed, handed to shiftOrdersAfter together with
        // the activity.
        int removedOrder = activity.positionToOrder.get(position);
        activity.positionToOrder.remove(position);
        activity.selectedCount -= 1;
        BucketPhotosActivity.shiftOrdersAfter(activity, removedOrder);
        // Shows the removal and the new numbers.
        activity.adapter.notifyDataSetChanged();
      }
      else
      {
        // The new order equals the updated count. With two photos already chosen, the next pick is
        // numbered 3 and its label shows "3".
        activity.selectedCount += 1;
        countText.setText(String.valueOf(activity.selectedCount));
        // Only this item's view is updated directly here, whereas a removal refreshes the whole
        // adapter.
        countText.setShadowLayer(2.0F, 2.0F, 2.0F, 0xAAFFFFFF);
        activity.positionToOrder.put(position, activity.selectedCount);
      }
    }
  }
}
