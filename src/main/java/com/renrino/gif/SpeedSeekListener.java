/*
 * Turns the playback-speed seek bar into the frame delay shared through AppData, and shows the
 * chosen speed next to the bar.
 */
package com.renrino.gif;

import android.widget.SeekBar;

import com.renrino.data.AppData;
import com.renrino.gifpbe.R;

final class SpeedSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final SelectFrameActivity activity;
  
  SpeedSeekListener(SelectFrameActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // Shifted by one, so progress 0 means speed 1 and the division below never divides by zero.
    progress = 1 + progress;
    // Integer milliseconds: speed 1 gives 1000, 3 gives 333 and 10 gives 100.
    AppData.frameDelay = (1000 / progress);
    activity.speedText.setText(activity.getString(R.string.play_speed) + " " + progress + " " + activity.getString(R.string.speed_unit));
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {}
  
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {}
}
