/*
 * Binds the fragment's view fields. The constructor finds each view in the inflated layout by id,
 * checks that it is present and of the declared class, and assigns it to the matching HomeFragment
 * field. unbind sets those same fields back to null, so the fragment stops holding the views, and
 * it may run only once per binding.
 */
package com.braderia.victers.app.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.halilibo.bettervideoplayer.BetterVideoPlayer;
import com.braderia.victers.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.videoFrame, "field 'frameLayout'", FrameLayout.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", BetterVideoPlayer.class);
    target.myVideoView = Utils.findRequiredViewAsType(source, R.id.victersVideoView, "field 'myVideoView'", VideoView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.tv_news = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tv_news'", TextView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
    target.tv_current_pgm = Utils.findRequiredViewAsType(source, R.id.tv_current_pgm, "field 'tv_current_pgm'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.frameLayout = null;
    target.player = null;
    target.myVideoView = null;
    target.progressBar = null;
    target.tv_news = null;
    target.ll_nodata = null;
    target.tv_current_pgm = null;
  }
}
