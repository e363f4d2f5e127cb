/*
 * Inflates fragment_faq and binds its back button, a GradientTextView heading and the RecyclerView
 * rv_faq into final fields, so a fragment can reach them directly. bind resolves btn_back, faq and
 * rv_faq in that order and throws with the resource name of the first one absent. Both inflate
 * overloads end in bind.
 */
package ru.galdaria.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.galdaria.app.R;
import ru.galdaria.app.presentation.view.GradientTextView;

public final class FragmentFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final GradientTextView faq;

  @NonNull
  public final RecyclerView rvFaq;

  private FragmentFaqBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull GradientTextView faq, @NonNull RecyclerView rvFaq) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.faq = faq;
    this.rvFaq = rvFaq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still supplies layout params. addView
    // below attaches when asked, so a null parent must come with attachToParent false.
    View root = inflater.inflate(R.layout.fragment_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.faq;
      GradientTextView faq = ViewBindings.findChildViewById(rootView, id);
      if (faq == null) {
        break missingId;
      }

      id = R.id.rv_faq;
      RecyclerView rvFaq = ViewBindings.findChildViewById(rootView, id);
      if (rvFaq == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check; a root of a different type fails
      // with ClassCastException.
      return new FragmentFaqBinding((ConstraintLayout) rootView, btnBack, faq, rvFaq);
    }
    // For example, if btn_back is found but faq is missing, id was last set to R.id.faq and the
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
