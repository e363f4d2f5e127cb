/*
 * Inflates fragment_ar_main and resolves its views into thirteen public final fields: the AR
 * container, a Lottie animation target, the add, menu, record and message-action controls, the
 * hint and message panels with their texts, a controls panel and an overlay view. bind looks up
 * twelve ids in a fixed order and throws on the first one missing. layoutRoot is the root itself
 * rather than the result of a lookup. Every inflate path ends in bind, so a binding either has all
 * fields non-null or is never returned.
 */
package ru.galdaria.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.galdaria.app.R;

public final class FragmentArMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationTarget;

  @NonNull
  public final FrameLayout arContainer;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final TextView btnMessageAction;

  @NonNull
  public final ImageView btnRecord;

  @NonNull
  public final ConstraintLayout layoutControls;

  @NonNull
  public final ConstraintLayout layoutHint;

  @NonNull
  public final ConstraintLayout layoutMessage;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by a child lookup, so
   * it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final View viewOverlay;

  private FragmentArMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationTarget, @NonNull FrameLayout arContainer,
      @NonNull ImageView btnAdd, @NonNull ImageView btnMenu, @NonNull TextView btnMessageAction,
      @NonNull ImageView btnRecord, @NonNull ConstraintLayout layoutControls,
      @NonNull ConstraintLayout layoutHint, @NonNull ConstraintLayout layoutMessage,
      @NonNull ConstraintLayout layoutRoot, @NonNull TextView textHint,
      @NonNull TextView textMessage, @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.animationTarget = animationTarget;
    this.arContainer = arContainer;
    this.btnAdd = btnAdd;
    this.btnMenu = btnMenu;
    this.btnMessageAction = btnMessageAction;
    this.btnRecord = btnRecord;
    this.layoutControls = layoutControls;
    this.layoutHint = layoutHint;
    this.layoutMessage = layoutMessage;
    this.layoutRoot = layoutRoot;
    this.textHint = textHint;
    this.textMessage = textMessage;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching happens afterward through addView, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_ar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, and the block exits at the first null. The code after the
    // block reads id to build its message, so each step must assign id before searching.
    missingId: {
      id = R.id.animationTarget;
      // findChildViewById searches the descendants of rootView for the id. Assigning the result to
      // the declared type is an unchecked cast, so a view of another class carrying this id raises
      // ClassCastException here.
      LottieAnimationView animationTarget = ViewBindings.findChildViewById(rootView, id);
      if (animationTarget == null) {
        break missingId;
      }

      id = R.id.ar_container;
      FrameLayout arContainer = ViewBindings.findChildViewById(rootView, id);
      if (arContainer == null) {
        break missingId;
      }

      id = R.id.btn_add;
      ImageView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_message_action;
      TextView btnMessageAction = ViewBindings.findChildViewById(rootView, id);
      if (btnMessageAction == null) {
        break missingId;
      }

      id = R.id.btn_record;
      ImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.layout_controls;
      ConstraintLayout layoutControls = ViewBindings.findChildViewById(rootView, id);
      if (layoutControls == null) {
        break missingId;
      }

      id = R.id.layout_hint;
      ConstraintLayout layoutHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutHint == null) {
        break missingId;
      }

      id = R.id.layout_message;
      ConstraintLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      // No search happens here: the root itself serves as layoutRoot. That is why no id is
      // assigned and why this step cannot break out of the block.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. rootView is passed twice, once as the root
      // and once as layoutRoot.
      return new FragmentArMainBinding((ConstraintLayout) rootView, animationTarget, arContainer,
          btnAdd, btnMenu, btnMessageAction, btnRecord, layoutControls, layoutHint, layoutMessage,
          layoutRoot, textHint, textMessage, viewOverlay);
    }
    // id holds the id whose lookup failed. For example, a layout lacking btn_record passes
    // btn_message_action, stops there and reports the resource name of btn_record. getResourceName
    // itself throws if the id has no name in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
