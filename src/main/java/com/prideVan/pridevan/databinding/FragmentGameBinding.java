/*
 * Holds typed references to the required views of the fragment_game layout, whose root is a
 * ScrollView. Callers either inflate the layout, which creates the tree and hands its root to
 * bind, or call bind directly on a tree they already hold. bind resolves each id in declaration
 * order and builds the binding once every view is present. Otherwise it throws, naming the first
 * id it could not find. Only references are stored here: no ad is requested, no adapter is set and
 * no listener is attached.
 */
package com.prideVan.pridevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.card.MaterialCardView;
import com.prideVan.pridevan.R;

public final class FragmentGameBinding implements ViewBinding {
  /**
   * Private root that getRoot returns typed as ScrollView, so callers receive the concrete
   * container without casting.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The AdView fields are Google Mobile Ads views. This class only locates them; loading content
   * into any of them happens outside the binding.
   */
  @NonNull
  public final AdView adView;

  @NonNull
  public final AdView adViewbb2;

  @NonNull
  public final AdView adViewgy4;

  @NonNull
  public final AdView adViewhg1;

  @NonNull
  public final AdView adViewpubs;

  @NonNull
  public final AdView adViewzs3;

  @NonNull
  public final Button btnGame;

  @NonNull
  public final MaterialCardView cvAboutGame;

  @NonNull
  public final MaterialCardView cvAdTemplate;

  @NonNull
  public final MaterialCardView cvDesTransBtn;

  @NonNull
  public final MaterialCardView cvSimilarGames;

  @NonNull
  public final CardView cvTheGameIcon;

  @NonNull
  public final ImageButton ibDesBtn;

  @NonNull
  public final ImageButton ibSGBtn;

  @NonNull
  public final AppCompatImageView ivDesTransIcon;

  @NonNull
  public final ImageView ivTheGameIcon;

  @NonNull
  public final ProgressBar pbOfBtnG;

  @NonNull
  public final ProgressBar progressBarSimilarGames;

  /**
   * rootLayout is found by id beneath the root like any other child. It is a separate object from
   * rootView, which is what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * bind sets no adapter on this RecyclerView or on vpImages. Their content has to be supplied
   * through these fields after binding.
   */
  @NonNull
  public final RecyclerView rvSimilarGames;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvCVdesTransBtn;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDesTitle;

  @NonNull
  public final TextView tvDev;

  @NonNull
  public final TextView tvSGTitle;

  @NonNull
  public final TextView tvTags;

  @NonNull
  public final TextView tvTextTrans;

  @NonNull
  public final TextView tvTheGameName;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view8;

  @NonNull
  public final View viewSG;

  @NonNull
  public final ViewPager2 vpImages;

  /**
   * Parameters follow field order, and bind passes its locals positionally. Reordering parameters
   * without matching the call would silently swap views of the same type, such as two AdView or
   * two TextView arguments.
   */
  private FragmentGameBinding(@NonNull ScrollView rootView, @NonNull AdView adView,
      @NonNull AdView adViewbb2, @NonNull AdView adViewgy4, @NonNull AdView adViewhg1,
      @NonNull AdView adViewpubs, @NonNull AdView adViewzs3, @NonNull Button btnGame,
      @NonNull MaterialCardView cvAboutGame, @NonNull MaterialCardView cvAdTemplate,
      @NonNull MaterialCardView cvDesTransBtn, @NonNull MaterialCardView cvSimilarGames,
      @NonNull CardView cvTheGameIcon, @NonNull ImageButton ibDesBtn,
      @NonNull ImageButton ibSGBtn, @NonNull AppCompatImageView ivDesTransIcon,
      @NonNull ImageView ivTheGameIcon, @NonNull ProgressBar pbOfBtnG,
      @NonNull ProgressBar progressBarSimilarGames, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView rvSimilarGames, @NonNull TextView textView4,
      @NonNull TextView tvCVdesTransBtn, @NonNull TextView tvDes, @NonNull TextView tvDesTitle,
      @NonNull TextView tvDev, @NonNull TextView tvSGTitle, @NonNull TextView tvTags,
      @NonNull TextView tvTextTrans, @NonNull TextView tvTheGameName, @NonNull View view5,
      @NonNull View view6, @NonNull View view8, @NonNull View viewSG,
      @NonNull ViewPager2 vpImages) {
    this.rootView = rootView;
    this.adView = adView;
    this.adViewbb2 = adViewbb2;
    this.adViewgy4 = adViewgy4;
    this.adViewhg1 = adViewhg1;
    this.adViewpubs = adViewpubs;
    this.adViewzs3 = adViewzs3;
    this.btnGame = btnGame;
    this.cvAboutGame = cvAboutGame;
    this.cvAdTemplate = cvAdTemplate;
    this.cvDesTransBtn = cvDesTransBtn;
    this.cvSimilarGames = cvSimilarGames;
    this.cvTheGameIcon = cvTheGameIcon;
    this.ibDesBtn = ibDesBtn;
    this.ibSGBtn = ibSGBtn;
    this.ivDesTransIcon = ivDesTransIcon;
    this.ivTheGameIcon = ivTheGameIcon;
    this.pbOfBtnG = pbOfBtnG;
    this.progressBarSimilarGames = progressBarSimilarGames;
    this.rootLayout = rootLayout;
    this.rvSimilarGames = rvSimilarGames;
    this.textView4 = textView4;
    this.tvCVdesTransBtn = tvCVdesTransBtn;
    this.tvDes = tvDes;
    this.tvDesTitle = tvDesTitle;
    this.tvDev = tvDev;
    this.tvSGTitle = tvSGTitle;
    this.tvTags = tvTags;
    this.tvTextTrans = tvTextTrans;
    this.tvTheGameName = tvTheGameName;
    this.view5 = view5;
    this.view6 = view6;
    this.view8 = view8;
    this.viewSG = viewSG;
    this.vpImages = vpImages;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the view given to bind, the top of the tree that contains every other field's view.
    return rootView;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no container, so the root comes back detached and without
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the inflated ScrollView itself. If it
    // were true, the inflater would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent. Passing true for attachToParent with a null parent
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // Found views live only as locals inside this block, so a failed bind keeps none of them. Only
    // the id of the failing lookup survives past the block.
    missingId: {
      // Worked case: if all the AdView lookups succeed but btnGame is absent, id holds
      // R.id.btnGame when the block is left. The error then names btnGame, and none of the later
      // ids is searched.
      id = R.id.adView;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.adViewbb2;
      AdView adViewbb2 = ViewBindings.findChildViewById(rootView, id);
      if (adViewbb2 == null) {
        break missingId;
      }

      id = R.id.adViewgy4;
      AdView adViewgy4 = ViewBindings.findChildViewById(rootView, id);
      if (adViewgy4 == null) {
        break missingId;
      }

      id = R.id.adViewhg1;
      AdView adViewhg1 = ViewBindings.findChildViewById(rootView, id);
      if (adViewhg1 == null) {
        break missingId;
      }

      id = R.id.adViewpubs;
      AdView adViewpubs = ViewBindings.findChildViewById(rootView, id);
      if (adViewpubs == null) {
        break missingId;
      }

      id = R.id.adViewzs3;
      AdView adViewzs3 = ViewBindings.findChildViewById(rootView, id);
      if (adViewzs3 == null) {
        break missingId;
      }

      id = R.id.btnGame;
      // findChildViewById is generic and returns whatever type the variable declares. A view with
      // this id but of an unrelated class fails here with ClassCastException, not with the
      // missing-view error.
      Button btnGame = ViewBindings.findChildViewById(rootView, id);
      if (btnGame == null) {
        break missingId;
      }

      id = R.id.cvAboutGame;
      MaterialCardView cvAboutGame = ViewBindings.findChildViewById(rootView, id);
      if (cvAboutGame == null) {
        break missingId;
      }

      id = R.id.cvAdTemplate;
      MaterialCardView cvAdTemplate = ViewBindings.findChildViewById(rootView, id);
      if (cvAdTemplate == null) {
        break missingId;
      }

      id = R.id.cvDesTransBtn;
      MaterialCardView cvDesTransBtn = ViewBindings.findChildViewById(rootView, id);
      if (cvDesTransBtn == null) {
        break missingId;
      }

      id = R.id.cvSimilarGames;
      MaterialCardView cvSimilarGames = ViewBindings.findChildViewById(rootView, id);
      if (cvSimilarGames == null) {
        break missingId;
      }

      id = R.id.cvTheGameIcon;
      CardView cvTheGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvTheGameIcon == null) {
        break missingId;
      }

      id = R.id.ibDesBtn;
      ImageButton ibDesBtn = ViewBindings.findChildViewById(rootView, id);
      if (ibDesBtn == null) {
        break missingId;
      }

      id = R.id.ibSGBtn;
      ImageButton ibSGBtn = ViewBindings.findChildViewById(rootView, id);
      if (ibSGBtn == null) {
        break missingId;
      }

      id = R.id.ivDesTransIcon;
      // Declared as AppCompatImageView while ivTheGameIcon is a plain ImageView. The view at this
      // id must be an AppCompatImageView or a subclass for the implicit cast to succeed.
      AppCompatImageView ivDesTransIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDesTransIcon == null) {
        break missingId;
      }

      id = R.id.ivTheGameIcon;
      ImageView ivTheGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTheGameIcon == null) {
        break missingId;
      }

      id = R.id.pbOfBtnG;
      ProgressBar pbOfBtnG = ViewBindings.findChildViewById(rootView, id);
      if (pbOfBtnG == null) {
        break missingId;
      }

      id = R.id.progressBarSimilarGames;
      ProgressBar progressBarSimilarGames = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSimilarGames == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.rvSimilarGames;
      RecyclerView rvSimilarGames = ViewBindings.findChildViewById(rootView, id);
      if (rvSimilarGames == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tvCVdesTransBtn;
      TextView tvCVdesTransBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCVdesTransBtn == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvDesTitle;
      TextView tvDesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDesTitle == null) {
        break missingId;
      }

      id = R.id.tvDev;
      TextView tvDev = ViewBindings.findChildViewById(rootView, id);
      if (tvDev == null) {
        break missingId;
      }

      id = R.id.tvSGTitle;
      TextView tvSGTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSGTitle == null) {
        break missingId;
      }

      id = R.id.tvTags;
      TextView tvTags = ViewBindings.findChildViewById(rootView, id);
      if (tvTags == null) {
        break missingId;
      }

      id = R.id.tvTextTrans;
      TextView tvTextTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTextTrans == null) {
        break missingId;
      }

      id = R.id.tvTheGameName;
      TextView tvTheGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvTheGameName == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.viewSG;
      View viewSG = ViewBindings.findChildViewById(rootView, id);
      if (viewSG == null) {
        break missingId;
      }

      id = R.id.vpImages;
      ViewPager2 vpImages = ViewBindings.findChildViewById(rootView, id);
      if (vpImages == null) {
        break missingId;
      }

      // Reached only when every lookup has returned a view. The cast to ScrollView is the last
      // check and throws ClassCastException if the layout's root is some other class.
      return new FragmentGameBinding((ScrollView) rootView, adView, adViewbb2, adViewgy4, adViewhg1,
          adViewpubs, adViewzs3, btnGame, cvAboutGame, cvAdTemplate, cvDesTransBtn, cvSimilarGames,
          cvTheGameIcon, ibDesBtn, ibSGBtn, ivDesTransIcon, ivTheGameIcon, pbOfBtnG,
          progressBarSimilarGames, rootLayout, rvSimilarGames, textView4, tvCVdesTransBtn, tvDes,
          tvDesTitle, tvDev, tvSGTitle, tvTags, tvTextTrans, tvTheGameName, view5, view6, view8,
          viewSG, vpImages);
    }
    // id still holds the failed lookup's value, and getResourceName maps it to its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means every field of any binding that exists
    // is non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
