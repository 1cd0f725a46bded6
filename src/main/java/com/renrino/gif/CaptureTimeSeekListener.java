/*
 * Maps the capture-length seek bar on the settings screen to a maximum frame count, updates its
 * label and saves the value on every change.
 */
package com.renrino.gif;

import android.widget.SeekBar;
import android.widget.Toast;

import com.renrino.gifpbe.R;

final class CaptureTimeSeekListener
  implements SeekBar.OnSeekBarChangeListener
{
  final SettingsActivity activity;
  
  CaptureTimeSeekListener(SettingsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
  {
    // each seek bar step adds 5 frames, starting at 10
    activity.maxFrameCount = (progress * 5 + 10);
    activity.frameLabel.setText(activity.getString(R.string.max_capture_time) + activity.maxFrameCount + activity.getString(R.string.frame_text));
    // Progress 0 gives 10 frames and progress 10 gives 60. The tip appears only when
    // settingsChanged is set and progress is 10 or higher, and it repeats on each further change
    // in that range.
    if ((activity.settingsChanged) && (activity.maxFrameCount >= 60)) {
      Toast.makeText(activity, R.string.camera_setting_tips, Toast.LENGTH_LONG).show();
    }
    // Saved on every progress change, including during a drag, not only when the touch ends.
    SettingsActivity.saveMaxFrameCount(activity);
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {}
  
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {}
}
