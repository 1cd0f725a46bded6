/*
 * Background task that tells the online detail screen whether a gif is a favorite. It answers from
 * the local favorite store first and otherwise through FavoriteStore.check with the given request.
 */
package com.renrino.gif;

import com.renrino.data.FavoriteStore;

import listen5.tech.net.NetRequest;
import listen5.tech.task.BackgroundTask;
import listen5.tech.util.TaskListener;

public final class CheckFavoriteTask
  extends BackgroundTask
{
  final OnlineDetailActivity activity;
  String gifId;
  NetRequest request;
  
  public CheckFavoriteTask(OnlineDetailActivity activity, String gifId, NetRequest request, TaskListener listener)
  {
    super(listener);
    this.activity = activity;
    this.gifId = gifId;
    this.request = request;
  }
  
  @Override
  protected final Boolean runTask()
  {
    // a gif already stored locally needs no request
    if (FavoriteStore.contains(gifId)) {
      return true;
    }
    // The remote check's result is returned unchanged as the task result.
    return FavoriteStore.check(gifId, request);
  }
}
