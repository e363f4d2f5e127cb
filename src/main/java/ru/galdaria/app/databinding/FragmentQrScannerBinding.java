/*
 * Binds the fragment_qr_scanner layout. inflate builds the view tree and calls bind, which finds
 * the animation, the scanner view and the hint text by id and wraps them together with the root
 * ConstraintLayout. Any missing id stops binding with an exception that names that id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.budiyev.android.codescanner.CodeScannerView;

import ru.galdaria.app.R;

public final class FragmentQrScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationTarget;

  @NonNull
  public final CodeScannerView scannerView;

  @NonNull
  public final TextView textHint;

  private FragmentQrScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationTarget, @NonNull CodeScannerView scannerView,
      @NonNull TextView textHint) {
    this.rootView = rootView;
    this.animationTarget = animationTarget;
    this.scannerView = scannerView;
    this.textHint = textHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; the parent only lends
    // layout parameters until the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_qr_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrScannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and id is set before each one, so the failure path reports the
      // first view that was not found.
      id = R.id.animationTarget;
      LottieAnimationView animationTarget = ViewBindings.findChildViewById(rootView, id);
      if (animationTarget == null) {
        break missingId;
      }

      // The field name and the resource id differ in form (scanner_view), so renaming the id in
      // the layout means changing this line too.
      id = R.id.scanner_view;
      CodeScannerView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.text_hint;
      TextView textHint = ViewBindings.findChildViewById(rootView, id);
      if (textHint == null) {
        break missingId;
      }

      return new FragmentQrScannerBinding((ConstraintLayout) rootView, animationTarget, scannerView,
          textHint);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
