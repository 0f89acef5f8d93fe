/*
 * Binds the views of the ranking header to its view holder and later clears them. The header has
 * three cards, each with an avatar, name, content, unit and description text plus an enclosing
 * layout, and a right-hand table title. The constructor resolves all nineteen views by id from the
 * source view. unbind nulls every one of them and the holder reference, and a repeated unbind
 * throws.
 */
package com.bellanix.agentliveapp.project.statistical.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellanix.agentliveapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankingFragment$RankingTopAdapter$RankingTopViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose nineteen view fields are filled here; null after unbind.
   */
  private RankingFragment.RankingTopAdapter.RankingTopViewHolder target;

  @UiThread
  public RankingFragment$RankingTopAdapter$RankingTopViewHolder_ViewBinding(RankingFragment.RankingTopAdapter.RankingTopViewHolder target,
      View source) {
    this.target = target;

    // Cards are bound in the order two, three, one. Each lookup is independent of the others, so
    // the order has no effect. Every id must exist in the source view, otherwise the constructor
    // throws and leaves the holder partly filled.
    target.ivCardRankingTwo = Utils.findRequiredViewAsType(source, R.id.iv_card_ranking_two, "field 'ivCardRankingTwo'", CircleImageView.class);
    target.tvCardRankingNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_card_ranking_name_two, "field 'tvCardRankingNameTwo'", TextView.class);
    target.tvCardRankingContentTwo = Utils.findRequiredViewAsType(source, R.id.tv_card_ranking_content_two, "field 'tvCardRankingContentTwo'", TextView.class);
    target.tvCardRankingTwoUnit = Utils.findRequiredViewAsType(source, R.id.tv_card_ranking_two_unit, "field 'tvCardRankingTwoUnit'", TextView.class);
    target.tvCardRankingTwoDesc = Utils.findRequiredViewAsType(source, R.id.tv_card_ranking_two_desc, "field 'tvCardRankingTwoDesc'", TextView.class);
    // Each card container is requested as RelativeLayout, so the element with this id must be a
    // RelativeLayout or a subclass, otherwise the type check in the lookup fails.
    target.llCardRankingTwo = Utils.findRequiredViewAsType(source, R.id.ll_card_ranking_two, "field 'llCardRankingTwo'", RelativeLayout.class);
    target.ivCardRankingThree = Utils.findRequiredViewAsType(source, R.id.iv_card_ranking_three, "field 'ivCardRankingThree'", CircleImageView.class);
    target.tvCardRankingNameThree = Utils.findRequiredViewAsType(source, R.id.tv_card_ranking_name_three, "field 'tvCardRankingNameThree'", TextView.class);
    target.tvCardRankingContentThree = Utils.findRequiredViewAsType(source, R.id.tv_card_ranking_content_three, "field 'tvCardRankingContentThree'", TextView.class);
    target.tvCardRankingThreeUnit = Utils.findRequiredViewAsType(source, R.id.tv_card_ranking_three_unit, "field 'tvCardRankingThreeUnit'", TextView.class);
    target.tvCardRankingThreeDesc = Utils.findRequiredViewAsType(source, R.id.tv_card_ranking_three_desc, "field 'tvCardRankingThreeDesc'", TextView.class);
    target.llCardRankingThree = Utils.findRequiredViewAsType(source, R.id.ll_card_ranking_three, "field 'llCardRankingThree'", RelativeLayout.class);
    target.ivCardRankingOne = Utils.findRequiredViewAsType(source, R.id.iv_card_ranking_one, "field 'ivCardRankingOne'", CircleImageView.class);
    target.tvCardRankingNameOne = Utils.findRequiredViewAsType(source, R.id.tv_card_ranking_name_one, "field 'tvCardRankingNameOne'", TextView.class);
    target.tvCardRankingContentOne = Utils.findRequiredViewAsType(source, R.id.tv_card_ranking_content_one, "field 'tvCardRankingContentOne'", TextView.class);
    target.tvCardRankingOneUnit = Utils.findRequiredViewAsType(source, R.id.tv_card_ranking_one_unit, "field 'tvCardRankingOneUnit'", TextView.class);
    target.tvCardRankingOneDesc = Utils.findRequiredViewAsType(source, R.id.tv_card_ranking_one_desc, "field 'tvCardRankingOneDesc'", TextView.class);
    target.llCardRankingOne = Utils.findRequiredViewAsType(source, R.id.ll_card_ranking_one, "field 'llCardRankingOne'", RelativeLayout.class);
    // The table title stands apart from the three card groups but is bound and cleared together
    // with them.
    target.tvTableRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_right_title, "field 'tvTableRightTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment.RankingTopAdapter.RankingTopViewHolder target = this.target;
    // target is nulled before the fields are cleared, so any later unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, field for field, so the holder stops referencing the
    // views after unbinding.
    target.ivCardRankingTwo = null;
    target.tvCardRankingNameTwo = null;
    target.tvCardRankingContentTwo = null;
    target.tvCardRankingTwoUnit = null;
    target.tvCardRankingTwoDesc = null;
    target.llCardRankingTwo = null;
    target.ivCardRankingThree = null;
    target.tvCardRankingNameThree = null;
    target.tvCardRankingContentThree = null;
    target.tvCardRankingThreeUnit = null;
    target.tvCardRankingThreeDesc = null;
    target.llCardRankingThree = null;
    target.ivCardRankingOne = null;
    target.tvCardRankingNameOne = null;
    target.tvCardRankingContentOne = null;
    target.tvCardRankingOneUnit = null;
    target.tvCardRankingOneDesc = null;
    target.llCardRankingOne = null;
    target.tvTableRightTitle = null;
  }
}
