/*
 * Inflates fragment_loading and binds a DonutProgress loader plus two TextViews, text and
 * textHint, into final fields for the fragment that shows them. bind resolves the three ids in
 * declaration order. A missing one ends the labelled block early so the exception can name it.
 * inflate always finishes through bind.
 */
package ru.galdaria.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.lzyzsd.circleprogress.DonutProgress;

import ru.galdaria.app.R;

public final class FragmentLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DonutProgress loader;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView textHint;

  private FragmentLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull DonutProgress loader, @NonNull TextView text, @NonNull TextView textHint) {
    this.rootView = rootView;
    this.loader = loader;
    this.text = text;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached with a parent still lets parent supply layout params. The
    // single-argument inflate passes null, so the layout_ attributes on the root are not applied.
    View root = inflater.inflate(R.layout.fragment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.loader;
      DonutProgress loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // text_hint also appears in fragment_ar_main. The lookup searches only under this rootView,
      // so the shared name does not clash.
      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      return new FragmentLoadingBinding((ConstraintLayout) rootView, loader, text, textHint);
    }
    // Only reached through a break. id names the failed lookup; for example, it is R.id.text when
    // loader was found but text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
