/*
 * Inflates faq_item and resolves its three child views (answer text, the ic_more image and a
 * GradientTextView question) into final fields, so callers reach them without searching. bind
 * looks up each id in a fixed order and stops at the first one not found, throwing an exception
 * that carries that id's resource name. Both inflate overloads finish through bind, so a returned
 * binding always has every field set.
 */
package ru.galdaria.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.galdaria.app.R;
import ru.galdaria.app.presentation.view.GradientTextView;

public final class FaqItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final ImageView icMore;

  @NonNull
  public final GradientTextView questionText;

  private FaqItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView answerText,
      @NonNull ImageView icMore, @NonNull GradientTextView questionText) {
    this.rootView = rootView;
    this.answerText = answerText;
    this.icMore = icMore;
    this.questionText = questionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating unattached with a parent still applies parent's layout params to the root.
    // Attaching is then done by addView, which fails with NullPointerException if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.faq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.answer_text;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.ic_more;
      ImageView icMore = ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.question_text;
      GradientTextView questionText = ViewBindings.findChildViewById(rootView, id);
      if (questionText == null) {
        break missingId;
      }

      return new FaqItemBinding((ConstraintLayout) rootView, answerText, icMore, questionText);
    }
    // id still holds the last id tried, so the message names the first missing view. For example,
    // a layout whose answer_text is found but ic_more is not reports the name of ic_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
