package com.renrino.gif;

import android.widget.SeekBar;

import com.renrino.data.AppData;
import com.renrino.gifpbe.R;

final class SpeedSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final SelectFrameActivity activity;
  
  SpeedSeekListener(SelectFrameActivity paramSelectFrameActivity)
  {
    activity = paramSelectFrameActivity;
  }
  
  @Override
  public final void onProgressChanged(SeekBar paramSeekBar, int paramInt, boolean paramBoolean)
  {
    // Shifts the 0-based progress so the rate is never 0 and the division below cannot fail.
    paramInt = 1 + paramInt;
    // Integer milliseconds per frame: progress 0 gives 1 fps and 1000 ms, progress 3 gives 4 fps
    // and 250 ms.
    AppData.frameDelay = (1000 / paramInt);
    activity.speedText.setText(activity.getString(R.string.play_speed) + " " + paramInt + " " + activity.getString(R.string.speed_unit));
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar paramSeekBar) {}
  
  @Override
  public final void onStopTrackingTouch(SeekBar paramSeekBar) {}
}
