/*
 * Background task that runs BucketPhotosActivity.buildFrames, reporting true when it returns
 * normally and false, after logging, when any exception is thrown.
 */
package com.renrino.gif;

import listen5.tech.task.BackgroundTask;
import listen5.tech.util.LogUtil;
import listen5.tech.util.TaskListener;

public final class PhotoShareTask
  extends BackgroundTask
{
  final BucketPhotosActivity activity;
  
  public PhotoShareTask(BucketPhotosActivity activity, TaskListener listener)
  {
    super(listener);
    this.activity = activity;
  }
  
  @Override
  protected final Boolean runTask()
  {
    try
    {
      BucketPhotosActivity.buildFrames(activity);
    }
    catch (Exception e)
    {
      LogUtil.log(e);
      return false;
    }
    return true;
  }
}
